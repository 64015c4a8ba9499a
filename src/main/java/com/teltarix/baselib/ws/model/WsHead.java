package com.teltarix.baselib.ws.model;

/**
 * Head of a socket message. A request names its reply handle and its command; the server echoes
 * the handle back as recvhandle and answers with the same cmd, or with cmd "push" and a type
 * naming the topic. Null fields are left out of the JSON.
 */
public class WsHead {

    private String recvhandle;
    private String cmd;
    private String type;
    /**
     * sn is a primitive, so it is never null and never left out of the JSON the way the other
     * fields can be.
     */
    private int sn;

    public WsHead(String recvhandle, String cmd, String type, int sn) {
        this.recvhandle = recvhandle;
        this.cmd = cmd;
        this.type = type;
        this.sn = sn;
    }

    public String getRecvhandle() {
        return recvhandle;
    }

    public void setRecvhandle(String recvhandle) {
        this.recvhandle = recvhandle;
    }

    public String getCmd() {
        return cmd;
    }

    public String getType() {
        return type;
    }
}
