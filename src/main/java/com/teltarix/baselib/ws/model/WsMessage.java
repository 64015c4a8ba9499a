/*
 * Holds one message as a mutable bean: a WsHead, an untyped body list, an Integer SN and a body
 * string. Each field has a plain getter and setter with no checks, so any of them may be null.
 */
package com.teltarix.baselib.ws.model;

import java.util.List;

public class WsMessage {


    private WsHead head;
    private List body;
    private Integer SN;
    private String bodyStr;

    public List getBody() {
        return body;
    }

    public void setBody(List body) {
        this.body = body;
    }

    public WsHead getHead() {
        return head;
    }

    public void setHead(WsHead head) {
        this.head = head;
    }

    public Integer getSN() {
        return SN;
    }

    public void setSN(Integer SN) {
        this.SN = SN;
    }

    public String getBodyStr() {
        return bodyStr;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }

}
