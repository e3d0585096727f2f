/*
 * Parcelable holder for one plate number string, so a car can be passed between Android components
 * in a Bundle or Intent.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarModel implements Parcelable {
    public String plate_number;

    /**
     * The read order must mirror writeToParcel; with a single string nothing can misalign, but any
     * new field must be added at the same position in both methods.
     */
    protected CarModel(Parcel in) {
        plate_number = in.readString();
    }

    public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
        @Override
        public CarModel createFromParcel(Parcel in) {
            return new CarModel(in);
        }

        @Override
        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plate_number);
    }
}
