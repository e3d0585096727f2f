package com.meltara.followup.data.requests;

/**
 * Body of the create-order call. mileage may be "".
 */
public class PlateNumberRequest {
    public String plate_number;
    public String mileage;

    public PlateNumberRequest(String plateNumber, String mileage) {
        this.plate_number = plateNumber;
        this.mileage = mileage;
    }
}
