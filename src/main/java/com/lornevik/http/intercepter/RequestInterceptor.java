package com.lornevik.http.intercepter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common parameters to every request and, when the system property shzx.server names a
 * server (for example http://127.0.0.1:8080), sends every request there, path kept.
 */
public class RequestInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "shzx.server";

    private final boolean addPopParams;
    private HashMap<String, String> popParams = new HashMap<>();

    public RequestInterceptor(boolean addPopParams) {
        this.addPopParams = addPopParams;
    }

    public void setPopParams(HashMap<String, String> popParams) {
        this.popParams = popParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder url = redirect(chain.request().url()).newBuilder();
        if (addPopParams) {
            for (Map.Entry<String, String> param : popParams.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request request = chain.request().newBuilder().url(url.build()).build();
        return chain.proceed(request);
    }

    /**
     * The same URL on the server that shzx.server names, or the URL itself when it is not set.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
