package com.valberex.tomato.bean.event;

/**
 * 签到
 */
public class SignInEvent
{
}
