/*
 * Holds pagination link data: the url, label and active flag of one link, plus first, last and
 * next page strings. These are copied through a Parcel.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionLinksModel implements Parcelable {
    public String url;
    public String label;
    public boolean active;
    public String first;
    public String last;
    public String next;
    public Object prev;

    /**
     * Reads six values in writeToParcel's order; active travels as a single byte, where any
     * nonzero value means true.
     */
    protected InspectionLinksModel(Parcel in) {
        url = in.readString();
        label = in.readString();
        active = in.readByte() != 0;
        first = in.readString();
        last = in.readString();
        next = in.readString();
    }

    public static final Creator<InspectionLinksModel> CREATOR = new Creator<InspectionLinksModel>() {
        @Override
        public InspectionLinksModel createFromParcel(Parcel in) {
            return new InspectionLinksModel(in);
        }

        @Override
        public InspectionLinksModel[] newArray(int size) {
            return new InspectionLinksModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(label);
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeString(first);
        parcel.writeString(last);
        parcel.writeString(next);
    }
}
