/*
 * The adapter for the filter dialog's chip list. It always shows the full StatusType.getItems()
 * catalogue and marks a chip as selected when that status is in the selectedStatuses list it was
 * given. Taps are not handled here; they go to onSubItemClicked. FilterDialog then changes the
 * list and calls setItemList to redraw.
 */
package com.meltara.followup.homepage.overview.filters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.followup.R;
import com.meltara.followup.data.model.StatusType;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.ViewHolder> {

    private Context mContext;
    /**
     * selectedStatuses is the caller's list and is read on every bind. It must be non-null,
     * because bindItem calls contains on it.
     */
    private List<StatusType> mItemTypes, selectedStatuses;
    private OnItemClickListener mOnItemClickListener;
    private int mSelectedItemPosition = -1;

    public FilterItemAdapter(Context context, List<StatusType> selectedStatuses, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mItemTypes = StatusType.getItems();
        this.selectedStatuses = selectedStatuses;
    }

    @Override
    public FilterItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
        return new FilterItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterItemAdapter.ViewHolder holder, int i) {
        StatusType statusTypeItem = mItemTypes.get(i);
        // Set flex values
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // This applies only when the RecyclerView uses a FlexboxLayoutManager. A flex shrink of 0
        // stops a chip being squeezed narrower than its content in a full row, and FLEX_END places
        // it at the end of the row's cross axis.
        if (params instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxParams = (FlexboxLayoutManager.LayoutParams) params;
            flexboxParams.setFlexShrink(0.0f);
            flexboxParams.setAlignSelf(AlignItems.FLEX_END);
        }
        holder.bindItem(statusTypeItem);
    }

    @Override
    public int getItemCount() {
        return mItemTypes != null ? mItemTypes.size() : 0;
    }

    /**
     * Replaces both lists and redraws every row. Passing the same selection list again still
     * refreshes highlights after that list has been changed.
     */
    public void setItemList(List<StatusType> statusType, List<StatusType> selectedStatusType){
        mItemTypes = statusType;
        selectedStatuses = selectedStatusType;
        notifyDataSetChanged();
    }


    public void resetSelectedItem() {
        mSelectedItemPosition = -1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemTitleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemTitleTextView = itemView.findViewById(R.id.status_button);
        }

        void bindItem(StatusType item) {
            mItemTitleTextView.setText(item.getNameRes());
            // A test of list membership, by StatusType equality, decides the highlight on each
            // bind.
            if (selectedStatuses.contains(item)) {
                selectItem();
            } else {
                deselectItem();
            }
            // The click only reports the status. The highlight changes only after the listener
            // updates the list and the rows are bound again.
            mItemTitleTextView.setOnClickListener(v -> mOnItemClickListener.onSubItemClicked(item));
        }

        void selectItem() {
            mItemTitleTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.filter_save_background));
            mItemTitleTextView.setTextColor(Color.parseColor("#21C87E"));
        }

        void deselectItem() {
            mItemTitleTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.plate_number_background));
            mItemTitleTextView.setTextColor(Color.parseColor("#606767"));
        }
    }

    public interface OnItemClickListener {
        void onSubItemClicked(StatusType statusType);
    }
}
