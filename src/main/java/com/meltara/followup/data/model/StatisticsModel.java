/*
 * Wraps a single EmployeeStatisticsModel so it can travel in a Parcel. writeToParcel nests it with
 * writeParcelable, passing the flags on, and the Parcel constructor restores it with
 * readParcelable. That one field is the only state carried.
 */
package com.meltara.followup.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsModel implements Parcelable {
    /**
     * readParcelable needs the class loader of EmployeeStatisticsModel to rebuild the nested
     * object, and a null written by writeParcelable reads back as null.
     */
    protected StatisticsModel(Parcel in) {
        statistic_employee = in.readParcelable(EmployeeStatisticsModel.class.getClassLoader());
    }


    public EmployeeStatisticsModel statistic_employee;

    public EmployeeStatisticsModel getEmployee_stat() {
        return statistic_employee;
    }

    public void setEmployee_stat(EmployeeStatisticsModel employee_stat) {
        this.statistic_employee = employee_stat;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(statistic_employee,i);
    }

    public static final Creator<StatisticsModel> CREATOR = new Creator<StatisticsModel>() {
        @Override
        public StatisticsModel createFromParcel(Parcel in) {
            return new StatisticsModel(in);
        }

        @Override
        public StatisticsModel[] newArray(int size) {
            return new StatisticsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
