/*
 * Describes one stored media file by id, storage name and MIME type, and builds its full download
 * URL by prefixing the file server base. It is parcelled in the order id, name, type.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.followup.data.retrofit.RetrofitFactory;

/**
 * A stored photo or video. name is the storage key relative to the file server, type the MIME type.
 */
public class InspectionFilesModel implements Parcelable {
    public int id;
    public String name;
    public String type;

    /**
     * Sets only name and type; id stays 0.
     */
    public InspectionFilesModel(String name, String type) {
        this.name = name;
        this.type = type;
    }

    protected InspectionFilesModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
    }

    public static final Creator<InspectionFilesModel> CREATOR = new Creator<InspectionFilesModel>() {
        @Override
        public InspectionFilesModel createFromParcel(Parcel in) {
            return new InspectionFilesModel(in);
        }

        @Override
        public InspectionFilesModel[] newArray(int size) {
            return new InspectionFilesModel[size];
        }
    };

    public String getType() {
        return type;
    }

    /**
     * Plain concatenation with no separator added, so for a name "a.jpg" the result is
     * IMAGE_SERVER_URL followed directly by "a.jpg". A null name appends the text "null".
     */
    public String getImageWithBaseUrl() {
        return RetrofitFactory.IMAGE_SERVER_URL + name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
    }
}
