/*
 * Shows inspection tasks as rows the user can select, and lets them toggle each row. The host
 * fills the adapter with setServicesList. bindItems draws each row from its model's selected flag
 * and label. A tap flips that flag on every model that shares the tapped task's id, then a full
 * refresh repaints all rows. The selected flag lives on the model objects themselves, so the
 * caller's list carries the user's choices and getServicesList reads them back from there.
 */
package com.meltara.followup.services.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionTasksModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class BottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the list passed to setServicesList itself, not a copy, so toggles and removeAll act on
     * the caller's list. It starts as an empty list so getItemCount works before any data arrives.
     */
    private List<InspectionTasksModel> mItems;
    private Context mContext;
    private int mSelectedItemPosition = RecyclerView.NO_POSITION;

    private OnListItemClickListener mOnListItemClickListener;


    public BottomSheetAdapter(Context context, OnListItemClickListener listener) {
        mContext = context;
        mItems = new ArrayList<>();
        mOnListItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_item_dialog, parent, false);
        return new InspectionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates InspectionItemViewHolder.
        InspectionItemViewHolder itemViewHolder = (InspectionItemViewHolder) holder;
        itemViewHolder.bindItems(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setServicesList(List<InspectionTasksModel> servicesList) {
        mItems = servicesList;
        notifyDataSetChanged();
    }

    /**
     * On API 24 (N) and up, returns a new list of only the models whose selected flag is set.
     * Below that, it returns the backing list itself with every model, selected or not.
     */
    public List<InspectionTasksModel> getServicesList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return mItems.stream().filter(InspectionTasksModel::isSelected).collect(Collectors.toList());
        } else {
            return mItems;
        }
    }

    public void removeAll() {
        // Clears the shared list in place, which also empties the list object the caller handed to
        // setServicesList.
        mItems.clear();
        notifyDataSetChanged();
    }


    class InspectionItemViewHolder extends RecyclerView.ViewHolder {

        private TextView serviceName;
        private ImageView statusImage;
        private TextView labelName;

        private ConstraintLayout item;

        /**
         * The model last bound to this row; the click listener reads it, so it follows the
         * recycled holder to whatever row it currently shows.
         */
        private InspectionTasksModel inspectionTasksModel;


        InspectionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.service_name);
            statusImage = itemView.findViewById(R.id.image_status);
            labelName = itemView.findViewById(R.id.label_text);
            item = itemView.findViewById(R.id.item);


            // Toggles the bound model and repaints this row directly, then notifies so other rows
            // of the same task repaint too. It relies on bindItems having set inspectionTasksModel
            // before any click can happen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inspectionTasksModel.isSelected()) {
                        item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.service_unselected));
                        statusImage.setImageResource(R.drawable.ic_unselected_service);
                        // Clears the flag on every model with the tapped id, not only this one, so
                        // duplicate entries of one task stay in step.
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mItems.get(i).id == inspectionTasksModel.id) {
                                mItems.get(i).setSelected(false);
                            }
                        }
                    } else {
                        item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.services_selected));
                        statusImage.setImageResource(R.drawable.ic_group_3235);
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mItems.get(i).id == inspectionTasksModel.id) {
                                mItems.get(i).setSelected(true);
                            }
                        }
                    }
                    // The full refresh rebinds all rows, so bindItems redraws the other copies of
                    // this task from their updated flags.
                    notifyDataSetChanged();
                }
            });
        }

        void bindItems(InspectionTasksModel inspectionTasksModel) {
            this.inspectionTasksModel = inspectionTasksModel;
            serviceName.setText(inspectionTasksModel.name);

            // A label without a colour is hidden, as in EditServicesAdapter.
            if (inspectionTasksModel.label != null && inspectionTasksModel.label.color_hex != null) {
                labelName.setVisibility(View.VISIBLE);
                labelName.setText(inspectionTasksModel.label.getName());
                // Label text is white on a rounded fill with a 3px outline, both in the label's
                // own colour. Color.parseColor throws IllegalArgumentException if color_hex is not
                // a form it accepts, such as #RRGGBB or #AARRGGBB.
                labelName.setTextColor(Color.parseColor("#FFFFFFFF"));
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(9);
                shape.setColor(Color.parseColor(inspectionTasksModel.label.color_hex));
                shape.setStroke(3, Color.parseColor(inspectionTasksModel.label.color_hex));
                labelName.setBackground(shape);
            } else {
                labelName.setVisibility(View.GONE);
            }

            // Background and icon are set in both branches so a recycled holder never keeps the
            // previous row's look.
            if (inspectionTasksModel.isSelected()) {
                item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.services_selected));
                statusImage.setImageResource(R.drawable.ic_group_3235);
            } else {
                item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.service_unselected));
                statusImage.setImageResource(R.drawable.ic_unselected_service);
            }


        }

        /**
         * Repaints only the row background; the status icon and the model's selected flag are left
         * as they are.
         */
        void selectItem() {
            item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.services_selected));
        }

        void deselectItem() {
            item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.service_unselected));
        }
    }


    public interface OnListItemClickListener {
        void onItemClicked(InspectionTasksModel itemsResponse);
    }

}
