/*
 * This is the server success code. It is a string, so compare it with equals.
 */
package com.lorderel.mbapp.constant;

public class ErrorIds {
    public static final String SUCCESS = "20000"; // 访问服务器成功
}
