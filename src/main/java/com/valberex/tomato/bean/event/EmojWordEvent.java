package com.valberex.tomato.bean.event;

/**
 * 修改困图文
 */
public class EmojWordEvent {
}
