package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * Base of every server answer: the api/ server answers {code, msg, data} with code 1 for success,
 * the welnoto/ server {status, message, data} with status 200.
 */
public class Model implements Serializable {

    private int code;
    private String msg;
    private int status;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
