package com.teltarix.baselib.ws;

import com.teltarix.baselib.ws.model.WsMessage;

/**
 * WebSocket监听回调
 */
public interface WsDataListener {

    /**
     * 返回成功
     */
    void onSuccess(WsMessage message);

    /**
     * 返回失败
     *
     * @param errorMsg 错误信息
     */
    void onFailure(String errorMsg);
}
