package com.valberex.tomato.bean;

/**
 * A 1002 photo message the chat socket broadcasts: IMBean with the new message as the only entry
 * of data.msgs.
 */
public class WebSocketSendPhotoBean extends IMBean {
}
