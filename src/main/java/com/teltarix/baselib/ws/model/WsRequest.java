/*
 * Builds an outgoing request whose WsHead is made from four values and whose body list is created
 * on the first non-null addBody. Null items are skipped, so the body stays null until then.
 */
package com.teltarix.baselib.ws.model;

import java.util.ArrayList;
import java.util.List;

public class WsRequest<T> {

    private WsHead head;
    private List<T> body;


    public void setHead(String recvhandle, String cmd, String type, int sn) {
        head = new WsHead(recvhandle, cmd, type, sn);
    }

    public void addBody(T bodyItem) {
        if (bodyItem == null) {
            return;
        }
        if (body == null) {
            body = new ArrayList<T>();
        }
        body.add(bodyItem);
    }

    public WsHead getHead() {
        return head;
    }
}
