/*
 * Feeds WsManager's socket listener binary frames and disconnects directly, with no socket, and
 * checks what it posts and shows: decoded replies arrive on EventBus as WsMessageEvents caught by
 * this test, failures toast, and close codes toast and broadcast. Each step idles the main looper
 * so work the listener posted there has run.
 */
package com.teltarix.baselib.ws;

import android.content.Intent;

import com.neovisionaries.ws.client.WebSocketFrame;
import com.teltarix.baselib.ws.model.WsFail;
import com.teltarix.baselib.ws.model.WsMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WsManagerRulesTest {

    /**
     * Every WsMessageEvent posted while registered, oldest first.
     */
    private final List<WsMessageEvent> events = new ArrayList<>();
    private WsManager.WsListener listener;

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // A WsListener tied to the WsManager singleton; the test calls its callbacks as the socket
        // library would.
        listener = WsManager.getInstance().new WsListener();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onWsSuccess(WsMessageEvent event) {
        events.add(event);
    }

    /** Hands WsManager a gzip-compressed binary frame and returns the event it posts. */
    private WsMessageEvent reply(String json) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(json.getBytes(UTF_8));
        }
        // The websocket argument is null; only the compressed bytes are given.
        listener.onBinaryMessage(null, out.toByteArray());
        ShadowLooper.idleMainLooper();
        return events.get(events.size() - 1);
    }

    @Test
    public void oneElementBodySucceedsOnlyWithErrcode0AndNoErrmsg() throws Exception {
        WsMessageEvent ok = reply("{\"head\":{\"cmd\":\"choosemarket\"},\"body\":[{\"errcode\":0,\"message\":\"添加自选成功\"}]}");
        assertTrue(ok.getResult());
        // A head without recvhandle reads back as an empty string.
        assertEquals("", ok.getMessage().getHead().getRecvhandle());
        // The one-element body is unwrapped to its object, and Gson's generic parse turns the
        // integer 0 into 0.0 when the body is written back.
        assertEquals("{\"errcode\":0.0,\"message\":\"添加自选成功\"}", ok.getMessage().getBodyStr());

        WsMessageEvent failed = reply("{\"head\":{\"cmd\":\"choosemarket\"},\"body\":[{\"errcode\":1,\"errmsg\":\"合约不存在\"}]}");
        assertFalse(failed.getResult());
        assertEquals(1, failed.getError().getErrcode());
        assertEquals("合约不存在", ShadowToast.getTextOfLatestToast());

        // errcode 0 still fails when an errmsg is present, and a non-zero errcode with only a
        // message fails and toasts that message.
        assertFalse(reply("{\"head\":{\"cmd\":\"x\"},\"body\":[{\"errcode\":0,\"errmsg\":\"e\"}]}").getResult());
        assertFalse(reply("{\"head\":{\"cmd\":\"x\"},\"body\":[{\"errcode\":2,\"message\":\"只有提示\"}]}").getResult());
        assertEquals("只有提示", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listBodiesEmptyAndMissingBodies() throws Exception {
        // A body that is a list of strings is a success and is kept as the whole JSON array, not
        // unwrapped.
        WsMessageEvent codes = reply("{\"head\":{\"cmd\":\"QueryQutoe\",\"recvhandle\":\"QueryQutoemy_zy\"},\"body\":[\"cu2701\"]}");
        assertTrue(codes.getResult());
        assertEquals("[\"cu2701\"]", codes.getMessage().getBodyStr());
        assertEquals("[1.0,2.0]", reply("{\"head\":{\"cmd\":\"push\"},\"body\":[1,2]}").getMessage().getBodyStr());

        WsMessageEvent none = reply("{\"head\":{\"cmd\":\"x\"}}");
        assertFalse(none.getResult());
        assertEquals(9999, none.getError().getErrcode());
        assertEquals("数据为空", ShadowToast.getTextOfLatestToast());
        // Gzip of an empty string gives errcode 8888, with a different toast from the missing
        // body.
        assertEquals(8888, reply("").getError().getErrcode());
        assertEquals("返回空信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeCodesToastAndBroadcast() throws Exception {
        // Each row is a close code, the toast it should show, and the suffix of the broadcast
        // action.
        String[][] cases = {{"1000", "退出成功", "LOGOUT"}, {"1001", "该用户在其它终端上线，您被迫下线！", "LOGOUT"},
                {"1207", "用户名不存在", "LOGIN_ERROR"}, {"1208", "密码错误", "LOGIN_ERROR"}, {"4000", "网络异常，请检查网络!", "LOGIN_ERROR"}};
        // Read once and checked after each close, so the test relies on this list growing as
        // broadcasts are sent.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (String[] c : cases) {
            // The code rides in the third argument, the client close frame of onDisconnected, with
            // no server frame and closedByServer true.
            listener.onDisconnected(null, null, WebSocketFrame.createCloseFrame(Integer.parseInt(c[0]), null), true);
            ShadowLooper.idleMainLooper();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            Intent intent = sent.get(sent.size() - 1);
            assertEquals("com.teltarix.teltarix_ando.ACTION_" + c[2], intent.getAction());
            // The broadcast also carries a WsFail extra whose message matches the toast.
            assertEquals(c[1], ((WsFail) intent.getParcelableExtra("logout_info")).getMessage());
        }
        ShadowToast.reset();
        int count = sent.size();
        // Code 3008 with closedByServer false neither toasts nor broadcasts.
        listener.onDisconnected(null, null, WebSocketFrame.createCloseFrame(3008, null), false);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(count, sent.size());
        // a connection that broke before the app's close frame went out is a dropped one
        listener.onDisconnected(null, null, null, false);
        ShadowLooper.idleMainLooper();
        assertEquals("网络异常，请检查网络!", ShadowToast.getTextOfLatestToast());
        assertEquals(count, sent.size());
    }
}
