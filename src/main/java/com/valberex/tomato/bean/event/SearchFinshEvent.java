package com.valberex.tomato.bean.event;

/**
 * 关闭搜索界面
 */
public class SearchFinshEvent {
}
