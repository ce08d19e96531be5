/*
 * Immutable event carrying one flag, unToken, fixed at construction and only readable afterwards.
 */
package com.valberex.tomato.bean.event;

/**
 * 登陆
 */
public class EventLogin {
    private boolean unToken;

    public EventLogin(boolean unToken) {
        this.unToken = unToken;
    }

    public boolean isUnToken() {
        return unToken;
    }
}
