/*
 * Stores one user's profile (coin count, coinHit text, head image URL, nickname, vip flag and
 * hint, youthModel flag) as an ORMLite row in the user table keyed by id. As a Parcelable, the
 * same object can cross Android component boundaries. writeToParcel and both read paths must
 * handle the eight fields in one order: id, headimageurl, nickname, coin, coinHit, youthModel,
 * vip, vipHint. Every field is a boxed type, so null survives both the database and the parcel.
 */
package com.valberex.tomato.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user")
public class User implements Parcelable {
    /**
     * Boxed so that a missing value stays null in both the row and the parcel, instead of
     * defaulting to 0 or false.
     */
    @DatabaseField
    private Integer coin;
    @DatabaseField
    private String coinHit;
    @DatabaseField
    private String headimageurl;
    /**
     * id = true makes this the primary key, so ORMLite looks rows up and updates them by this
     * value.
     */
    @DatabaseField(id = true)
    private Integer id;
    @DatabaseField
    private String nickname;
    @DatabaseField
    private Boolean vip;
    @DatabaseField
    private String vipHint;
    @DatabaseField
    private Boolean youthModel;


    /**
     * Android finds this static CREATOR by name to rebuild User objects; it delegates to the
     * protected parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public Integer getCoin() {
        return coin;
    }

    public String getCoinHit() {
        return coinHit;
    }

    public String getHeadimageurl() {
        return headimageurl;
    }

    public Integer getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public Boolean getVip() {
        return vip;
    }

    public String getVipHint() {
        return vipHint;
    }

    public Boolean getYouthModel() {
        return youthModel;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setCoinHit(String coinHit) {
        this.coinHit = coinHit;
    }

    public void setHeadimageurl(String headimageurl) {
        this.headimageurl = headimageurl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public void setVipHint(String vipHint) {
        this.vipHint = vipHint;
    }

    public void setYouthModel(Boolean youthModel) {
        this.youthModel = youthModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so a null id, coin or flag is written as
        // null and read back as null; writeString handles null strings the same way.
        dest.writeValue(id);
        dest.writeString(headimageurl);
        dest.writeString(nickname);
        dest.writeValue(coin);
        dest.writeString(coinHit);
        dest.writeValue(youthModel);
        dest.writeValue(vip);
        dest.writeString(vipHint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in the exact order writeToParcel wrote; reordering either side
     * shifts every later field into the wrong slot.
     */
    public void readFromParcel(Parcel source) {
        // The cast relies on this slot holding what writeValue wrote for id, which is an Integer
        // or null.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.headimageurl = source.readString();
        this.nickname = source.readString();
        this.coin = (Integer) source.readValue(Integer.class.getClassLoader());
        this.coinHit = source.readString();
        this.youthModel = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.vip = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.vipHint = source.readString();
    }

    /**
     * ORMLite needs this no-argument constructor to create instances when it reads rows.
     */
    public User() {
    }

    /**
     * Uses the same field order as readFromParcel; both must change together with writeToParcel.
     */
    protected User(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.headimageurl = in.readString();
        this.nickname = in.readString();
        this.coin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coinHit = in.readString();
        this.youthModel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.vip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.vipHint = in.readString();
    }
}
