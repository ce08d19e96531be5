/*
 * The class has setters but no getters, so other code can fill an instance but not read it back
 * directly. Serializers that read fields, such as Gson, still see every value.
 */
package com.valberex.tomato.bean;

/**
 * 第三方登录返回的用户信息, filled by ThirdPartyUtils.parseLoginInfo from the auth result map.
 */
public class ThirdPartyLoginInfo {
    private String openId;
    private String name;
    private String gender;
    private String iconUrl;
    private String accessToken;
    private String unionId;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
