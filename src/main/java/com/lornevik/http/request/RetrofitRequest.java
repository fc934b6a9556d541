/*
 * Holds one lazily created RetrofitRequest and, inside it, two lazily created RetrofitService
 * proxies against the same base URL. Each getter builds its proxy on the first call and returns
 * the cached one after that.
 */
package com.lornevik.http.request;

import com.welnoto.shzx.web.RetrofitService;
import com.lornevik.http.client.RetrofitHttpClient;

public class RetrofitRequest {

    private static RetrofitRequest retrofitRequest;
    private RetrofitService retrofit;
    private RetrofitService retrofitUpload;

    private RetrofitRequest() {

    }

    public static RetrofitRequest getInstance() {
        if (retrofitRequest == null) {
            retrofitRequest = new RetrofitRequest();
        }

        return retrofitRequest;
    }

    public RetrofitService getRetrofit() {
        if (retrofit == null) {
            // Both getters end up with Gson and the interceptor, since build(url) defaults both
            // flags to true, but each getter gets its own client and interceptor.
            retrofit = RetrofitHttpClient
                    .build("https://www.service.example/")
                    .getRetrofit()
                    .create(RetrofitService.class);
        }
        return retrofit;
    }

    public RetrofitService getUploadRetrofit() {
        if (retrofitUpload == null) {
            retrofitUpload = RetrofitHttpClient
                    .build("https://www.service.example/", true, true)
                    .getRetrofit()
                    .create(RetrofitService.class);
        }
        return retrofitUpload;
    }


}
