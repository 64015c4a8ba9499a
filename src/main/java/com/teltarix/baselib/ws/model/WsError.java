package com.teltarix.baselib.ws.model;

/**
 * Outcome carried in a one-element reply body: errcode 0 with an empty errmsg is a success;
 * message is the text shown to the user and code the instrument the reply concerns, if any.
 */
public class WsError {

    private int errcode;
    private String message;
    private String errmsg;
    private String code;

    /**
     * Leaves code null, and no setter changes it afterward.
     */
    public WsError(int errcode, String message, String errmsg) {
        this.errcode = errcode;
        this.message = message;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getCode() {
        return code;
    }
}
