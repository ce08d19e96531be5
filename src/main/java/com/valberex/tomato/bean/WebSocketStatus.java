package com.valberex.tomato.bean;

/**
 * A 1003 like/step/collect result from the chat socket; the same object as SendStatus.
 */
public class WebSocketStatus extends SendStatus {
}
