/*
 * Lazily builds one shared OkHttpClient and Retrofit instance and exposes the HttpService proxy
 * created from them. The client has 15-second connect, write and read timeouts and a body-level
 * logging interceptor. Retrofit converts bodies with Gson and adapts calls to RxJava2 types.
 * destroy drops the singleton, so the next getInstance call builds a fresh client and service.
 */
package com.teltarix.baselib.http.http;

import com.teltarix.baselib.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static volatile RetrofitManager singleton;
    private HttpService httpService;
    public OkHttpClient client;

    public static RetrofitManager getInstance() {
        // Double-checked locking; the volatile field ensures other threads see a fully constructed
        // instance.
        if (singleton == null) {
            synchronized (RetrofitManager.class) {
                if (singleton == null) {
                    singleton = new RetrofitManager();
                }
            }
        }
        return singleton;
    }

    public static void destroy() {
        if (singleton != null) {
            // Callers that already hold the old client or service keep using it; only later
            // getInstance calls build a new one.
            singleton = null;
        }
    }

    private RetrofitManager() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggerInterceptor());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.HTTP_BASE_URL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
        httpService = retrofit.create(HttpService.class);
    }


    public static HttpService getService() {
        return getInstance().httpService;
    }
}
