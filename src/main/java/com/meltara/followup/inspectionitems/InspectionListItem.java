/*
 * Base type for inspection list rows, whose three constants are the row kinds that getItemType
 * reports.
 */
package com.meltara.followup.inspectionitems;

public abstract class InspectionListItem {
    public static final int FINISHED_ITEM = 0;
    public static final int NOT_CHECKED_ITEM = 1;
    public static final int PROBLEM_ITEM = 2;

    public abstract int getItemType();
}
