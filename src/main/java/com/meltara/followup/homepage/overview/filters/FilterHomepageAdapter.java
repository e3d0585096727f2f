/*
 * A RecyclerView adapter that shows applied status filters as removable chips. Each chip is
 * coloured by its status, and at most one chip is highlighted as tapped. Tapping a chip's title
 * stores its position, redraws all rows and reports the status through onFilterClicked. Tapping
 * the delete icon removes the status from the list, reports it through onRemoveClicked and
 * animates that row out. The adapter keeps the caller's list reference, so removals change the
 * caller's list too.
 */
package com.meltara.followup.homepage.overview.filters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.followup.R;
import com.meltara.followup.data.model.StatusType;
import com.meltara.followup.photoitem.PhotoListItem;

import java.util.List;

public class FilterHomepageAdapter  extends RecyclerView.Adapter<FilterHomepageAdapter.ViewHolder> {

    private Context mContext;
    private List<StatusType> mItemTypes;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no chip is highlighted. The value is an adapter position, and setItemList does not
     * reset it.
     */
    private int mSelectedItemPosition = -1;
    private List<PhotoListItem> mRemoveListItems;


    public FilterHomepageAdapter(Context context, List<StatusType> itemTypes, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mItemTypes = itemTypes;
    }

    @Override
    public FilterHomepageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_homepage_item, parent, false);
        return new FilterHomepageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHomepageAdapter.ViewHolder holder, int i) {
        StatusType statusTypeItem = mItemTypes.get(i);
        holder.bindItem(statusTypeItem);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItemTypes != null ? mItemTypes.size() : 0;
    }

    public void setItemList(List<StatusType> statusTypes){
        mItemTypes = statusTypes;
        notifyDataSetChanged();
    }


    /**
     * Clears the highlight index without notifying the adapter, so rows keep their look until they
     * are bound again.
     */
    public void resetSelectedItem() {
        mSelectedItemPosition = -1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemTitleTextView;
        private ImageView mDeleteButton;
        private CardView statusCardView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemTitleTextView = itemView.findViewById(R.id.status_button);
            mDeleteButton = itemView.findViewById(R.id.delete_button);
            statusCardView = itemView.findViewById(R.id.status_cardView);
        }

        void bindItem(StatusType item) {
            // The card colour depends only on the status string. A status that matches none of
            // these branches leaves the recycled card with the background it already had.
            if (item.getStatus().equals("accepted_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#3a9537"));
            } else if (item.getStatus().equals("partially_accepted_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#3a9537"));
            } else if (item.getStatus().equals("in_treatment_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#e07d09"));
            } else if (item.getStatus().equals("finished_order_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#3a9537"));
            } else if (item.getStatus().equals("draft_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#ad700b"));
            } else if (item.getStatus().equals("inspection_finished_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#2481a7"));
            } else if (item.getStatus().equals("sent_to_customer_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#2481a7"));
            } else if (item.getStatus().equals("canceled_order_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#ffcc0000"));
            }
            // The order is: remove from the list, notify the listener, then report the removal at
            // the holder's current position. Each click lambda holds its own StatusType rather
            // than an index, so the other rows still remove the right item after positions shift.
            mDeleteButton.setOnClickListener(v -> {
                mItemTypes.remove(item);
                mOnItemClickListener.onRemoveClicked(item);
                notifyItemRemoved(getAdapterPosition());
            });
            mItemTitleTextView.setText(item.getNameRes());
            // The highlight is chosen on every bind by comparing positions. Rebinding all rows
            // after a selection change therefore clears the old highlight.
            if (mSelectedItemPosition == getAdapterPosition()) {
                selectItem();
            } else {
                deselectItem();
                }
            mItemTitleTextView.setOnClickListener(v -> {
                // Only a tap on a different chip changes the index and redraws the rows. Tapping
                // the highlighted chip again still fires onFilterClicked.
                if (mSelectedItemPosition != getAdapterPosition()) {
                    mSelectedItemPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
                mOnItemClickListener.onFilterClicked(item);
                });
            }

        void selectItem() {
            mItemTitleTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.filter_save_background));
            mItemTitleTextView.setTextColor(Color.parseColor("#21C87E"));
        }

        void deselectItem() {
            mItemTitleTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.filter_item_background));
            mItemTitleTextView.setTextColor(Color.parseColor("#404040"));
        }
    }

    public interface OnItemClickListener {
        void onFilterClicked(StatusType statusType);
        void onRemoveClicked(StatusType statusType);
    }
}
