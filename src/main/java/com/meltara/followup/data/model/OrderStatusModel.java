/*
 * Parcelable status-history entry pairing a status string with its timestamp. Getters expose both
 * fields, and parcelling always writes the status first and the date second.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One entry of an order's status history. created_at is parcelled as a Serializable, so it
 * survives a round trip (null included).
 */
public class OrderStatusModel implements Parcelable {
    public String status;
    public Date created_at;

    /**
     * Reads the status and then the date, the same order writeToParcel uses; the Serializable that
     * comes back is cast to Date.
     */
    protected OrderStatusModel(Parcel in) {
        status = in.readString();
        created_at = (Date) in.readSerializable();
    }

    public static final Creator<OrderStatusModel> CREATOR = new Creator<OrderStatusModel>() {
        @Override
        public OrderStatusModel createFromParcel(Parcel in) {
            return new OrderStatusModel(in);
        }

        @Override
        public OrderStatusModel[] newArray(int size) {
            return new OrderStatusModel[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public Date getCreated_at() {
        return created_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeSerializable(created_at);
    }
}
