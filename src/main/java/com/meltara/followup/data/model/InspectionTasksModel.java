/*
 * Parcelable service or task entry holding id, name, status, price, an optional label and a
 * client-side selection flag. All six fields travel through the parcel in one fixed order, so a
 * selection made on one screen survives being passed to another.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service from the catalogue or a task of an order. selected is only client state.
 */
public class InspectionTasksModel implements Parcelable {
    public int id;
    public String name;
    public String status;
    public double price;
    public ServiceLabelsModel label;
    public boolean selected;

    protected InspectionTasksModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        status = in.readString();
        price = in.readDouble();
        // writeParcelable records the label's class name, so reading it back needs a class loader
        // that can load that class. A null label comes back as null.
        label = in.readParcelable(ServiceLabelsModel.class.getClassLoader());
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<InspectionTasksModel> CREATOR = new Creator<InspectionTasksModel>() {
        @Override
        public InspectionTasksModel createFromParcel(Parcel in) {
            return new InspectionTasksModel(in);
        }

        @Override
        public InspectionTasksModel[] newArray(int size) {
            return new InspectionTasksModel[size];
        }
    };

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeDouble(price);
        dest.writeParcelable(label, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
