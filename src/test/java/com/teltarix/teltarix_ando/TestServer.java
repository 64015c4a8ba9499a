package com.teltarix.teltarix_ando;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.WsStatus;
import com.teltarix.stubserver.TradingServer;
import com.teltarix.teltarix_ando.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * The stand-in trading server on a free loopback port, with the app's Constant pointed at it, and
 * the waits that the socket's threads need under Robolectric's paused main looper.
 */
public final class TestServer {

    public static TradingServer server;

    /** Starts a fresh server (fresh seed state) and points the app at it. */
    public static TradingServer start() throws Exception {
        int port;
        // Port 0 lets the system choose a free port; the socket is closed again so TradingServer
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The app reads its socket address from this property, so set it before anything connects.
        System.setProperty("teltarix.ws.url", "ws://127.0.0.1:" + port + "/ws");
        server = new TradingServer(port);
        // Blocks until the server listens, so a login right after start can connect.
        server.startAndWait();
        return server;
    }

    /**
     * Drops the app's connection and the server, and the EventBus subscribers the test's screens
     * left behind, since WsManager and EventBus are process-wide.
     */
    public static void stop() throws Exception {
        // Disconnect the app before stopping the server, so the close starts on the app side.
        WsManager.getInstance().systemDisconnect();
        // The status changes on the socket's thread, so the main looper keeps running while
        // waiting.
        waitFor(() -> WsManager.getInstance().getStatus() != WsStatus.CONNECT_SUCCESS);
        if (server != null) {
            // Waits up to 1000 ms for the server to shut down.
            server.stop(1000, "");
            server = null;
        }
        // Clearing EventBus's private defaultInstance makes the next getDefault() build an empty
        // bus; this depends on that field's name.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until condition holds, or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Callbacks from the socket threads reach the main looper as posted work, so run it
            // before every check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline is, so a wait that ends late still
            // passes; fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Polls every 20 ms so it does not spin a core.
            Thread.sleep(20);
        }
    }

    /** Logs in through LoginActivity, as its login button does, and waits for the reply. */
    public static void login(String account, String password) throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.username)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Login alone is not enough: the screen must also have finished, so the flow after the
        // reply has run.
        waitFor(() -> AppApplication.getInstance().isLogin() && activity.isFinishing());
        // Taking the activity through to destroy releases what it registered before the next
        // screen starts.
        controller.pause().stop().destroy();
    }

    /** The text of the TextView id inside owner, a view or an activity. */
    public static String text(Object owner, int id) {
        // owner must be a View or an Activity, and id must be a TextView, or a ClassCastException
        // follows.
        View root = owner instanceof View ? (View) owner : ((Activity) owner).getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a view and lets the main looper run what it posted. */
    public static void click(View view) {
        // The click runs at once; the idle then runs what its handler posted.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
