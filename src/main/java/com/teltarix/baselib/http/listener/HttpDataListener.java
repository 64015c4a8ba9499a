/*
 * Callback pair that HttpObserver uses to report a result or an error.
 */
package com.teltarix.baselib.http.listener;

public interface HttpDataListener<T> {
    void onSuccess(T data);

    void onFailure(Throwable e);
}
