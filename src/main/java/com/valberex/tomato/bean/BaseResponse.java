/*
 * A one-field holder: the message comes back exactly as stored, still hex text, and the reader has
 * to decrypt it.
 */
package com.valberex.tomato.bean;

/**
 * The encrypted envelope of a release build's answer: message holds the AES cipher text as hex.
 */
public class BaseResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
