/*
 * Same code, message and data envelope as BaseResponse, with data a single T rather than a list.
 */
package com.lornevik.http.response;

/**
 * 分页数据所需的一致信息
 */
public class BasePageListResponse<T> implements IBaseResponse {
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
