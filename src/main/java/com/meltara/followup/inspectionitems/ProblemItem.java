/*
 * Wraps one inspection record together with the row-kind code it reports, so this one class serves
 * all three kinds of inspection list row.
 */
package com.meltara.followup.inspectionitems;

import com.meltara.followup.data.model.InspectionToDoSelected;

public class ProblemItem extends InspectionListItem {
    private InspectionToDoSelected mInspection;
    private int inspectionListItem;

    public int getInspectionListItem() {
        return inspectionListItem;
    }

    public void setInspectionListItem(int inspectionListItem) {
        this.inspectionListItem = inspectionListItem;
    }

    public ProblemItem(InspectionToDoSelected inspection, int inspectionListItem) {
        mInspection = inspection;
        this.inspectionListItem = inspectionListItem;
    }



    public ProblemItem() {
    }

    public InspectionToDoSelected getmInspection() {
        return mInspection;
    }

    public void setmInspection(InspectionToDoSelected mInspection) {
        this.mInspection = mInspection;
    }

    @Override
    public int getItemType() {
        // The kind is whatever code was last stored and is not worked out from the wrapped record;
        // an instance built with the no-argument constructor reports 0, the FINISHED_ITEM code,
        // until a code is set.
        return inspectionListItem;
    }
}
