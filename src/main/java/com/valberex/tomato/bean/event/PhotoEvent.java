/*
 * Mutable holder for one WebSocketSendPhotoBean; with only the default constructor, the field
 * stays null until setWebSocketSendPhotoBean is called.
 */
package com.valberex.tomato.bean.event;

import com.valberex.tomato.bean.WebSocketSendPhotoBean;

public class PhotoEvent {
    private WebSocketSendPhotoBean webSocketSendPhotoBean;

    public WebSocketSendPhotoBean getWebSocketSendPhotoBean() {
        return webSocketSendPhotoBean;
    }

    public void setWebSocketSendPhotoBean(WebSocketSendPhotoBean webSocketSendPhotoBean) {
        this.webSocketSendPhotoBean = webSocketSendPhotoBean;
    }
}
