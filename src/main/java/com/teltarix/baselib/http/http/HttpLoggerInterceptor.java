package com.teltarix.baselib.http.http;

import com.orhanobut.logger.Logger;
import com.teltarix.baselib.utils.JsonUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLoggerInterceptor implements HttpLoggingInterceptor.Logger {
    private StringBuilder mMessage = new StringBuilder();

    @Override
    public void log(String message) {
        if (message.startsWith("--> POST")) {
            mMessage.setLength(0);
        }
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            message = JsonUtil.formatJson(message);
        }
        mMessage.append(message.concat("\n"));
        if (message.startsWith("<-- END HTTP")) {
            Logger.d(mMessage.toString());
            mMessage.delete(0, mMessage.length());
        }
    }
}
