/*
 * Drives HttpObserver with replies mapped by ResultMap and with raw exceptions, under Robolectric
 * so toasts can be read back; a listener records every success value and every failure, in order,
 * into got.
 */
package com.teltarix.baselib.http.observer;

import com.google.gson.Gson;
import com.teltarix.baselib.http.listener.HttpDataListener;
import com.teltarix.baselib.http.model.ApiResponse;
import com.teltarix.baselib.http.model.ResultMap;
import com.teltarix.baselib.http.model.ServerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpObserverTest {

    private final List<Object> got = new ArrayList<>();
    /**
     * The Robolectric application is passed as the observer's context, and toasts shown through it
     * are read back with ShadowToast.
     */
    private final HttpObserver<Object> observer = new HttpObserver<>(new HttpDataListener<Object>() {
        @Override
        public void onSuccess(Object data) {
            got.add(data);
        }

        @Override
        public void onFailure(Throwable e) {
            got.add(e);
        }
    }, RuntimeEnvironment.getApplication());

    /** A reply mapped by ResultMap reaches the listener; an error reply arrives as a ServerException, toasted. */
    @Test
    public void repliesReachTheListener() {
        subscribe("{\"result\":\"ok\"}");
        // This reply carries both a result and an error; the error wins, and the listener gets a
        // ServerException whose code, message and request come from the error object.
        subscribe("{\"result\":\"ok\",\"error\":{\"error_code\":401,\"error\":\"未登录\",\"request\":\"/user\"}}");
        assertEquals("ok", got.get(0));
        ServerException e = (ServerException) got.get(1);
        assertEquals(401, e.getError_code());
        assertEquals("未登录", e.getMessage());
        assertEquals("/user", e.getRequest());
        // Exactly two entries: each reply produced one callback.
        assertEquals(2, got.size());
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }

    /** Other failures toast by kind: a timeout, a dropped network, else the exception's message. */
    @Test
    public void otherErrorsToastByKind() {
        // onError is called directly, with no Observable, since only the toast chosen for each
        // exception type is checked.
        observer.onError(new SocketTimeoutException());
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
        observer.onError(new ConnectException());
        assertEquals("网络中断，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
        observer.onError(new IllegalStateException("bad reply"));
        assertEquals("bad reply", ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private void subscribe(String json) {
        ApiResponse<Object> response = new Gson().fromJson(json, ApiResponse.class);
        // Observable.just runs on the calling thread with no scheduler, so the listener has
        // already been called when subscribe returns.
        Observable.just(response).map(new ResultMap<>()).subscribe(observer);
    }
}
