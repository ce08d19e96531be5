/*
 * Mutable holder for one WebSocketGetListBean; there is no constructor argument, so the field
 * stays null until the setter runs.
 */
package com.valberex.tomato.bean.event;

import com.valberex.tomato.bean.WebSocketGetListBean;

/**
 * 上传图片列表数据
 */
public class ListEvent {
    private WebSocketGetListBean webSocketGetListBean;

    public WebSocketGetListBean getWebSocketGetListBean() {
        return webSocketGetListBean;
    }

    public void setWebSocketGetListBean(WebSocketGetListBean webSocketGetListBean) {
        this.webSocketGetListBean = webSocketGetListBean;
    }
}
