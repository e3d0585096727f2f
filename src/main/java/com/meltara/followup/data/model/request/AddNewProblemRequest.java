/*
 * Request body for problem-related calls that is both Gson-mapped and Parcelable. The
 * SerializedName annotations give id, inspectionItemId and checkListId the JSON names order_id,
 * inspection_item_id and checklist_id. Each constructor fills a different subset of fields, and
 * anything it leaves unset keeps its Java default of 0 or null. writeToParcel and the Parcel
 * constructor must keep the same field order, with checkListId last.
 */
package com.meltara.followup.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.followup.data.model.InspectionFields;
import com.meltara.followup.data.model.InspectionFilesModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddNewProblemRequest implements Parcelable {
    @SerializedName("order_id")
    public int id;
    @SerializedName("inspection_item_id")
    public int inspectionItemId;
    public String status;
    public String title;
    public String description;
    public String type;
    public ArrayList<InspectionFields> fields;
    public List<InspectionTasksModel> services;
    @SerializedName("checklist_id")
    public int checkListId;
    public ArrayList<InspectionFilesModel> files;

    /**
     * Sets every field except checkListId, which stays 0. The given lists are stored by reference,
     * and files starts as an empty list rather than null.
     */
    public AddNewProblemRequest(int id, int inspectionItemId, String status, String title, String description, String type, ArrayList<InspectionFields> inspectionFields, List<InspectionTasksModel> services) {
        this.id = id;
        this.inspectionItemId = inspectionItemId;
        this.status = status;
        this.title = title;
        this.description = description;
        this.type = type;
        this.fields = inspectionFields;
        this.services = services;
        this.files = new ArrayList<>();
    }

    /**
     * Sets only the checklist id, title, description and fields. Here id and inspectionItemId stay
     * 0, status, type and services stay null, and files is an empty list.
     */
    public AddNewProblemRequest(int checkListId, String title, String description, ArrayList<InspectionFields> fields) {
        this.checkListId = checkListId;
        this.title = title;
        this.description = description;
        this.fields = fields;
        this.files = new ArrayList<>();
    }

    /**
     * Reads in the same order writeToParcel writes: two ints, four strings, then fields, services,
     * files and checkListId. A list written as null by writeTypedList comes back as null from
     * createTypedArrayList.
     */
    protected AddNewProblemRequest(Parcel in) {
        id = in.readInt();
        inspectionItemId = in.readInt();
        status = in.readString();
        title = in.readString();
        description = in.readString();
        type = in.readString();
        fields = in.createTypedArrayList(InspectionFields.CREATOR);
        services = in.createTypedArrayList(InspectionTasksModel.CREATOR);
        files = in.createTypedArrayList(InspectionFilesModel.CREATOR);
        checkListId = in.readInt();
    }

    public static final Creator<AddNewProblemRequest> CREATOR = new Creator<AddNewProblemRequest>() {
        @Override
        public AddNewProblemRequest createFromParcel(Parcel in) {
            return new AddNewProblemRequest(in);
        }

        @Override
        public AddNewProblemRequest[] newArray(int size) {
            return new AddNewProblemRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(inspectionItemId);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeTypedList(fields);
        dest.writeTypedList(services);
        dest.writeTypedList(files);
        dest.writeInt(checkListId);
    }

    /**
     * Sets only id and status. Every other field keeps its default, including a null files list
     * and null fields and services.
     */
    public AddNewProblemRequest(int id, String status) {
        this.id = id;
        this.status = status;
    }

    /**
     * Only id is set; both int ids besides it are 0 and all three lists are null.
     */
    public AddNewProblemRequest(int id) {
        this.id = id;
    }

    /**
     * Stores the caller's files list itself rather than a copy, so later changes to that list show
     * up in this request. Here status, title, description, type, fields and services stay null.
     */
    public AddNewProblemRequest(int id, int inspectionItemId, ArrayList<InspectionFilesModel> files) {
        this.id = id;
        this.inspectionItemId = inspectionItemId;
        this.files = files;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInspectionItemId() {
        return inspectionItemId;
    }

    public void setInspectionItemId(int inspectionItemId) {
        this.inspectionItemId = inspectionItemId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<InspectionTasksModel> getServices() {
        return services;
    }

    /**
     * Accepts only an ArrayList, although the field and getServices use the wider List type.
     */
    public void setServices(ArrayList<InspectionTasksModel> services) {
        this.services = services;
    }
}
