package com.valberex.tomato.bean.sign;

import r2.c_2;

/**
 * Both fields are boxed Integers, so either one stays null when the response leaves it out; unbox
 * with care.
 */
public class SignResponse {
    @c_2("continueSignDay")
    private Integer continueSignDay;

    @c_2("coin")
    private Integer coin;

    public Integer getCoin() {
        return coin;
    }

    public Integer getContinueSignDay() {
        return continueSignDay;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setContinueSignDay(Integer continueSignDay) {
        this.continueSignDay = continueSignDay;
    }
}
