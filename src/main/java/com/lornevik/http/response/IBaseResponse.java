/*
 * Lets callers check the code and message without knowing the payload type.
 */
package com.lornevik.http.response;

/**
 * 网络请求一致信息
 */
public interface IBaseResponse {
    int getResultCode();

    String getMessage();
}
