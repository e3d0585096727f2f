/*
 * One page of inspections: the list under data, a meta object and pagination links. The whole page
 * is Parcelable, so it can travel between components in one piece.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InspectionOrdersModel implements Parcelable {
    public ArrayList<InspectionListModel> data;
    public CreateOrderSerializer meta;
    public InspectionLinksModel links;

    /**
     * Order must match writeToParcel: the typed list first, then meta and links, each read as a
     * Parcelable tagged with its class name.
     */
    protected InspectionOrdersModel(Parcel in) {
        data = in.createTypedArrayList(InspectionListModel.CREATOR);
        meta = in.readParcelable(CreateOrderSerializer.class.getClassLoader());
        links = in.readParcelable(InspectionLinksModel.class.getClassLoader());
    }

    public static final Creator<InspectionOrdersModel> CREATOR = new Creator<InspectionOrdersModel>() {
        @Override
        public InspectionOrdersModel createFromParcel(Parcel in) {
            return new InspectionOrdersModel(in);
        }

        @Override
        public InspectionOrdersModel[] newArray(int size) {
            return new InspectionOrdersModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(data);
        parcel.writeParcelable(meta, i);
        parcel.writeParcelable(links, i);
    }
}
