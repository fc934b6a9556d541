/*
 * Envelope of an int code, a message and one data value of type T, read through getters only.
 */
package com.lornevik.http.response;

/**
 * 网络请求一致信息
 */
public class BaseResponse<T> implements IBaseResponse {
    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    @Override
    public int getResultCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
