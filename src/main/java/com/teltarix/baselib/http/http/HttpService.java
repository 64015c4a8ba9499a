/*
 * Empty Retrofit service interface that RetrofitManager turns into a proxy.
 */
package com.teltarix.baselib.http.http;

public interface HttpService {
}
