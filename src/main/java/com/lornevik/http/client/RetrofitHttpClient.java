/*
 * Builds a Retrofit instance on top of an OkHttp client with fixed 1500 ms connect and read
 * timeouts, and can add a RequestInterceptor and a Gson converter. Instances come only from the
 * static build overloads, which forward to private constructors. Any flag a caller leaves out
 * defaults to true, so build(url) gets both extras. Callers then take the configured Retrofit from
 * getRetrofit, and setPopParams passes parameters through to the interceptor.
 */
package com.lornevik.http.client;

import com.lornevik.http.intercepter.RequestInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit httpClient
 */
public class RetrofitHttpClient {

    private Retrofit retrofit;

    /**
     * Set only when the client is built with isAddInterceptor true, and setPopParams relies on it.
     */
    private RequestInterceptor requestInterceptor;

    private RetrofitHttpClient(String baseUrl, boolean isAddGson) {
        this(baseUrl, isAddGson, true);
    }

    private RetrofitHttpClient(String baseUrl, boolean isAddGson, boolean isAddInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        if (isAddInterceptor) {
            requestInterceptor = new RequestInterceptor(true);
            builder.addInterceptor(requestInterceptor);
        }

        // Both timeouts are fixed here, and no overload lets a caller change them.
        builder.connectTimeout(1500, TimeUnit.MILLISECONDS);
        builder.readTimeout(1500, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();

        Retrofit.Builder builder1 = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient);
        if (isAddGson) builder1.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder1.build();
    }


    private RetrofitHttpClient(String baseUrl) {
        this(baseUrl, true);

    }


    public static RetrofitHttpClient build(String baseUrl) {
        return new RetrofitHttpClient(baseUrl);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean isAddGson) {
        return new RetrofitHttpClient(baseUrl, isAddGson);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean isAddGson, boolean isAddInterceptor) {
        return new RetrofitHttpClient(baseUrl, isAddGson, isAddInterceptor);

    }

    public void setPopParams(HashMap<String, String> hashMap) {
        requestInterceptor.setPopParams(hashMap);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }


}
