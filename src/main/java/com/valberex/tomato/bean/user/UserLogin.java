/*
 * Carries the token string that Gson maps from the JSON key token, and passes it between Android
 * components as a Parcelable whose single field is written and read as one string.
 */
package com.valberex.tomato.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserLogin implements Parcelable {

    @SerializedName("token")
    private String token;


    /**
     * Rebuilds instances through the protected constructor when Android unparcels them.
     */
    public static final Creator<UserLogin> CREATOR = new Creator<UserLogin>() {
        @Override
        public UserLogin createFromParcel(Parcel in) {
            return new UserLogin(in);
        }

        @Override
        public UserLogin[] newArray(int size) {
            return new UserLogin[size];
        }
    };

    public String getToken() {
        return token;
    }

    public void readFromParcel(Parcel source) {
        this.token = source.readString();
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing token round-trips as null.
        dest.writeString(this.token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserLogin() {
    }

    /**
     * Reads the one field that writeToParcel writes; any new field must be added in the same order
     * here, in writeToParcel and in readFromParcel.
     */
    protected UserLogin(Parcel in) {
        this.token = in.readString();
    }
}
