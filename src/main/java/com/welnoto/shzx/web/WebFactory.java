package com.welnoto.shzx.web;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.lornevik.http.intercepter.RequestInterceptor;
import com.welnoto.shzx.model.Model;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The two servers' services: getInstance() for the api/ server, which answers {code, msg, data},
 * and getInstance1() for the welnoto/ server, which answers {status, message, data}.
 */
public class WebFactory {

    /** The code of an answer whose login has expired: it reaches the caller as a ResultException. */
    public static final int CODE_LOGIN_EXPIRED = 60001;

    /** The code of a successful api/ answer; any other reaches the caller as a ResultException. */
    public static final int CODE_OK = 1;

    private static InformationService service;
    private static InformationService service1;

    public static synchronized InformationService getInstance() {
        if (service == null) {
            service = create(InformationService.BASE_URL, true);
        }
        return service;
    }

    public static synchronized InformationService getInstance1() {
        if (service1 == null) {
            service1 = create(InformationService.BASE_URL_TEST1, false);
        }
        return service1;
    }

    private static InformationService create(String baseUrl, boolean apiServer) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(false))
                .build();
        Gson gson = new Gson();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new ResultConverterFactory(gson, apiServer))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(InformationService.class);
    }

    /**
     * Reads answers with Gson and turns an expired login into a ResultException; on the api/ server,
     * whose answers carry a code, every code other than 1 too (callers show its msg on error).
     */
    private static class ResultConverterFactory extends Converter.Factory {
        private final Gson gson;
        private final boolean apiServer;

        ResultConverterFactory(Gson gson, boolean apiServer) {
            this.gson = gson;
            this.apiServer = apiServer;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        JsonElement json = new JsonParser().parse(body.charStream());
                        Object value = adapter.fromJsonTree(json);
                        // The quote relay's answers, fetched through this service too, carry a
                        // status and no code.
                        boolean coded = json.isJsonObject() && json.getAsJsonObject().has("code");
                        if (value instanceof Model) {
                            Model model = (Model) value;
                            if (model.getCode() == CODE_LOGIN_EXPIRED || (apiServer && coded && model.getCode() != CODE_OK)) {
                                throw new ResultException(model.getCode(), model.getMsg());
                            }
                        }
                        return value;
                    } finally {
                        body.close();
                    }
                }
            };
        }
    }
}
