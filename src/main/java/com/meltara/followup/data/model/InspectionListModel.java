/*
 * Represents one inspection as the app lists it. It holds the inspection's id and status, car,
 * order, selected and unchecked inspection items, status history, services, sent messages, the
 * inspecting user and a local isUploading flag. It can be built empty and filled through setters,
 * or rebuilt from a Parcel. Getters return the stored lists themselves, so changes made through
 * them alter this object. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because a Parcel carries values by position only.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.followup.data.model.response.UserModel;

import java.util.ArrayList;
import java.util.Date;

public class InspectionListModel implements Parcelable {
    public int id;
    public String status;
    public CarModel car;
    public Date created_at;
    public ArrayList<InspectionToDoSelected> items_inspection_selected;
    /**
     * Typed as Object, so it keeps whatever shape it was given; callers must check its runtime
     * type before using it.
     */
    public Object mileage;
    public ArrayList<InspectionToDoSelected> items_inspection_not_checked;
    public ArrayList<OrderStatusModel> order_status;
    public ArrayList<InspectionTasksModel> services;
    public OrderModel order;
    /**
     * Set locally through setUploading and carried through a Parcel as one byte.
     */
    public boolean isUploading;
    public ArrayList<SentMessage> sent_message;
    private UserModel inspected_by;

    /**
     * Nested models come back through their own CREATORs. readParcelable is given the class loader
     * of the declared type, which Android needs to locate the class named in the parcel.
     */
    protected InspectionListModel(Parcel in) {
        id = in.readInt();
        status = in.readString();
        car = in.readParcelable(CarModel.class.getClassLoader());
        items_inspection_selected = in.createTypedArrayList(InspectionToDoSelected.CREATOR);
        items_inspection_not_checked = in.createTypedArrayList(InspectionToDoSelected.CREATOR);
        order_status = in.createTypedArrayList(OrderStatusModel.CREATOR);
        services = in.createTypedArrayList(InspectionTasksModel.CREATOR);
        order = in.readParcelable(OrderModel.class.getClassLoader());
        isUploading = in.readByte() != 0;
        sent_message = in.createTypedArrayList(SentMessage.CREATOR);
        inspected_by = in.readParcelable(UserModel.class.getClassLoader());
    }

    public static final Creator<InspectionListModel> CREATOR = new Creator<InspectionListModel>() {
        @Override
        public InspectionListModel createFromParcel(Parcel in) {
            return new InspectionListModel(in);
        }

        @Override
        public InspectionListModel[] newArray(int size) {
            return new InspectionListModel[size];
        }
    };

    /**
     * Leaves every reference field null, id 0 and isUploading false; callers fill it in through
     * the setters.
     */
    public InspectionListModel() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<InspectionToDoSelected> getItems_inspection_not_checked() {
        return items_inspection_not_checked;
    }

    public void setItems_inspection_not_checked(ArrayList<InspectionToDoSelected> items_inspection_not_checked) {
        this.items_inspection_not_checked = items_inspection_not_checked;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getMileage() {
        return mileage;
    }

    public void setMileage(Object mileage) {
        this.mileage = mileage;
    }

    public CarModel getCar() {
        return car;
    }

    public void setCar(CarModel car) {
        this.car = car;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public ArrayList<InspectionToDoSelected> getItems_inspection_selected() {
        return items_inspection_selected;
    }

    public void setItems_inspection_selected(ArrayList<InspectionToDoSelected> items_inspection_selected) {
        this.items_inspection_selected = items_inspection_selected;
    }

    public ArrayList<OrderStatusModel> getOrder_status() {
        return order_status;
    }

    public void setOrder_status(ArrayList<OrderStatusModel> order_status) {
        this.order_status = order_status;
    }

    public ArrayList<InspectionTasksModel> getServices() {
        return services;
    }

    public void setServices(ArrayList<InspectionTasksModel> services) {
        this.services = services;
    }

    public ArrayList<SentMessage> getSent_message() {
        return sent_message;
    }

    public void setSent_message(ArrayList<SentMessage> sent_message) {
        this.sent_message = sent_message;
    }

    public UserModel getInspected_by() {
        return inspected_by;
    }

    public void setInspected_by(UserModel inspected_by) {
        this.inspected_by = inspected_by;
    }

    public OrderModel getOrder() {
        return order;
    }

    public void setOrder(OrderModel order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(status);
        // writeParcelable stores the object's class name before its data, which is why the reader
        // needs a class loader. A null car is written as a null marker and read back as null.
        dest.writeParcelable(car, flags);
        // writeTypedList writes the size and then each element; a null list is written as -1, and
        // createTypedArrayList turns that back into null.
        dest.writeTypedList(items_inspection_selected);
        dest.writeTypedList(items_inspection_not_checked);
        dest.writeTypedList(order_status);
        dest.writeTypedList(services);
        dest.writeParcelable(order, flags);
        // The flag is stored as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (isUploading ? 1 : 0));
        dest.writeTypedList(sent_message);
        dest.writeParcelable(inspected_by, flags);
    }
}
