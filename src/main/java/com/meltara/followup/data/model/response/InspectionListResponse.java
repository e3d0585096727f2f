/*
 * Holds a message string and an InspectionListModel payload, each with a getter and setter. The
 * protected Parcel constructor reads message first and then data, and it rebuilds data with
 * InspectionListModel's class loader.
 */
package com.meltara.followup.data.model.response;

import android.os.Parcel;

import com.meltara.followup.data.model.InspectionListModel;

public class InspectionListResponse {

    public String message;
    public InspectionListModel data;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InspectionListModel getData() {
        return data;
    }

    public void setData(InspectionListModel data) {
        this.data = data;
    }

    protected InspectionListResponse(Parcel in) {
        message = in.readString();
        data = in.readParcelable(InspectionListModel.class.getClassLoader());
    }
}
