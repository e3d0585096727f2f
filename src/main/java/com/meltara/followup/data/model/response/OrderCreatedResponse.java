/*
 * Holds the new order's id, status, status history and inspecting user; the JSON keys id and
 * inspected_by are renamed to camel-case fields.
 */
package com.meltara.followup.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.meltara.followup.data.model.OrderStatusModel;

import java.util.ArrayList;

/**
 * The order created from a plate number.
 */
public class OrderCreatedResponse {
    @SerializedName("id")
    public int orderId;
    public String status;
    public ArrayList<OrderStatusModel> order_status;
    @SerializedName("inspected_by")
    public UserModel inspectedBy;
}
