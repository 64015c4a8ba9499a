/*
 * Holds one process-wide WebSocket session to the server. A login call builds the socket URL from
 * the credentials and connects asynchronously, and the inner listener then reacts on the library's
 * threads. A successful connection stops the reconnect toast timer and starts a 60-second ping
 * timer. Connect errors and dropped connections call systemLoginSever to reconnect unless
 * systemDisconnect has set disconnectType to 1. Binary frames are gunzipped, parsed with Gson and
 * posted as WsMessageEvent on EventBus, while user-facing text goes through mMainHandler as toasts
 * and final disconnects are broadcast as logout or login-error intents. mStatus is the shared gate
 * for sending and for opening new connections.
 */
package com.teltarix.baselib.ws;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketCloseCode;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.orhanobut.logger.Logger;
import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.Constant;
import com.teltarix.baselib.model.LoginInfoModel;
import com.teltarix.baselib.utils.GZipUtil;
import com.teltarix.baselib.ws.model.WsError;
import com.teltarix.baselib.ws.model.WsFail;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WebSocket管理器类
 */
@SuppressWarnings("ALL")
public class WsManager {
    private final String TAG = getClass().getSimpleName();
    /**
     * Null until the first login call, which sets it to CONNECTING; the listener callbacks later
     * set it to CONNECT_SUCCESS or CONNECT_FAIL.
     */
    private WsStatus mStatus;
    private WebSocket ws;
    private static final int FRAME_QUEUE_SIZE = 5;
    private static final int CONNECT_TIMEOUT = 5000;

    /**
     * The ping timer is non-null only while a connection is up, and the null check in
     * startHeartbeatTimer keeps it to a single timer.
     */
    private HeartbeatTimer timer;
    /**
     * After a connect error this timer repeats a network-error toast every 3 s until onConnected
     * stops it.
     */
    private HeartbeatTimer restartTimer;
    private WsListener mListener;
    /**
     * Set to 1 only by systemDisconnect; while it is 1, connect errors and 1008/1002 drops do not
     * reconnect. Every login call resets it to 0.
     */
    private int disconnectType = 0;

    private int loginType = 0;

    private static WsManager mInstance;

    public static WsManager getInstance() {
        if (mInstance == null) {
            synchronized (WsManager.class) {
                if (mInstance == null) {
                    mInstance = new WsManager();
                }
            }
        }
        return mInstance;
    }

    private WsManager() {
    }

