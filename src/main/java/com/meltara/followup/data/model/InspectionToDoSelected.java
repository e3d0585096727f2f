/*
 * Parcelable checklist item carrying its texts, flags, service and task lists, stored files, form
 * fields and on-device photos. Gson fills everything except the transient photo list, so code that
 * adds photos calls setDeviceImages first to create that list, then setDeviceImage once per photo.
 * writeToParcel and the Parcel constructor move all sixteen fields in the same order, so on-device
 * photos survive when the item is passed between screens.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.followup.photoitem.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One checklist item of an order. Lists start empty. deviceImages holds the photos taken on the
 * device; it is parcelled but kept out of Gson (transient).
 */
public class InspectionToDoSelected implements Parcelable {
    public int id;
    public String name;
    public String title;
    public String description;
    public String type;
    public String status_of_inspection_item;
    public boolean mandatory;
    public boolean disabled;
    public boolean isUploading;
    public ArrayList<InspectionTasksModel> services = new ArrayList<>();
    public ArrayList<InspectionTasksModel> tasks = new ArrayList<>();
    public ArrayList<InspectionTasksModel> tasks_accepted = new ArrayList<>();
    public ArrayList<InspectionFilesModel> files = new ArrayList<>();
    public ArrayList<InspectionFields> fields = new ArrayList<>();
    public ArrayList<InspectionFields> referent_fields = new ArrayList<>();
    private transient ArrayList<PhotoItem> deviceImages;

    /**
     * Gson uses this constructor, so the field initializers run and list fields absent from the
     * JSON stay empty rather than null, while deviceImages stays null.
     */
    public InspectionToDoSelected() {
    }

    /**
     * The read order must match writeToParcel.
     */
    protected InspectionToDoSelected(Parcel in) {
        id = in.readInt();
        name = in.readString();
        title = in.readString();
        description = in.readString();
        type = in.readString();
        status_of_inspection_item = in.readString();
        mandatory = in.readByte() != 0;
        disabled = in.readByte() != 0;
        isUploading = in.readByte() != 0;
        // createTypedArrayList returns null for a list that was written as null, so a null list on
        // the writing side stays null here instead of becoming empty.
        services = in.createTypedArrayList(InspectionTasksModel.CREATOR);
        tasks = in.createTypedArrayList(InspectionTasksModel.CREATOR);
        tasks_accepted = in.createTypedArrayList(InspectionTasksModel.CREATOR);
        files = in.createTypedArrayList(InspectionFilesModel.CREATOR);
        fields = in.createTypedArrayList(InspectionFields.CREATOR);
        referent_fields = in.createTypedArrayList(InspectionFields.CREATOR);
        // A null deviceImages written by writeToParcel reads back as null, so setDeviceImages is
        // still needed after unparcelling.
        deviceImages = in.createTypedArrayList(PhotoItem.CREATOR);
    }

    public static final Creator<InspectionToDoSelected> CREATOR = new Creator<InspectionToDoSelected>() {
        @Override
        public InspectionToDoSelected createFromParcel(Parcel in) {
            return new InspectionToDoSelected(in);
        }

        @Override
        public InspectionToDoSelected[] newArray(int size) {
            return new InspectionToDoSelected[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public List<InspectionFilesModel> getFiles() {
        return files;
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change this item. It is null
     * until setDeviceImages runs or a parcel carried photos.
     */
    public List<PhotoItem> getDeviceImages() {
        return deviceImages;
    }

    /**
     * Creates the device-image list when there is none yet (after Gson, which skips it).
     */
    public void setDeviceImages() {
        if (deviceImages == null) {
            deviceImages = new ArrayList<>();
        }
    }

    /**
     * Throws NullPointerException if setDeviceImages has not run. Duplicates are not checked, so
     * adding the same item twice stores it twice.
     */
    public void setDeviceImage(PhotoItem photoItem) {
        deviceImages.add(photoItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeString(status_of_inspection_item);
        dest.writeByte((byte) (mandatory ? 1 : 0));
        dest.writeByte((byte) (disabled ? 1 : 0));
        dest.writeByte((byte) (isUploading ? 1 : 0));
        dest.writeTypedList(services);
        dest.writeTypedList(tasks);
        dest.writeTypedList(tasks_accepted);
        dest.writeTypedList(files);
        dest.writeTypedList(fields);
        dest.writeTypedList(referent_fields);
        dest.writeTypedList(deviceImages);
    }
}
