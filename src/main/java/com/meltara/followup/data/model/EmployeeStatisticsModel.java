/*
 * Holds one employee's first and last name with two pairs of counts, total_sent with
 * total_accepted and sent with accepted, and copies them through a Parcel. The only declared
 * constructor takes a Parcel, so inside the app instances come from CREATOR. Public setters let
 * callers change any field afterwards.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeStatisticsModel implements Parcelable {

    public String first_name;
    public String last_name;
    public int total_sent;
    public int total_accepted;
    public int sent;
    public int accepted;

    /**
     * Reads two strings and then four ints, in the same order writeToParcel writes them. Swapping
     * any two reads would put one count into another field without raising an error, because ints
     * carry no names.
     */
    protected EmployeeStatisticsModel(Parcel in) {
        first_name = in.readString();
        last_name = in.readString();
        total_sent = in.readInt();
        total_accepted = in.readInt();
        sent = in.readInt();
        accepted = in.readInt();
    }

    public static final Creator<EmployeeStatisticsModel> CREATOR = new Creator<EmployeeStatisticsModel>() {
        @Override
        public EmployeeStatisticsModel createFromParcel(Parcel in) {
            return new EmployeeStatisticsModel(in);
        }

        @Override
        public EmployeeStatisticsModel[] newArray(int size) {
            return new EmployeeStatisticsModel[size];
        }
    };

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public int getTotal_sent() {
        return total_sent;
    }

    public void setTotal_sent(int total_sent) {
        this.total_sent = total_sent;
    }

    public int getTotal_accepted() {
        return total_accepted;
    }

    public void setTotal_accepted(int total_accepted) {
        this.total_accepted = total_accepted;
    }

    public int getSent() {
        return sent;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor above; a field added on one
     * side must be added at the same position on the other.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(first_name);
        parcel.writeString(last_name);
        parcel.writeInt(total_sent);
        parcel.writeInt(total_accepted);
        parcel.writeInt(sent);
        parcel.writeInt(accepted);
    }
}
