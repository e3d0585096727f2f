/*
 * Enumerates seven order statuses, each pairing a numeric id from 1 to 7, a string resource for
 * its display name and a string key equal to the constant's own name. valueOf(Integer) maps an id
 * back to its constant, and getItems lists all seven in id order.
 */
package com.meltara.followup.data.model;

import com.meltara.followup.R;

import java.util.Arrays;
import java.util.List;

public enum StatusType {
    draft_status(1, R.string.draft,"draft_status"),
    inspection_finished_status(2, R.string.inspection_finished_status,"inspection_finished_status"),
    sent_to_customer_status(3, R.string.sent_to_costumer_status,"sent_to_customer_status"),
    accepted_status(4, R.string.accepted,"accepted_status"),
    in_treatment_status(5, R.string.in_treatment,"in_treatment_status"),
    finished_order_status(6, R.string.finished_order_status,"finished_order_status"),
    canceled_order_status(7, R.string.cancel_status,"canceled_order_status");



    private final int id;
    private final int nameRes;
    private final String status;

    public static List<StatusType> getItems() {
        return Arrays.asList( draft_status, inspection_finished_status, sent_to_customer_status,accepted_status, in_treatment_status,finished_order_status, canceled_order_status);
    }

    /**
     * Searches values() linearly and compares ids after unboxing the argument. An id that matches
     * no constant, such as 9 or 0, returns draft_status instead of failing. A null argument throws
     * NullPointerException when it is unboxed for the comparison.
     */
    public static StatusType valueOf(Integer i) {
        return Arrays.stream(values())
                .filter(type -> type.getId() == i)
                .findAny()
                .orElse(StatusType.draft_status);
    }

    StatusType(int id, int nameRes, String status) {
        this.id = id;
        this.nameRes = nameRes;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getStatus() {
        return status;
    }

}
