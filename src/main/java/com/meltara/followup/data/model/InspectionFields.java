/*
 * Describes one inspection field: its name, state, position and type, two boolean flags, and a
 * value that is either a number or text. It copies all of these through a Parcel, tagging the
 * value so the reader knows which kind to read.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InspectionFields implements Parcelable {
    public String state;
    public boolean dot;
    public String type;
    public String name;

    /**
     * Gson reads and writes this field under the JSON key uneven_wear.
     */
    @SerializedName("uneven_wear")
    public boolean unEvenWear;
    /**
     * For parceling, this holds a Double, a String or null; writeToParcel tags which kind it
     * stores.
     */
    public Object value;
    public String position;

    /**
     * Leaves dot and unEvenWear false and leaves type and value null until they are set.
     */
    public InspectionFields(String name, String state, String position) {
        this.state = state;
        this.name = name;
        this.position = position;
    }

    protected InspectionFields(Parcel in) {
        state = in.readString();
        dot = in.readByte() != 0;
        type = in.readString();
        name = in.readString();
        unEvenWear = in.readByte() != 0;
        // a marker byte tells whether the value was written as a double or a string
        if (in.readByte() != 0) {
            value = in.readDouble();
        } else {
            value = in.readString();
        }
        position = in.readString();
    }

    public static final Creator<InspectionFields> CREATOR = new Creator<InspectionFields>() {
        @Override
        public InspectionFields createFromParcel(Parcel in) {
            return new InspectionFields(in);
        }

        @Override
        public InspectionFields[] newArray(int size) {
            return new InspectionFields[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeByte((byte) (dot ? 1 : 0));
        dest.writeString(type);
        dest.writeString(name);
        dest.writeByte((byte) (unEvenWear ? 1 : 0));
        // Tag byte 1 marks a Double and 0 anything else. A null value gets tag 0 and is written as
        // a null string, so it reads back as null.
        dest.writeByte((byte) (value instanceof Double ? 1 : 0));
        if (value instanceof Double) {
            dest.writeDouble((Double) value);
        } else {
            dest.writeString((String) value);
        }
        dest.writeString(position);
    }
}
