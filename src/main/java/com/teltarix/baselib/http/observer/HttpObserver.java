/*
 * RxJava observer that passes each value to an HttpDataListener. On error it tells the listener
 * first, then shows a toast chosen by error type. The Context is held weakly so a finished screen
 * can be collected; if it is gone, the listener still gets the error but no toast is shown.
 */
package com.teltarix.baselib.http.observer;

import android.content.Context;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.teltarix.baselib.http.listener.HttpDataListener;
import com.teltarix.baselib.http.model.ServerException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class HttpObserver<T> implements Observer<T> {
    private HttpDataListener mSubscriberOnNextListener;
    private WeakReference<Context> context;

    public HttpObserver(HttpDataListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = new WeakReference<>(context);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // With no listener, values are dropped without notice.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onFailure(e);
        }
        Context mContext = context.get();
        if (mContext == null) {
            return;
        }

        // Timeouts and lost connections get fixed messages, while a ServerException shows the
        // server's own error text.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(mContext, "请求超时", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(mContext, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ServerException) {
            Toast.makeText(mContext, ((ServerException) e).getError(), Toast.LENGTH_SHORT).show();
        } else {
            // Any other error is logged, and its raw message is shown to the user.
            Logger.e(e.getMessage());
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onComplete() {

    }
}
