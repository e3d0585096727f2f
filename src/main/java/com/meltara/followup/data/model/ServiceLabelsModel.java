/*
 * Holds a label's colour code, numeric id and name, and carries them across Android Parcel
 * boundaries. writeToParcel writes color_hex, id and name in that order, and the Parcel
 * constructor, reached only through CREATOR, reads them back in the same order, so the two must
 * change together.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceLabelsModel implements Parcelable {
    public String color_hex;
    public int id;
    public String name;

    /**
     * A null string written by writeString is read back here as null, so color_hex and name may be
     * null after unparcelling.
     */
    protected ServiceLabelsModel(Parcel in) {
        color_hex = in.readString();
        id = in.readInt();
        name = in.readString();
    }

    public String getColor_hex() {
        return color_hex;
    }

    public void setColor_hex(String color_hex) {
        this.color_hex = color_hex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Creator<ServiceLabelsModel> CREATOR = new Creator<ServiceLabelsModel>() {
        @Override
        public ServiceLabelsModel createFromParcel(Parcel in) {
            return new ServiceLabelsModel(in);
        }

        @Override
        public ServiceLabelsModel[] newArray(int size) {
            return new ServiceLabelsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color_hex);
        dest.writeInt(id);
        dest.writeString(name);
    }
}
