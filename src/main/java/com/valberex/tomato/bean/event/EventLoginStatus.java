/*
 * EventBus event carrying one login status code; the code has no getter, so a subscriber can only
 * react to the event arriving.
 */
package com.valberex.tomato.bean.event;

/**
 * 登录状态变化: 1 登录, 2 退出, 3 注销
 */
public class EventLoginStatus {
    private int status;

    public EventLoginStatus(int status) {
        this.status = status;
    }
}
