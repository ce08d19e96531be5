/*
 * Immutable event carrying one code string, fixed at construction.
 */
package com.valberex.tomato.bean.event;

/**
 * 微信登陆CODE
 */
public class EventWxLogin {
    private String code;

    public EventWxLogin(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
