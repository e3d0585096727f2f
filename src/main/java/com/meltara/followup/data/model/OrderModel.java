/*
 * An order with its id, status, car, tasks, accepted tasks, status history and attached files, all
 * copied through a Parcel. Gson maps the JSON keys tasks_accepted and order_status onto the
 * camel-case fields that carry those annotations.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderModel implements Parcelable {
    public int id;
    public String status;
    public CarModel car;
    /**
     * tasks and tasksAccepted hold the same element type. After a trip through a Parcel, each list
     * holds its own new objects, so a task present in both lists becomes two separate copies.
     */
    public ArrayList<InspectionTasksModel> tasks;
    @SerializedName("tasks_accepted")
    public ArrayList<InspectionTasksModel> tasksAccepted;
    @SerializedName("order_status")
    public ArrayList<OrderStatusModel> orderStatus;
    public ArrayList<InspectionFilesModel> files;

    /**
     * Reads in writeToParcel's order: id, status and car, then the four typed lists, each through
     * its element type's CREATOR.
     */
    protected OrderModel(Parcel in) {
        id = in.readInt();
        status = in.readString();
        car = in.readParcelable(CarModel.class.getClassLoader());
        tasks = in.createTypedArrayList(InspectionTasksModel.CREATOR);
        tasksAccepted = in.createTypedArrayList(InspectionTasksModel.CREATOR);
        orderStatus = in.createTypedArrayList(OrderStatusModel.CREATOR);
        files = in.createTypedArrayList(InspectionFilesModel.CREATOR);
    }

    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };

    public ArrayList<InspectionTasksModel> getTasksAccepted() {
        return tasksAccepted;
    }

    public void setTasksAccepted(ArrayList<InspectionTasksModel> tasksAccepted) {
        this.tasksAccepted = tasksAccepted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any null list is written as size -1 and comes back as null rather than as an empty list.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(status);
        parcel.writeParcelable(car, i);
        parcel.writeTypedList(tasks);
        parcel.writeTypedList(tasksAccepted);
        parcel.writeTypedList(orderStatus);
        parcel.writeTypedList(files);
    }
}
