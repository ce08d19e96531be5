package com.valberex.tomato.bean.event;

/**
 * 零碎事件
 */
public class BaseEvent {
}
