package com.lornevik.http.response;

import android.os.Handler;
import android.os.Looper;

import com.lornevik.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits a reply into onSuccess (result code HTTP_RESULT_SUCCESS) and onFailed (any other code,
 * an HTTP error or a failed call), both on the main thread. Unless built with showError false,
 * a failure is also shown as a toast.
 */
public abstract class BaseCallback<T extends IBaseResponse> implements Callback<T> {

    private final boolean showError;

    public BaseCallback() {
        this(true);
    }

    public BaseCallback(boolean showError) {
        this.showError = showError;
    }

    public abstract void onSuccess(T response);

    public abstract void onFailed(int code, String message);

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                T body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(response.code(), "请求失败(" + response.code() + ")");
                } else if (body.getResultCode() == HttpResultCode.HTTP_RESULT_SUCCESS) {
                    onSuccess(body);
                } else {
                    fail(body.getResultCode(), body.getMessage());
                }
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                fail(Integer.parseInt(HttpResultCode.HTTP_RESULT_ERROR), "网络连接失败，请稍后重试");
            }
        });
    }

    private void fail(int code, String message) {
        if (showError && message != null) {
            ToastUtils.show(message);
        }
        onFailed(code, message);
    }

    // Retrofit answers on its own thread off Android, so hop to the main one when needed.
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
