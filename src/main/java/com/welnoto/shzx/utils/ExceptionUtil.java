/*
 * Turns a failure into a user-facing message: a ResultException yields its own getMsg() text, and
 * any other throwable, null included, yields one fixed generic string.
 */
package com.welnoto.shzx.utils;

import com.welnoto.shzx.web.ResultException;

public class ExceptionUtil {

    public static String getExceptionMsg(Throwable throwable){
        if (throwable instanceof ResultException) {
            ResultException exception = (ResultException) throwable;
            return exception.getMsg();
        }
        return "请求失败，请稍后再试";
    }
}
