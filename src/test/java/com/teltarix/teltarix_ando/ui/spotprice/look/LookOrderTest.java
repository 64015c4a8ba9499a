/*
 * Tests the order look-up screens against TestServer with the user logged in. From LookFragment,
 * the left icon opens LookOrderActivity, a row opens LookOrderDetailActivity, and that activity's
 * search icon opens LookOrderSearchActivity. Lists are read as space-separated sales titles after
 * idling the main looper, and only bound child rows count. The tall screen qualifier leaves room
 * for all rows to be laid out. Grouped data is read by reflection from LookOrderActivity's group1
 * and group2 fields, so each check compares one whole string. The other field holds the single
 * extra activity a test opens, and tearDown closes it before MainActivity and the server.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.entity.look.LookOrderEntity;
import com.teltarix.teltarix_ando.ui.spotprice.purchase.PurchaseOrderScreensTest;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.teltarix.teltarix_ando.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** LookFragment placed in MainActivity's content frame, as no tab builds it, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LookOrderTest {

    private ActivityController<MainActivity> main;
    /**
     * The last activity built by start or by the recreation test. tearDown closes only this one.
     */
    private ActivityController<? extends Activity> other;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login("zhangsan", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // commitNow applies the replace at once, so the fragment's views exist before waitFor
        // starts polling.
        main.get().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new LookFragment()).commitNow();
        // Setup fails unless exactly these four titles appear, in this order.
        TestServer.waitFor(() -> rows(main.get(), R.id.recycler_content_view).equals("S001 S002 S004 S008 "));
    }

    @After
    public void tearDown() throws Exception {
        if (other != null) other.pause().stop().destroy();
        main.pause().stop().destroy();
        TestServer.stop();
    }

    /** The sales titles the list shows, after a layout pass. */
    private static String rows(Activity activity, int list) {
        // Runs looper tasks due within 100 ms so posted adapter and layout work is applied first.
        // A list that is not found yields an empty string, not an error.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView view = activity.findViewById(list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; view != null && i < view.getChildCount(); i++) {
            text.append(((TextView) view.getChildAt(i).findViewById(R.id.tv_salestitle)).getText()).append(' ');
        }
        return text.toString();
    }

    private static String tabs(LookOrderActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            text.append(tabLayout.getTabAt(i).getText()).append(' ');
        }
        return text.toString();
    }

    /** Each status tab of a group with the sales titles it holds. */
    private static String groups(LookOrderActivity activity, String field) {
        StringBuilder text = new StringBuilder();
        // ReflectionHelpers reads the private field by name. The result looks like 委托中:S003,
        // 已撤单:S010, with a space after each group.
        for (LookOrderActivity.LookOrderGroupEntity group : ReflectionHelpers.<List<LookOrderActivity.LookOrderGroupEntity>>getField(activity, field)) {
            text.append(group.getStatus_title()).append(':');
            for (LookOrderEntity.Item item : group.getItems()) {
                text.append(item.getSalestitle()).append(',');
            }
            text.append(' ');
        }
        return text.toString();
    }

    private <T extends Activity> T start(Class<T> type, Activity from) {
        // Takes the intent just recorded and checks its target before building the activity from
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so tearDown closes this activity even if a later assertion fails.
        other = controller;
        return controller.get();
    }

    private LookOrderActivity orders() throws Exception {
        TestServer.click(main.get().findViewById(R.id.toolbar_left_icon));
        LookOrderActivity activity = start(LookOrderActivity.class, main.get());
        // With nothing loaded the string holds only the two status titles, so this waits until
        // group2 has at least one item.
        TestServer.waitFor(() -> !groups(activity, "group2").equals("委托中: 已撤单: "));
        return activity;
    }

    @Test
    public void lookShowsMenuGridAndFinishedOrders() {
        RecyclerView menu = main.get().findViewById(R.id.recycler_menu_view);
        // The menu grid has ten entries, the first titled 有色金属.
        assertEquals(10, menu.getAdapter().getItemCount());
        assertEquals("有色金属", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void leftIconOpensOrdersGroupedByStatus() throws Exception {
        LookOrderActivity activity = orders();
        // The default group shows three status tabs, and its first tab, 交易中, lists S001.
        assertEquals("交易中 已完成 已撤单 ", tabs(activity));
        assertEquals("S001 ", rows(activity, R.id.recycler_view));
        // status 4 shows under 已完成 with 3
        assertEquals("交易中:S001, 已完成:S002,S004, 已撤单:S008, ", groups(activity, "group1"));
        assertEquals("委托中:S003, 已撤单:S010, ", groups(activity, "group2"));
        TestServer.click(activity.findViewById(R.id.radio_1));
        // radio_1 switches to the second group, which has two tabs.
        assertEquals("委托中 已撤单 ", tabs(activity));
        assertEquals("S003 ", rows(activity, R.id.recycler_view));
    }

    /** A quote before the first record reply is skipped; the screen's pages come back after a recreation. */
    @Test
    public void earlyQuoteAndRecreationKeepTheOrders() throws Exception {
        // Only create is run, so the quote reaches the activity before any record reply has come
        // in.
        ActivityController<LookOrderActivity> c = Robolectric.buildActivity(LookOrderActivity.class).create();
        other = c;
        // The quote comes from PurchaseOrderScreensTest's helper. Delivering it must not break the
        // screen, whose list still fills later.
        c.get().onWsSuccess(PurchaseOrderScreensTest.quote("cu2701"));
        // The rest of the lifecycle is run by hand after the early event, in the order setup would
        // use.
        c.start().postCreate(null).resume().visible();
        TestServer.waitFor(() -> rows(c.get(), R.id.recycler_view).equals("S001 "));
        // recreate destroys the activity and rebuilds it with saved state. c.get() then returns
        // the new instance.
        c.recreate();
        // a reply the test's looper hands on before the pager restores its pages is shown on the next switch
        TestServer.click(c.get().findViewById(R.id.radio_1));
        TestServer.waitFor(() -> rows(c.get(), R.id.recycler_view).equals("S003 "));
    }

    @Test
    public void rowOpensItsDetail() {
        RecyclerView list = main.get().findViewById(R.id.recycler_content_view);
        TestServer.click(list.getChildAt(0));
        LookOrderDetailActivity detail = start(LookOrderDetailActivity.class, main.get());
        // Six detail fields are joined with | so one assertion covers them all.
        assertEquals("S001|部分成交|成交价格|77980.0|上海示例贸易有限公司|卖出", text(detail, R.id.tv_salestitle) + "|" + text(detail, R.id.tv_phedgestatus)
                + "|" + text(detail, R.id.tv_title_1) + "|" + text(detail, R.id.tv_value_1) + "|" + text(detail, R.id.tv_purchasetitle) + "|" + text(detail, R.id.tv_side));
        // S001 is still open, so its detail screen offers cancel.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_chedan).getVisibility());
    }

    /** 撤单 sends the hedge cancel for status 6 and the plain one for status 1; the server takes each only for its status. */
    @Test
    public void cancelSendsTheCommandOfItsStatusAndRefreshes() throws Exception {
        ViewGroup row = (ViewGroup) ((RecyclerView) main.get().findViewById(R.id.recycler_content_view)).getChildAt(0);
        // Cancels the first row, S001. After the refresh, that row's cancel button must be gone.
        TestServer.click(row.findViewById(R.id.btn_chedan));
        TestServer.waitFor(() -> "撤单成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> ((RecyclerView) main.get().findViewById(R.id.recycler_content_view)).getChildAt(0)
                .findViewById(R.id.btn_chedan).getVisibility() == View.GONE);

        LookOrderActivity activity = orders();
        TestServer.click(activity.findViewById(R.id.radio_1));
        // Clears the earlier toast, so the later assertion can only match the second cancel.
        ShadowToast.reset();
        // Called for its looper idling, so the list shows the second group before its first row is
        // clicked.
        rows(activity, R.id.recycler_view);
        TestServer.click(((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.btn_chedan));
        // S003 moves from 委托中 to 已撤单, next to S010.
        TestServer.waitFor(() -> groups(activity, "group2").equals("委托中: 已撤单:S003,S010, "));
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        // group1 was refreshed too: the S001 cancelled earlier now sits under 已撤单 with S008.
        assertEquals("交易中: 已完成:S002,S004, 已撤单:S001,S008, ", groups(activity, "group1"));
    }

    @Test
    public void searchFiltersAllOrdersByTitleOrBrand() throws Exception {
        LookOrderActivity activity = orders();
        TestServer.click(activity.findViewById(R.id.toolbar_search_icon));
        LookOrderSearchActivity search = start(LookOrderSearchActivity.class, activity);
        EditText input = search.findViewById(R.id.et_search);
        // The lower-case s010 still finds S010, so matching ignores case.
        input.setText("s010");
        TestServer.waitFor(() -> rows(search, R.id.recycler_view).equals("S010 "));
        // 中 is in no sales title, so S002 and S008 are found through another field.
        input.setText("中");
        TestServer.waitFor(() -> rows(search, R.id.recycler_view).equals("S002 S008 "));
    }
}