    public WsManager loginSever(String useraccesskey, String password) {
        // Both flags are reset before the argument checks, so even a call that returns early
        // clears a pending systemDisconnect.
        disconnectType = 0;
        loginType = 0;
        if (useraccesskey == null) {
            return this;
        }
        if (password == null) {
            return this;
        }
        // Skips while a session is up or still opening. systemLoginSever skips only when already
        // connected, so reconnects go ahead during CONNECTING.
        if (getStatus() == WsStatus.CONNECT_SUCCESS || getStatus() == WsStatus.CONNECTING) {
            return this;
        }
        try {
            // The credentials travel as UTF-8 URL-encoded query parameters on the handshake URL;
            // createSocket does not open the connection yet.
            String url = Constant.WS_BASE_URL() + "?accesskey=" + URLEncoder.encode(useraccesskey, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8") + "&type=" + "login"
                    + "&terminaltype=Mobile";
            // Each call builds a new socket and listener and stores them in ws and mListener,
            // replacing the earlier references.
            ws = new WebSocketFactory()
                    .createSocket(url, CONNECT_TIMEOUT)
                    .setFrameQueueSize(FRAME_QUEUE_SIZE)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(mListener = new WsListener());
            // Marked before connecting, so a connection that opens at once is not marked back.
            setStatus(WsStatus.CONNECTING);
            // This call returns at once, and the outcome arrives later as onConnected or
            // onConnectError on the library's thread.
            ws.connectAsynchronously();
        } catch (IOException e) {
            // An IOException here, including one from URLEncoder, is only printed. Status stays as
            // it was because setStatus runs after createSocket.
            e.printStackTrace();
        }

        return this;
    }

    /**
     * The listener uses this entry to reconnect with the stored LoginInfoModel credentials, with
     * the same URL and socket setup as loginSever.
     */
    public WsManager systemLoginSever(String useraccesskey, String password) {
        disconnectType = 0;
        loginType = 1;
        if (useraccesskey == null) {
            return this;
        }
        if (password == null) {
            return this;
        }
        if (getStatus() == WsStatus.CONNECT_SUCCESS) {
            return this;
        }
        try {
            String url = Constant.WS_BASE_URL() + "?accesskey=" + URLEncoder.encode(useraccesskey, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8") + "&type=" + "login"
                    + "&terminaltype=Mobile";
            ws = new WebSocketFactory()
                    .createSocket(url, CONNECT_TIMEOUT)
                    .setFrameQueueSize(FRAME_QUEUE_SIZE)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(mListener = new WsListener());
            // Marked before connecting, so a connection that opens at once is not marked back.
            setStatus(WsStatus.CONNECTING);
            ws.connectAsynchronously();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return this;
    }

    public void disconnect() {
        loginType = 0;
        disconnectType = 0;
        if (ws != null) {
            // Closes with the library's default normal-closure code, which onDisconnected turns
            // into a logout broadcast; disconnectType 0 leaves reconnects enabled.
            ws.disconnect();
        }
    }

    public void systemDisconnect() {
        loginType = 0;
        disconnectType = 1;
        if (ws != null) {
            // 3008 is the code onDisconnected ignores, so this close produces no toast, broadcast
            // or reconnect.
            ws.disconnect(3008);
        }
    }

    public void sendText(WsRequest object) {
        if (object == null) {
            return;
        }
        String text = new Gson().toJson(object);
        if (StringUtils.isEmpty(text)) {
            return;
        }
        Logger.i("sendText()->" + text);
        // Text is sent only in CONNECT_SUCCESS; in any other state it is logged and dropped, with
        // nothing queued or retried.
        if (ws != null && getStatus() == WsStatus.CONNECT_SUCCESS) {
            ws.sendText(text);
        }
    }

    /**
     * Follows the same path as sendText, including dropping the text when not connected.
     */
    public void sendTextNoCache(WsRequest object) {
        if (object == null) {
            return;
        }
        String text = new Gson().toJson(object);
        if (StringUtils.isEmpty(text)) {
            return;
        }
        Logger.i("sendText()->" + text);
        if (ws != null && getStatus() == WsStatus.CONNECT_SUCCESS) {
            ws.sendText(text);
        }
    }

    private void setStatus(WsStatus status) {
        mStatus = status;
    }

    public WsStatus getStatus() {
        return mStatus;
    }


    private void startRestartTimer() {
        // The null check lets repeated connect errors share one timer, which fires at once and
        // then every 3000 ms.
        if (restartTimer != null) {
            return;
        }
        restartTimer = new HeartbeatTimer();
        restartTimer.setOnScheduleListener(new HeartbeatTimer.OnScheduleListener() {
            @Override
            public void onSchedule() {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = "网络异常，请检查网络!";

                // This runs on the Timer thread, so the text is handed to mMainHandler for display
                // on the Handler's Looper thread.
                mMainHandler.sendMessage(message);
            }
        });
        restartTimer.startTimer(0, 3000);
    }

    private void stopRestartTimer() {
        if (restartTimer != null) {
            restartTimer.exit();
            // Set to null after exit because a cancelled Timer cannot be reused, so the next start
            // creates a new one.
            restartTimer = null;
        }
    }

    /**
     * 启动心跳
     */
    private void startHeartbeatTimer() {
        if (timer != null) {
            return;
        }
        timer = new HeartbeatTimer();
        timer.setOnScheduleListener(new HeartbeatTimer.OnScheduleListener() {
            @Override
            public void onSchedule() {
                // Runs on the Timer thread against whatever ws currently holds, sending a ping
                // with a short text payload at once and then every 60000 ms.
                ws.sendPing("  ping");
                Log.e(TAG, "发送心跳 ping");
            }
        });
        timer.startTimer(0, 60000);
    }

    /**
     * 停止心跳
     */
    private void stopHeartbeatTimer() {
        if (timer != null) {
            timer.exit();
            timer = null;
        }
    }

    class WsListener extends WebSocketAdapter {

        public WsListener() {
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            Logger.e(text);

            // Plain text frames are not parsed; their raw content is shown as a toast.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = text;

            mMainHandler.sendMessage(message);
        }

        @Override
        public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
            super.onBinaryMessage(websocket, binary);
            // Binary frames carry gzip-compressed JSON. An empty result shows a toast and posts a
            // failed event with code 8888 and no message.
            String text = GZipUtil.uncompressToString(binary);
            if (StringUtils.isEmpty(text)) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = "返回空信息";

                mMainHandler.sendMessage(message);

                WsMessageEvent event = new WsMessageEvent();
                event.setMessage(null);
                event.setResult(false);
                event.setError(new WsError(8888, "返回空信息", ""));
                EventBus.getDefault().post(event);
                return;
            }

            WsMessage responseMsg = new Gson().fromJson(text, WsMessage.class);
            // A null parse result or a message with no body falls to the 9999 failure branch at
            // the end.
            if (responseMsg != null && responseMsg.getBody() != null) {
                // A null or empty recvhandle becomes an empty string, so subscribers never read
                // null there.
                if (StringUtils.isEmpty(responseMsg.getHead().getRecvhandle())) {
                    responseMsg.getHead().setRecvhandle("");
                }

                if (StringUtils.isEmpty(responseMsg.getHead().getType()) || !responseMsg.getHead().getType().equals("quote")) {
                    Logger.e("");
                }

                WsMessageEvent event = new WsMessageEvent();
                event.setMessage(responseMsg);

                // This command skips the single-element status check: its whole body list is
                // serialised into bodyStr and posted as a success.
                if (responseMsg.getHead().getCmd().equals("QueryQutoe")) {
                    responseMsg.setBodyStr(new Gson().toJson(responseMsg.getBody()));

                    event.setResult(true);
                    event.setError(new WsError(0, "请求成功", ""));
                    EventBus.getDefault().post(event);
                    return;
                }

                // A one-element body is read as a status object. For example, errcode 0 with an
                // empty errmsg yields success, while errcode 5 with errmsg x shows x as a toast
                // and posts the parsed WsError as a failure.
                if (responseMsg.getBody().size() == 1) {
                    Gson gson = new Gson();
                    responseMsg.setBodyStr(gson.toJson(responseMsg.getBody().get(0)));

                    WsError wsError = gson.fromJson(responseMsg.getBodyStr(), WsError.class);

                    if (wsError.getErrcode() == 0 && StringUtils.isEmpty(wsError.getErrmsg())) {
                        event.setResult(true);
                        event.setError(new WsError(0, "请求成功", ""));
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        // Falls back to the message field when errmsg is empty.
                        message.obj = StringUtils.isEmpty(wsError.getErrmsg()) ? wsError.getMessage() : wsError.getErrmsg();

                        mMainHandler.sendMessage(message);

                        event.setResult(false);
                        event.setError(wsError);
                    }
                } else {
                    // Bodies of any other size, including an empty list, are serialised whole and
                    // reported as success.
                    responseMsg.setBodyStr(new Gson().toJson(responseMsg.getBody()));

                    event.setResult(true);
                    event.setError(new WsError(0, "请求成功", ""));
                }

                EventBus.getDefault().post(event);
            } else {

                Message message = Message.obtain();
                message.what = 1;
                message.obj = "数据为空";

                mMainHandler.sendMessage(message);

                WsMessageEvent event = new WsMessageEvent();
                event.setMessage(responseMsg);
                event.setResult(false);
                event.setError(new WsError(9999, "数据为空", ""));
                EventBus.getDefault().post(event);
            }
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            Logger.e("连接成功");

            // Stopping the toast timer first ends the repeated network-error toasts as soon as a
            // reconnect succeeds.
            stopRestartTimer();

            // Status changes to CONNECT_SUCCESS before the heartbeat starts, and from this point
            // sendText actually sends.
            setStatus(WsStatus.CONNECT_SUCCESS);
            startHeartbeatTimer();

            switch (loginType) {
                case 0:
                    break;
                case 1:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            Logger.e("连接错误" + exception.toString());
            setStatus(WsStatus.CONNECT_FAIL);
            stopHeartbeatTimer();

            // A pending systemDisconnect stops both the retry and the toast timer.
            if (disconnectType == 1) {
                stopRestartTimer();
                return;
            }
            if (disconnectType != 1) {
                // Retries at once with the stored credentials and starts the 3 s toast timer. Each
                // further failure returns here, so retries continue until a connect succeeds or
                // disconnectType is 1 when an error arrives.
                systemLoginSever(LoginInfoModel.getLoginAccesskey(), LoginInfoModel.getLoginPassword());
                startRestartTimer();
            }
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            // A connection that breaks before a close frame goes out has none; it is handled as
            // the dropped connection (1008) that it is.
            if (clientCloseFrame == null) {
                clientCloseFrame = WebSocketFrame.createCloseFrame(1008, null);
            }
            Logger.e("断开连接==>" + clientCloseFrame.getCloseCode() + "========" + clientCloseFrame.getCloseReason());
            setStatus(WsStatus.CONNECT_FAIL);
            stopHeartbeatTimer();

            // Decisions use the code of the client-side close frame. 3008, the code
            // systemDisconnect sends, stops here with only the status and heartbeat updated.
            if (clientCloseFrame.getCloseCode() == 3008) {

            } else {
                switch (clientCloseFrame.getCloseCode()) {
                    // Codes 1008 and 1002, including the missing-frame case above, show a toast
                    // and reconnect unless systemDisconnect is in effect, and they never
                    // broadcast.
                    case 1008:
                    case 1002:
                        if (disconnectType != 1) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = "网络异常，请检查网络!";

                            mMainHandler.sendMessage(message);

                            systemLoginSever(LoginInfoModel.getLoginAccesskey(), LoginInfoModel.getLoginPassword());
                        }
                        return;
                    case WebSocketCloseCode.NORMAL:
                    case WebSocketCloseCode.AWAY:
                    case 1207:
                    case 1208:
                        break;
                    default:
                        break;
                }

                // Every other code becomes a WsFail. For example, 1207 gives the user-not-found
                // text, while an unlisted code such as 4000 becomes WsFail(1008) with the
                // network-error text.
                WsFail wsFail = null;
                if (clientCloseFrame.getCloseCode() == WebSocketCloseCode.NORMAL) {
                    wsFail = new WsFail(clientCloseFrame.getCloseCode(), "退出成功");
                } else if (clientCloseFrame.getCloseCode() == WebSocketCloseCode.AWAY) {
                    wsFail = new WsFail(clientCloseFrame.getCloseCode(), "该用户在其它终端上线，您被迫下线！");
                } else if (clientCloseFrame.getCloseCode() == 1207) {
                    wsFail = new WsFail(clientCloseFrame.getCloseCode(), "用户名不存在");
                } else if (clientCloseFrame.getCloseCode() == 1208) {
                    wsFail = new WsFail(clientCloseFrame.getCloseCode(), "密码错误");
                } else {
                    wsFail = new WsFail(1008, "网络异常，请检查网络!");
                }


                Message message = Message.obtain();
                message.what = 1;
                message.obj = wsFail.getMessage();

                mMainHandler.sendMessage(message);

                // Codes 1000 and 1001 broadcast ACTION_LOGOUT, and every other code reaching here
                // broadcasts ACTION_LOGIN_ERROR; both carry the WsFail under the logout_info
                // extra.
                if (clientCloseFrame.getCloseCode() == WebSocketCloseCode.NORMAL || clientCloseFrame.getCloseCode() == WebSocketCloseCode.AWAY) {
                    Intent intent = new Intent("com.teltarix.teltarix_ando.ACTION_LOGOUT");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("logout_info", wsFail);
                    intent.putExtras(bundle);
                    AppApplication.getInstance().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("com.teltarix.teltarix_ando.ACTION_LOGIN_ERROR");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("logout_info", wsFail);
                    intent.putExtras(bundle);
                    AppApplication.getInstance().sendBroadcast(intent);
                }
            }

        }

        @Override
        public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
            super.onPongFrame(websocket, frame);
            // Pongs are only logged, and the heartbeat does not wait for them.
            Log.e(TAG, "收到心跳 " + frame.getCloseReason());
        }
    }

    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so that first
     * call must come from a thread with a Looper, normally the main thread, for the toasts to
     * work.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, and every sender above uses it; msg.obj is turned into
            // text by concatenation, so a null message shows as null.
            if (msg.what == 1) {
                Toast.makeText(AppApplication.getInstance(), msg.obj + "", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
