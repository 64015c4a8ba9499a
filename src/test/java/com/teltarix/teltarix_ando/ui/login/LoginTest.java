/*
 * Tests login and logout end to end against TestServer, a stub trading server reached over a
 * WebSocket. MainActivity is built once per test, and LoginActivity is built from the intent
 * MainActivity records. A test taps a drawer control, takes the started intent, pauses
 * MainActivity and builds the login screen. It then waits for the socket status to move off
 * CONNECT_SUCCESS before typing credentials. A successful login is detected by the login screen
 * finishing, after which MainActivity is resumed and its looper drained. Logout, forced logout,
 * reconnects after dropped sockets and a failed connect are checked through toasts,
 * AppApplication's login info and the MarketContext and PurchaseContext singletons.
 */
package com.teltarix.teltarix_ando.ui.login;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TabHost;
import android.widget.CheckBox;
import android.widget.EditText;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.Constant;
import com.teltarix.baselib.model.LoginInfoModel;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.WsStatus;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.stubserver.TradingServer;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.RealTabHost;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.context.MarketContext;
import com.teltarix.teltarix_ando.context.PurchaseContext;
import com.teltarix.teltarix_ando.ui.MainActivity;
import com.teltarix.teltarix_ando.ui.spotprice.SpotpriceFragment;
import com.teltarix.teltarix_ando.utils.TabUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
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

