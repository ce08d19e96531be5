/*
 * Holds two Integer values that Gson maps from the JSON keys continueSignDay and coin; because
 * they are boxed, each stays null when its key is absent.
 */
package com.valberex.tomato.bean.sign;

import com.google.gson.annotations.SerializedName;

public class SignResponse {
    @SerializedName("continueSignDay")
    private Integer continueSignDay;

    @SerializedName("coin")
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
