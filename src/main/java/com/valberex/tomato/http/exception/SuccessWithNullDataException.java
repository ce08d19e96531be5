/*
 * ApiException subtype for a success without data; its constructor takes message before code, the
 * reverse of ApiException, and swaps them when calling super.
 */
package com.valberex.tomato.http.exception;

/**
 * The server answered success but without data (null or an empty list).
 */
public class SuccessWithNullDataException extends ApiException {

    public SuccessWithNullDataException(String message, String code) {
        super(code, message);
    }
}
