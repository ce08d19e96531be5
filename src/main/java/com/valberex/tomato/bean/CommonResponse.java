/*
 * Meets IApiResult with Gson-mapped fields; the message is read from either the message key or the
 * msg key. Success depends on the code alone, whatever data holds.
 */
package com.valberex.tomato.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API answer: code, message and data. A code of "200" means success.
 */
public class CommonResponse<T> implements IApiResult<T> {

    public static final String SUCCESS_CODE = "200";

    @SerializedName("code")
    private String code;

    @SerializedName(value = "message", alternate = "msg")
    private String message;

    @SerializedName("data")
    private T data;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * No field names the data for fastjson, so the converter parses the answer with Gson.
     */
    @Override
    public String getDataField() {
        return null;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        // Calling equals on the constant keeps a null code from throwing, since that case is just
        // not a success. A numeric 200 in the JSON also passes, because Gson reads numbers into
        // String fields as text.
        return SUCCESS_CODE.equals(code);
    }
}
