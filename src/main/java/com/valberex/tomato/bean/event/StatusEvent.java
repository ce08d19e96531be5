/*
 * Holder for one WebSocketStatus, created empty and filled through the setter; until then the
 * getter returns null.
 */
package com.valberex.tomato.bean.event;

import com.valberex.tomato.bean.WebSocketStatus;

/**
 * WebSocket 实时更新状态
 */
public class StatusEvent {
    private WebSocketStatus webSocketStatus;

    public WebSocketStatus getWebSocketStatus() {
        return webSocketStatus;
    }

    public void setWebSocketStatus(WebSocketStatus webSocketStatus) {
        this.webSocketStatus = webSocketStatus;
    }
}
