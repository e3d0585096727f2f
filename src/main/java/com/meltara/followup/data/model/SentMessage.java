/*
 * Records one outgoing message: its text, subject, email addresses or phone number, identifiers,
 * status code, operator, type and several time fields kept as strings. All of these are copied
 * through a Parcel.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SentMessage implements Parcelable {
    public int id;
    public String message;
    public String subject;
    public String emails;
    public String phone_number;
    public String message_id;
    public int status_code;
    public String operator;
    public int foreign_id;
    public String sent_at;
    public int type;
    public String seen;
    public String created_at;
    public String updated_at;

    /**
     * Reads four ints and ten strings, interleaved in writeToParcel's order. Reading an int where
     * a string was written would shift every later field.
     */
    protected SentMessage(Parcel in) {
        id = in.readInt();
        message = in.readString();
        subject = in.readString();
        emails = in.readString();
        phone_number = in.readString();
        message_id = in.readString();
        status_code = in.readInt();
        operator = in.readString();
        foreign_id = in.readInt();
        sent_at = in.readString();
        type = in.readInt();
        seen = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
    }

    public static final Creator<SentMessage> CREATOR = new Creator<SentMessage>() {
        @Override
        public SentMessage createFromParcel(Parcel in) {
            return new SentMessage(in);
        }

        @Override
        public SentMessage[] newArray(int size) {
            return new SentMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * sent_at, seen, created_at and updated_at travel as plain strings, so they come back exactly
     * as stored, without any date parsing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(message);
        dest.writeString(subject);
        dest.writeString(emails);
        dest.writeString(phone_number);
        dest.writeString(message_id);
        dest.writeInt(status_code);
        dest.writeString(operator);
        dest.writeInt(foreign_id);
        dest.writeString(sent_at);
        dest.writeInt(type);
        dest.writeString(seen);
        dest.writeString(created_at);
        dest.writeString(updated_at);
    }
}
