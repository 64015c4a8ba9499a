/*
 * Opens the 我的 tab the way a user does, logged in against the socket server, and waits until the
 * profile reply has filled the mobile field. main is kept as an ActivityController, so a test can
 * pause and stop MainActivity while an edit screen runs and bring it back afterwards. edit turns a
 * row click into a built UserInfoUpdateActivity, using the intent MainActivity started. The tests
 * check the profile texts, the right-icon drawer, an edit that saves and reappears, and each row's
 * edit title.
 */
package com.teltarix.teltarix_ando.ui.spotprice.my;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.RealTabHost;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class MyProfileTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login("zhangsan", "123456");
        // 我的 as a user reaches it: drawer 现货, then its third tab
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The drawer entry right_item_2_ll opens the screens with the tab host; tab 2 is 我的.
        TestServer.click(main.get().findViewById(R.id.right_item_2_ll));
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        // A filled mobile field shows that the profile reply has been displayed.
        TestServer.waitFor(() -> text(R.id.tv_mobile).equals("13800000001"));
    }

    @After
    public void tearDown() throws Exception {
        main.pause().stop().destroy();
        TestServer.stop();
    }

    private String text(int id) {
        TextView view = main.get().findViewById(id);
        // A missing view reads as "", so waitFor can poll before the profile fragment is inflated.
        return view == null ? "" : view.getText().toString();
    }

    /** Clicks a profile row and builds the edit screen it starts. */
    private ActivityController<UserInfoUpdateActivity> edit(int row) {
        TestServer.click(main.get().findViewById(row));
        // Robolectric records the started intent instead of launching it, so the edit screen is
        // built here from that intent, and the caller owns its lifecycle.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(UserInfoUpdateActivity.class, intent).setup();
    }

    @Test
    public void profileShowsQueryAndRightIconOpensDrawer() {
        // Nickname and role are shown together, the role in full-width parentheses.
        assertEquals("张三（采购员）", text(R.id.tv_nickname_roleid));
        assertEquals("账号：zhangsan", text(R.id.tv_loginname));
        // The six fields are joined with '|' so one assertion checks them all.
        assertEquals("张三|zhangsan@example.com|021-60000001|100001|zhangsan_wx|上海市浦东新区示例路1号",
                text(R.id.tv_nickname) + "|" + text(R.id.tv_email) + "|" + text(R.id.tv_fax) + "|"
                        + text(R.id.tv_qq) + "|" + text(R.id.tv_wechat) + "|" + text(R.id.tv_companyaddr));
        TestServer.click(main.get().findViewById(R.id.toolbar_right_icon));
        // Robolectric draws no frames: let the slide's time pass, then take its last step
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.get().drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(main.get().drawerLayout.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void editedValueIsSavedAndShown() throws Exception {
        // MainActivity is paused and stopped while the edit screen runs, and is restarted later to
        // show the saved value.
        main.pause().stop();
        UserInfoUpdateActivity activity = edit(R.id.ll_mobile).get();
        assertEquals("修改手机号", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("手机号", ((EditText) activity.findViewById(R.id.edit_info)).getHint().toString());
        View send = activity.findViewById(R.id.toolbar_right_icon);
        // reset starts the toast count at zero for the count of two below.
        ShadowToast.reset();
        TestServer.click(send);
        // Sending an empty field only shows a prompt toast.
        assertEquals("请输入修改内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_info)).setText("13911112222");
        // With a value set, the save goes to the server, and the screen finishes once it succeeds.
        send.performClick();
        TestServer.waitFor(activity::isFinishing);
        // the empty try sent nothing: else the server's complaint would be toasted before this
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Restarting and resuming MainActivity brings the profile back with the new number.
        main.restart().start().resume();
        TestServer.waitFor(() -> text(R.id.tv_mobile).equals("13911112222"));
    }

    @Test
    public void eachRowOpensItsFieldTitle() {
        int[] rows = {R.id.ll_nickname, R.id.ll_mobile, R.id.ll_email, R.id.ll_fax, R.id.ll_qq, R.id.ll_wechat, R.id.ll_companyaddr};
        StringBuilder titles = new StringBuilder();
        for (int row : rows) {
            ActivityController<UserInfoUpdateActivity> controller = edit(row);
            titles.append(((TextView) controller.get().findViewById(R.id.toolbar_title)).getText()).append(' ');
            // Each edit screen is destroyed before the next row opens its own.
            controller.pause().stop().destroy();
        }
        // Seven rows give seven titles, each followed by a space, so the expected text ends in
        // one.
        assertEquals("修改用户名 修改手机号 修改邮箱 修改传真 修改QQ 修改微信 修改地址 ", titles.toString());
    }
}
