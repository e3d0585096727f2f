/*
 * Feeds the inspection rows to a RecyclerView. It picks one of three layouts and view holders from
 * the code that each row returns from getItemType, and forwards taps to the
 * OnListItemClickListener given at construction. updateListItems replaces the whole backing list
 * and redraws every row. Rows are cast to ProblemItem when they are bound or unwrapped, so the
 * list must hold only ProblemItem instances; any other subclass fails with ClassCastException.
 */
package com.meltara.followup.inspections.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.inspectionitems.InspectionListItem;
import com.meltara.followup.inspectionitems.ProblemItem;
import com.meltara.followup.retrofit.InspectionListDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class InspectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once in the constructor and afterwards only cleared and refilled, never reassigned.
     */
    private ArrayList<InspectionListItem> mListItems;
    private Context mContext;
    private OnListItemClickListener mOnListItemClickListener;

    /**
     * Not-checked rows report onItemClicked from the row body and the add button, and
     * onCheckItemClicked from the status button. Problem rows report onEditItemClicked. Finished
     * rows report onNotCheckItemClicked from their button.
     */
    public interface OnListItemClickListener{
        void onItemClicked(InspectionToDoSelected listModel);
        void onEditItemClicked(InspectionToDoSelected model);
        void onFinishedItemClicked();
        void onNotCheckItemClicked(InspectionToDoSelected checkItem, int position);
        void onCheckItemClicked(InspectionToDoSelected listModel, int position);
    }

    public InspectionListAdapter(Context context, OnListItemClickListener listener) {
        mContext = context;
        mListItems = new ArrayList<>();
        mOnListItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The viewType comes from getItemViewType, which is the row's getItemType code. Any code
        // other than the three constants falls through to the null return below.
        if (InspectionListItem.NOT_CHECKED_ITEM == viewType) {
            View view = layoutInflater.inflate(R.layout.new_inspection_item, parent, false);
            return new InspectionItemViewHolder(view);
            }else if (InspectionListItem.PROBLEM_ITEM == viewType) {
            View view = layoutInflater.inflate(R.layout.edit_inspection_item, parent, false);
            return new InspectionEditItemViewHolder(view);
        } else if (viewType == InspectionListItem.FINISHED_ITEM) {
            View view = layoutInflater.inflate(R.layout.inspection_finished_item, parent, false);
            return new InspectionFinishedItemViewHolder(view);
        }

        return null;
    }

    public void updateListItems(ArrayList<InspectionListItem> listItems) {
        DiffUtil.calculateDiff(new InspectionListDiffCallback(getInspectionToDo(mListItems), getInspectionToDo(listItems)));

        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not change the displayed rows until the next update.
        mListItems.clear();
        mListItems.addAll(listItems);

        // Redraws and rebinds every row, which also refreshes the positions that the click
        // handlers captured.
        notifyDataSetChanged();
    }
    /**
     * Unwraps each row's inspection record and keeps the input order, skipping rows whose type is
     * none of the three constants. Each branch writes back the same type it just read, so the rows
     * are left as they were.
     */
    private ArrayList<InspectionToDoSelected> getInspectionToDo(List<InspectionListItem> inspectionListItemList) {
        ArrayList<InspectionToDoSelected> mList = new ArrayList<>();
        for (InspectionListItem obj : inspectionListItemList) {
            ProblemItem problemItem = (ProblemItem) obj;
            if (obj.getItemType() == InspectionListItem.NOT_CHECKED_ITEM) {
                problemItem.setInspectionListItem(InspectionListItem.NOT_CHECKED_ITEM);
                mList.add(problemItem.getmInspection());
            } else if (obj.getItemType() == InspectionListItem.PROBLEM_ITEM) {
                problemItem.setInspectionListItem(InspectionListItem.PROBLEM_ITEM);
                mList.add(problemItem.getmInspection());
            } else if (obj.getItemType() == InspectionListItem.FINISHED_ITEM) {
                problemItem.setInspectionListItem(InspectionListItem.FINISHED_ITEM);
                mList.add(problemItem.getmInspection());
            }
        }
        return mList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InspectionListItem listItem = mListItems.get(position);

        // The type is read from the same row that was used when the holder was created, so each
        // cast below matches the holder built in onCreateViewHolder.
        int viewType = getItemViewType(position);

        // The cast assumes every row is a ProblemItem, as the presenter builds them.
        ProblemItem problemItem = (ProblemItem) listItem;
        if (viewType == InspectionListItem.NOT_CHECKED_ITEM) {
            InspectionToDoSelected checkItem = problemItem.getmInspection();
            ((InspectionItemViewHolder) holder).bindItems(checkItem, position);

        } else if (viewType == InspectionListItem.PROBLEM_ITEM) {
            InspectionToDoSelected editItem = problemItem.getmInspection();
            ((InspectionEditItemViewHolder) holder).bindItems(editItem);
        } else if (viewType == InspectionListItem.FINISHED_ITEM) {
            InspectionToDoSelected doSelected = problemItem.getmInspection();
            ((InspectionFinishedItemViewHolder) holder).bindItems(doSelected, position);
        }
    }
    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        InspectionListItem item = mListItems.get(position);
        return item.getItemType();
    }

    /**
     * Row for an item whose status is ok; it shows the name with a fixed image.
     */
    class InspectionFinishedItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private ImageView mImage;

        private AppCompatButton mButton;
        InspectionFinishedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.service_name);
            mImage = itemView.findViewById(R.id.wheels_image);
            // Explicit cast; the R.id.image_status view in this layout must be an AppCompatButton.
            mButton = (AppCompatButton) itemView.findViewById(R.id.image_status);
        }

        public void bindItems(InspectionToDoSelected inspectionToDoSelected, int pos) {
           mTitle.setText(inspectionToDoSelected.name);
            mImage.setImageResource(R.drawable.ic_wheels);
            // pos is the position at bind time and stays correct because every update rebinds all
            // rows.
            mButton.setOnClickListener(view -> mOnListItemClickListener.onNotCheckItemClicked(inspectionToDoSelected, pos));
        }
    }

    /**
     * Row for an item that has not been checked; it marks mandatory items in its title and offers
     * the add and check actions.
     */
    class InspectionItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView addButton;
        private TextView requiredText;
        private TextView numberOfPhotos;
        private ConstraintLayout item;
        private ImageView mImage;
        private ImageView requiredImg;
        private ImageButton checkStatusOk;
        private TextView servicesNumber;
        InspectionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.textView1);
            numberOfPhotos = itemView.findViewById(R.id.textView2);
            mImage = itemView.findViewById(R.id.wheels_image);
            addButton = itemView.findViewById(R.id.add_button);
            item = itemView.findViewById(R.id.item);
            checkStatusOk = itemView.findViewById(R.id.image_status);
            requiredText = itemView.findViewById(R.id.required_text);
            requiredImg = itemView.findViewById(R.id.required_image);
        }
        /**
         * Wraps text in a font tag for Html.fromHtml; for example, (" *", "#c41a1a") gives "<font
         * color=#c41a1a> *</font>".
         */
        private String getColoredSpanned(String text, String color) {
            return "<font color=" + color + ">" + text + "</font>";
        }
        public void bindItems(InspectionToDoSelected inspectionToDoSelected, int position) {
            item.setOnClickListener(view -> mOnListItemClickListener.onItemClicked(inspectionToDoSelected));
            // Returns false, so the touch is not consumed and the click listener set above still
            // fires.
            item.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            addButton.setOnClickListener(view -> mOnListItemClickListener.onItemClicked(inspectionToDoSelected));
            // Mandatory items get a red asterisk after the name; the required image is hidden in
            // both branches.
            if (inspectionToDoSelected.mandatory) {
                String coloredRequired = getColoredSpanned(" *", "#c41a1a");
                requiredImg.setVisibility(View.GONE);
                // The name goes through Html.fromHtml, so any markup inside the name is rendered
                // rather than shown as plain text.
                mTitle.setText(Html.fromHtml(inspectionToDoSelected.name + coloredRequired));
            } else {
                requiredImg.setVisibility(View.GONE);
                mTitle.setText(Html.fromHtml(inspectionToDoSelected.name));
            }
            checkStatusOk.setOnClickListener(view -> mOnListItemClickListener.onCheckItemClicked(inspectionToDoSelected, position));
        }
    }

    /**
     * Row for an item with status problem or information. It shows an upload animation or the
     * photo count, plus the number of added services. mNumberOfServices and requiredText both
     * refer to the same R.id.required_text view.
     */
    class InspectionEditItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private ConstraintLayout item;
        private ImageView mWheels;
        private TextView mNumberOfServices;
        private TextView addService;
        private ImageView requiredImg;
        private ImageButton status;
        private TextView numberOfImages;
        private TextView requiredText;
        private LottieAnimationView animationView;
         private ImageView images;
        InspectionEditItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.textView1);
            mWheels = itemView.findViewById(R.id.wheels_image);
            addService = itemView.findViewById(R.id.add_button);
            status = itemView.findViewById(R.id.image_status);
            item = itemView.findViewById(R.id.item);
            mNumberOfServices = itemView.findViewById(R.id.required_text);
            numberOfImages = itemView.findViewById(R.id.textView2);
            requiredText = itemView.findViewById(R.id.required_text);
            requiredImg = itemView.findViewById(R.id.required_image);
            animationView = (LottieAnimationView) itemView.findViewById(R.id.animation_view);
            images = itemView.findViewById(R.id.imageView);
        }

        public void bindItems(InspectionToDoSelected inspectionToDoSelected) {

            // While an upload is running, the animation replaces the photo count and icon;
            // otherwise the animation is hidden and the count and icon are shown.
            if (inspectionToDoSelected.isUploading){
                animationView.setVisibility(View.VISIBLE);
                numberOfImages.setVisibility(View.GONE);
                images.setVisibility(View.GONE);
            }else{
                animationView.setVisibility(View.GONE);
                numberOfImages.setVisibility(View.VISIBLE);
                images.setVisibility(View.VISIBLE);
            }
           mTitle.setText(inspectionToDoSelected.name);
            if(inspectionToDoSelected != null){
                // files and tasks must be non-null. For example, 3 files and 2 tasks give "(3)"
                // and "2 services added".
                numberOfImages.setText("("+inspectionToDoSelected.files.size()+")");
                mNumberOfServices.setText(inspectionToDoSelected.tasks.size()+" services added");
            }
            mWheels.setImageResource(R.drawable.ic_wheels);
            // The row body and the add button both open the item for editing.
            item.setOnClickListener(view -> mOnListItemClickListener.onEditItemClicked(inspectionToDoSelected));
            addService.setOnClickListener(view -> mOnListItemClickListener.onEditItemClicked(inspectionToDoSelected));
        }


    }

}
