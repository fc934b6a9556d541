/*
 * Result code constants; only the two int ones compare directly with getResultCode, while the
 * others are Strings.
 */
package com.lornevik.http.response;

public class HttpResultCode {
    public static final int HTTP_RESULT_SUCCESS = 1;//成功
    public static final String HTTP_RESULT_NO_PERMISSION = "-5";//无权限
    public static final String HTTP_RESULT_NO_LOGIN = "-9";//未登录，需要登录
    public static final String HTTP_RESULT_ERROR = "-1";//错误
    public static final String HTTP_RESULT_WORM = "1";
    public static final int HTTP_RESULT_NO_RESULT = 4001;//结果为空
}
