/*
 * Tells RecyclerView's DiffUtil how two snapshots of inspection items differ, so an adapter can
 * update only the rows that changed. DiffUtil reads both sizes, pairs items with areItemsTheSame,
 * checks the matched pairs with areContentsTheSame, and calls getChangePayload for pairs whose
 * contents differ. Both lists are held by reference and must not change while the diff runs.
 */
package com.meltara.followup.retrofit;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.meltara.followup.data.model.InspectionToDoSelected;

import java.util.List;

public class InspectionListDiffCallback extends DiffUtil.Callback {
    private final List<InspectionToDoSelected> mOldList;
    private final List<InspectionToDoSelected> mNewList;

    public InspectionListDiffCallback(List<InspectionToDoSelected> oldList,
                                      List<InspectionToDoSelected> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Status is part of identity here, so an item whose status_of_inspection_item changes
        // counts as removed and reinserted rather than changed, and its row is rebound in full.
        return mOldList.get(oldItemPosition).id ==
                mNewList.get(newItemPosition).id && mOldList.get(oldItemPosition).status_of_inspection_item
                .equals(mNewList.get(newItemPosition).status_of_inspection_item);


    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        InspectionToDoSelected oldItem = mOldList.get(oldItemPosition);
        InspectionToDoSelected newItem = mNewList.get(newItemPosition);

        return oldItem.id == newItem.id && oldItem.isUploading == newItem.isUploading && oldItem.status_of_inspection_item
                .equals(newItem.status_of_inspection_item);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        final InspectionToDoSelected oldItem = mOldList.get(oldItemPosition);
        final InspectionToDoSelected newItem = mNewList.get(newItemPosition);

        Bundle diff = new Bundle();
        // True only when the flag differs. For example, old false gives !false = true, which
        // equals a new value of true. The payload lets the adapter update just that part instead
        // of rebinding the whole row.
        if (!oldItem.isUploading == newItem.isUploading) {
            diff.putBoolean("isUploading", oldItem.isUploading);
        }

        // Returning null means there is no partial update, so DiffUtil falls back to a full rebind
        // of the row.
        if (diff.size() == 0) {
            return null;
        }
        return diff;
    }
}
