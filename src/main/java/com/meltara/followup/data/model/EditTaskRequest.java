/*
 * Carries an order id, an inspection item id and a list of task models together as one edit
 * request. It is Parcelable, so it can be passed between Android components.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EditTaskRequest implements Parcelable {

    public int inspection_item_id;

    public int order_id;

    public ArrayList<InspectionTasksModel> services;

    /**
     * Copies services into a new ArrayList, so later changes to the caller's list do not reach
     * this request; passing a null list throws NullPointerException.
     */
    public EditTaskRequest(int order_id, int inspectionItemId, List<InspectionTasksModel> services) {
        this.inspection_item_id = inspectionItemId;
        this.order_id = order_id;
        this.services = new ArrayList<>(services);
    }

    /**
     * Reads in exactly the order writeToParcel writes: item id, order id, then the typed list. A
     * Parcel stores values by position only, so the two methods must change together.
     */
    protected EditTaskRequest(Parcel in) {
        inspection_item_id = in.readInt();
        order_id = in.readInt();
        services = in.createTypedArrayList(InspectionTasksModel.CREATOR);
    }

    public static final Creator<EditTaskRequest> CREATOR = new Creator<EditTaskRequest>() {
        @Override
        public EditTaskRequest createFromParcel(Parcel in) {
            return new EditTaskRequest(in);
        }

        @Override
        public EditTaskRequest[] newArray(int size) {
            return new EditTaskRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(inspection_item_id);
        dest.writeInt(order_id);
        dest.writeTypedList(services);
    }
}
