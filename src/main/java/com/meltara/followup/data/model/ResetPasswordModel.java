/*
 * Parcelable carrying the email and optional phone number found for an account during password
 * reset, so later reset steps can receive them by parcel.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the account check of the reset flow. phoneNumber is null when the account has none.
 */
public class ResetPasswordModel implements Parcelable {
    public String email;
    /**
     * Maps the JSON key phone_number onto this camel-case field; without the annotation Gson would
     * look for a key named phoneNumber.
     */
    @SerializedName("phone_number")
    public String phoneNumber;

    /**
     * Reads the email and then the phone number, mirroring writeToParcel; a null phone number
     * round-trips as null.
     */
    protected ResetPasswordModel(Parcel in) {
        email = in.readString();
        phoneNumber = in.readString();
    }

    public static final Creator<ResetPasswordModel> CREATOR = new Creator<ResetPasswordModel>() {
        @Override
        public ResetPasswordModel createFromParcel(Parcel in) {
            return new ResetPasswordModel(in);
        }

        @Override
        public ResetPasswordModel[] newArray(int size) {
            return new ResetPasswordModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(phoneNumber);
    }
}
