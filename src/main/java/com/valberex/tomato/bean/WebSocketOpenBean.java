package com.valberex.tomato.bean;

/**
 * The 1001 request that joins a chat group: code, module, uid and data.groupId, the envelope of
 * SendStatus. Gson writes the fields.
 */
public class WebSocketOpenBean extends SendStatus {
}
