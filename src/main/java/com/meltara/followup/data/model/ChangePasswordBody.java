/*
 * A request body holding a single password string, which Gson writes under the key "password". It
 * is also Parcelable, so it can be passed between Android components.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordBody implements Parcelable {

    @SerializedName("password")
    public String password;

    public ChangePasswordBody(String new_password, String new_password_confirmation) {
        this.password = new_password_confirmation;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parcel holds just this one string, and the Parcel constructor below reads it back
        // from the same position.
        parcel.writeString(password);
    }

    protected ChangePasswordBody(Parcel in) {
        password = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild single instances and typed arrays of this class from a
     * parcel.
     */
    public static final Creator<ChangePasswordBody> CREATOR = new Creator<ChangePasswordBody>() {
        @Override
        public ChangePasswordBody createFromParcel(Parcel in) {
            return new ChangePasswordBody(in);
        }

        @Override
        public ChangePasswordBody[] newArray(int size) {
            return new ChangePasswordBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
