/*
 * Carries an order id and an order model across Android components as a Parcelable.
 */
package com.meltara.followup.data.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.followup.data.model.OrderModel;

public class FinishTaskRequest implements Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them, order_id then order; reordering
     * only one side corrupts both values.
     */
    protected FinishTaskRequest(Parcel in) {
        order_id = in.readInt();
        order = in.readParcelable(OrderModel.class.getClassLoader());
    }

    public static final Creator<FinishTaskRequest> CREATOR = new Creator<FinishTaskRequest>() {
        @Override
        public FinishTaskRequest createFromParcel(Parcel in) {
            return new FinishTaskRequest(in);
        }

        @Override
        public FinishTaskRequest[] newArray(int size) {
            return new FinishTaskRequest[size];
        }
    };

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }



    public int order_id;

    public OrderModel order;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.order_id);
        // The nested order is written with no flags, and the read side supplies the OrderModel
        // class loader so the order can be rebuilt.
        parcel.writeParcelable(this.order, 0);
    }
}
