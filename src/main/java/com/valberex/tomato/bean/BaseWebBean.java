/*
 * Holds two nullable Integer values, code and uid, which stay null until a setter or deserializer
 * assigns them.
 */
package com.valberex.tomato.bean;

public class BaseWebBean {
    private Integer code;
    private Integer uid;

    public Integer getCode() {
        return code;
    }

    public Integer getUid() {
        return uid;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
