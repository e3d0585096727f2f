/*
 * Parcelable user profile with first and last name, phone number and email, nested in the login
 * and order-created responses. Gson fills the snake_case fields by name, and parcelling moves them
 * in one fixed order.
 */
package com.meltara.followup.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {
    public String first_name;
    public String last_name;
    public String phone_number;
    public String email;

    /**
     * Stores the camel-case parameters in the snake_case fields; for example, phoneNumber goes
     * into phone_number.
     */
    public UserModel(String firstName, String lastName, String phoneNumber, String email) {
        this.first_name = firstName;
        this.last_name = lastName;
        this.phone_number = phoneNumber;
        this.email = email;
    }

    /**
     * Reads first name, last name, phone and email, matching writeToParcel. All four are strings,
     * so swapping two reads would silently swap their values rather than fail.
     */
    protected UserModel(Parcel in) {
        first_name = in.readString();
        last_name = in.readString();
        phone_number = in.readString();
        email = in.readString();
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(phone_number);
        dest.writeString(email);
    }
}
