/*
 * Parcelable wrapper around a single page number from a list response's paging block. The number
 * is read through getCurrent_page and can be passed between components by parcel.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging "meta" of list responses.
 */
public class CreateOrderSerializer implements Parcelable {
    public int current_page;

    /**
     * Reads one int, which is exactly what writeToParcel writes, so any added field needs the same
     * position in both methods.
     */
    protected CreateOrderSerializer(Parcel in) {
        current_page = in.readInt();
    }

    public static final Creator<CreateOrderSerializer> CREATOR = new Creator<CreateOrderSerializer>() {
        @Override
        public CreateOrderSerializer createFromParcel(Parcel in) {
            return new CreateOrderSerializer(in);
        }

        @Override
        public CreateOrderSerializer[] newArray(int size) {
            return new CreateOrderSerializer[size];
        }
    };

    public int getCurrent_page() {
        return current_page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(current_page);
    }
}
