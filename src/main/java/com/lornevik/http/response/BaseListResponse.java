/*
 * Response envelope whose data is an ArrayList of T, alongside the code and message that
 * IBaseResponse exposes.
 */
package com.lornevik.http.response;

import java.util.ArrayList;

public class BaseListResponse<T> implements IBaseResponse {
    private int code;
    private String msg;
    private ArrayList<T> data;

    public ArrayList<T> getData() {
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
