package com.valberex.tomato.bean;

/**
 * The group and its messages the chat socket answers to a 1001 registration; the same object as
 * IMBean.
 */
public class WebSocketGetListBean extends IMBean {
}
