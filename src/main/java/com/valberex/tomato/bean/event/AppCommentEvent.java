package com.valberex.tomato.bean.event;

/**
 * app评论
 */
public class AppCommentEvent {
}
