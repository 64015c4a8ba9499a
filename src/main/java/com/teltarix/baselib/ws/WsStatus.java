package com.teltarix.baselib.ws;

/**
 * WebSocket状态
 */
public enum WsStatus {

    /**
     * getStatus() returns null, not one of these, before the first login attempt.
     */
    CONNECT_SUCCESS,//连接成功
    CONNECT_FAIL,//连接失败
    CONNECTING//连接中
}
