/*
 * Groups response-code helpers: a success check accepting codes 0 and 1, and an empty result type.
 */
package com.welretra.suit.request;

/**
 * 接口返回码
 */
public class ResponseCodes {

    public static class CodeChecker {
        public static boolean isSuccess(int code) {
            return code == 0 || code == 1;
        }
    }

    public static class EmptyResult {

    }

}
