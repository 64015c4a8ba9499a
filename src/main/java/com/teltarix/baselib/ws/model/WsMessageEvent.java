/*
 * Bundles the outcome for one WsMessage: a Boolean result flag, the message itself and a WsError.
 * Each is set and read with no checks, so any field may stay null.
 */
package com.teltarix.baselib.ws.model;

public class WsMessageEvent {


    private Boolean result;
    private WsMessage message;
    private WsError error;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public WsMessage getMessage() {
        return message;
    }

    public void setMessage(WsMessage message) {
        this.message = message;
    }

    public WsError getError() {
        return error;
    }

    public void setError(WsError error) {
        this.error = error;
    }

}
