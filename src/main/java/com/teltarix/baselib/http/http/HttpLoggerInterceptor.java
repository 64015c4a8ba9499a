/*
 * Gathers the lines that OkHttp's logging interceptor emits for one call into a per-thread buffer.
 * Lines that look like JSON objects or arrays are pretty-printed. The whole block is written as
 * one debug log when the response end marker arrives.
 */
package com.teltarix.baselib.http.http;

import com.orhanobut.logger.Logger;
import com.teltarix.baselib.utils.JsonUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLoggerInterceptor implements HttpLoggingInterceptor.Logger {
    // OkHttp logs each call on the thread that runs it, so each thread gathers its own call's lines.
    private ThreadLocal<StringBuilder> mMessage = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    @Override
    public void log(String message) {
        StringBuilder buffer = mMessage.get();
        // A new POST header clears anything left over from an earlier call whose end line never
        // arrived.
        if (message.startsWith("--> POST")) {
            buffer.setLength(0);
        }
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            message = JsonUtil.formatJson(message);
        }
        buffer.append(message.concat("\n"));
        if (message.startsWith("<-- END HTTP")) {
            Logger.d(buffer.toString());
            // Empties the buffer so the next call on this thread starts fresh.
            buffer.delete(0, buffer.length());
        }
    }
}
