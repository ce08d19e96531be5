/*
 * Keeps the current user's profile in memory as a process-wide singleton, while the login token
 * lives only in PreferenceStore under the key token. Profile fields are set one by one through
 * setters and read back through getters. isLogin and getToken read the stored token on every call
 * rather than a field. clear resets every cached field and also calls PreferenceStore.clear,
 * whereas logout removes only the token entry and leaves the cached profile as it was.
 */
package com.valberex.tomato.bean.user;

import android.text.TextUtils;

import com.valberex.tomato.utils.PreferenceStore;

public class UserInfoManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile UserInfoManager instance;
    /**
     * A zero-length array used only as the monitor while the instance is created.
     */
    private static final byte[] lock = new byte[0];

    private int id;
    private int coin;
    private boolean vip;
    private boolean youthModel;
    /**
     * These strings are null until a setter or clear runs; after clear they are empty strings.
     */
    private String cointHint;
    private String avator;
    private String nickName;
    private String vipHint;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }


    /**
     * > 重置所有的用户信息。
     */
    public void clear() {
        // Numbers go to 0, flags to false and strings to empty rather than null, so string getters
        // do not return null after clear.
        id = 0;
        avator = "";
        nickName = "";
        vipHint = "";
        coin = 0;
        youthModel = false;
        vip = false;
        cointHint = "";
        PreferenceStore.clear();
    }

    public String getAvator() {
        return avator;
    }

    public int getCoin() {
        return coin;
    }

    public String getCointHint() {
        return cointHint;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }


    public String getToken() {
        return PreferenceStore.getString("token");
    }

    public String getVipHint() {
        return vipHint;
    }

    public boolean isLogin() {

        // TextUtils.isEmpty is true for both null and an empty string, so a never-set token and an
        // empty token both count as not logged in.
        return !TextUtils.isEmpty(PreferenceStore.getString("token"));

    }

    public boolean isVip() {
        return vip;
    }

    public boolean isYouthModel() {
        return youthModel;
    }


    public void logout() {

        // Only the token entry is removed; id, coin, nickname and the other cached fields keep
        // their values until clear or a setter changes them.
        PreferenceStore.remove("token");
    }


    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCointHint(String cointHint) {
        this.cointHint = cointHint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToken(String token) {
        // The token is persisted rather than kept in a field, so getToken and isLogin read it back
        // from the store.
        PreferenceStore.putString("token", token);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipHint(String vipHint) {
        this.vipHint = vipHint;
    }

    public void setYouthModel(boolean youthModel) {
        this.youthModel = youthModel;
    }
}