import static com.teltarix.teltarix_ando.TestServer.click;
import static com.teltarix.teltarix_ando.TestServer.text;
import static com.teltarix.teltarix_ando.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class LoginTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // The server is up before MainActivity is built, and tearDown takes them down in the
        // reverse order.
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        main.destroy();
        TestServer.stop();
    }

    /** Taps a drawer item that must start LoginActivity, and opens it over MainActivity. */
    private ActivityController<LoginActivity> open(int item) throws Exception {
        click(main.get().findViewById(item));
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would see the next one.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is paused as it would be when the login screen covers it. logIn resumes it
        // afterwards.
        main.pause();
        return loginScreen(intent);
    }

    /** The login screen once its own systemDisconnect has gone through. */
    private ActivityController<LoginActivity> loginScreen(Intent intent) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // Returns only once the status has left CONNECT_SUCCESS, so the next login starts from a
        // dropped connection.
        waitFor(() -> WsManager.getInstance().getStatus() != WsStatus.CONNECT_SUCCESS);
        return login;
    }

    private static void enter(ActivityController<LoginActivity> login, String account, String password) {
        ((EditText) login.get().findViewById(R.id.username)).setText(account);
        ((EditText) login.get().findViewById(R.id.password)).setText(password);
        // Empty strings are passed as they are, so the screen's own field checks run before
        // anything is sent.
        click(login.get().findViewById(R.id.btn_login));
    }

    /** Logs in as zhangsan, waits for the login screen to close and returns to MainActivity. */
    private void logIn(ActivityController<LoginActivity> login) throws Exception {
        enter(login, "zhangsan", "123456");
        // The method reference lets waitFor evaluate isFinishing again on each poll, until
        // LoginActivity finishes after a successful reply.
        waitFor(login.get()::isFinishing);
        // The login screen is torn down fully and MainActivity resumed, as on a real return to it.
        // Idling the main looper then runs what the resume posted, so the drawer shows the new
        // state.
        login.pause().stop().destroy();
        main.resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerLoginChecksFieldsAndLogsIn() throws Exception {
        assertEquals("登录", text(main.get(), R.id.btn_logout));
        ActivityController<LoginActivity> login = open(R.id.btn_logout);
        enter(login, "", "123456");
        assertEquals("请输入账户", ShadowToast.getTextOfLatestToast());
        enter(login, "zhangsan", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Both empty-field cases stop before any connect attempt, so the status never reaches
        // CONNECTING.
        assertNotEquals(WsStatus.CONNECTING, WsManager.getInstance().getStatus());

        EditText password = login.get().findViewById(R.id.password);
        View eye = login.get().findViewById(R.id.ib_password_show);
        click(eye);
        // One click on the eye shows plain text. A second click must restore the masked password
        // variation.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        click(eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        logIn(login);
        assertEquals("退出", text(main.get(), R.id.btn_logout));
        assertEquals("zhangsan", AppApplication.getInstance().loginInfo.getLoginname());
    }

    @Test
    public void passwordWithUrlCharactersLogsIn() throws Exception {
        ActivityController<LoginActivity> login = open(R.id.btn_logout);
        // The password holds &, a space and #, which carry meaning in a URL query. The login can
        // only succeed if they reach the server unchanged.
        enter(login, "wangwu", "w&ng wu#5");
        waitFor(login.get()::isFinishing);
        assertEquals("wangwu", AppApplication.getInstance().loginInfo.getLoginname());
    }

    @Test
    public void spotpriceAskedBeforeLoginOpensAfterIt() throws Exception {
        // 现货 asked for while logged out opens login. Once logged in, MainActivity must show
        // SpotpriceFragment on its own.
        logIn(open(R.id.right_item_2_ll));
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SpotpriceFragment);
        // The tab widget must hold exactly one tab per label from TabUtils.getTabsTxt.
        assertEquals(TabUtils.getTabsTxt().length, ((TabHost) main.get().findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
    }

    @Test
    public void badCredentialsToastAndLoginScreenStays() throws Exception {
        ActivityController<LoginActivity> login = open(R.id.btn_logout);
        enter(login, "nobody", "123456");
        // The server's replies arrive asynchronously, so each toast is waited for, not read at
        // once.
        waitFor(() -> "用户名不存在".equals(ShadowToast.getTextOfLatestToast()));
        enter(login, "zhangsan", "000000");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.get().isFinishing());
        // After two failures the screen is still open and no login state has been set.
        assertFalse(AppApplication.getInstance().isLogin());
    }

    @Test
    public void rememberPasswordFillsBothUntickedOnlyAccount() throws Exception {
        logIn(open(R.id.btn_logout));
        // A second LoginActivity, opened directly without the drawer, shows what the first login
        // stored.
        Intent again = new Intent(main.get(), LoginActivity.class);
        ActivityController<LoginActivity> login = loginScreen(again);
        assertEquals("zhangsan", text(login.get(), R.id.username));
        assertEquals("123456", text(login.get(), R.id.password));

        ((CheckBox) login.get().findViewById(R.id.cb_password)).setChecked(false);
        enter(login, "zhangsan", "123456");
        waitFor(login.get()::isFinishing);
        // The finished screen is destroyed before another is built from the same intent.
        login.destroy();
        login = loginScreen(again);
        assertEquals("zhangsan", text(login.get(), R.id.username));
        assertEquals("", text(login.get(), R.id.password));
    }

    /** MainActivity's logout: toast, login state and both contexts gone, MainActivity restarted under LoginActivity. */
    private void assertLoggedOut(String toast, MarketContext market, PurchaseContext purchase) throws Exception {
        // The toast and the cleared login info are waited for together, since both come from
        // asynchronous logout handling.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && AppApplication.getInstance().loginInfo == null);
        assertEquals("登录", text(main.get(), R.id.btn_logout));
        // New singleton instances show that the contexts held before logout were replaced.
        assertNotSame(market, MarketContext.getInstance());
        assertNotSame(purchase, PurchaseContext.getInstance());
        // the latest started comes first
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        Intent restart = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly NEW_TASK and CLEAR_TASK, so the restarted MainActivity begins a fresh task with
        // nothing below it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void drawerLogoutClearsAndRestarts() throws Exception {
        logIn(open(R.id.btn_logout));
        MarketContext market = MarketContext.getInstance();
        PurchaseContext purchase = PurchaseContext.getInstance();
        click(main.get().findViewById(R.id.btn_logout));
        assertLoggedOut("退出成功", market, purchase);
    }

    @Test
    public void sameAccountElsewhereForcesOut() throws Exception {
        logIn(open(R.id.btn_logout));
        MarketContext market = MarketContext.getInstance();
        PurchaseContext purchase = PurchaseContext.getInstance();
        // A second client logs in as the same account over a raw socket with the same query
        // parameters the app's login uses. The server then pushes the forced-offline message to
        // the app's connection.
        WebSocket other = new WebSocketFactory()
                .createSocket(Constant.WS_BASE_URL() + "?accesskey=zhangsan&password=123456&type=login&terminaltype=Mobile").connect();
        assertLoggedOut("该用户在其它终端上线，您被迫下线！", market, purchase);
        // The second socket is closed only after the checks, so it stays logged in while the app
        // reacts.
        other.disconnect();
    }

    /** Counts the login replies the socket hands on. */
    public static class Logins {
        /**
         * Changed only on the main thread, where EventBus calls the ThreadMode.MAIN subscriber.
         */
        int count;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onWsSuccess(WsMessageEvent event) {
            // Only successful replies whose head names the login handle are counted, so other
            // socket traffic does not move it.
            if (event.getResult() && "login".equals(event.getMessage().getHead().getRecvhandle())) count++;
        }
    }

    @Test
    public void droppedConnectionLogsInAgain() throws Exception {
        logIn(open(R.id.btn_logout));
        Logins logins = new Logins();
        // Registered after the first login, so the count covers relogins only.
        EventBus.getDefault().register(logins);
        // 1002 and 1008 are standard WebSocket close codes for protocol error and policy
        // violation. Both must lead to a fresh login.
        for (int code : new int[]{1002, 1008}) {
            int before = logins.count;
            TestServer.server.drop("zhangsan", code);
            // before is taken on each pass, so each drop must add exactly one login reply and
            // leave the app logged in.
            waitFor(() -> logins.count == before + 1 && AppApplication.getInstance().isLogin());
        }
        assertEquals("网络异常，请检查网络!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedConnectLogsInWithSavedAccount() throws Exception {
        // The saved account differs from the one typed, so the final login name shows which
        // credentials the reconnect used.
        LoginInfoModel.saveLoginAccesskeyAndPassword("zhangsan", "123456");
        int port = TestServer.server.getPort();
        // The port is kept so that the new server listens where the app keeps trying to connect.
        TestServer.server.stop(1000, "");
        ActivityController<LoginActivity> login = open(R.id.btn_logout);
        enter(login, "lisi", "654321");
        waitFor(() -> WsManager.getInstance().getStatus() == WsStatus.CONNECT_FAIL);
        // Once the server is back, the app's retry logs in with the saved zhangsan account, not
        // the lisi typed before.
        TestServer.server = new TradingServer(port);
        TestServer.server.startAndWait();
        waitFor(login.get()::isFinishing);
        assertEquals("zhangsan", AppApplication.getInstance().loginInfo.getLoginname());
    }
}
