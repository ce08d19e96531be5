/*
 * Generic result contract exposing a string code, message, typed data and a success flag.
 */
package com.valberex.tomato.bean;

public interface IApiResult<T> {

    String getCode();

    String getMessage();

    String getDataField();
    T getData();

    boolean isSuccess();
}
