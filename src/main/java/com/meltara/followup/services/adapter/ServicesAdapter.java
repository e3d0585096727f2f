/*
 * Lists inspection tasks with a finished or unfinished status badge and lets the user mark them
 * finished. bindItems paints each row from the model's status string and installs the click
 * handlers. When the adapter was built clickable, tapping the row or its status button moves a
 * not_finished_status task to finished_status, refreshes all rows and passes the model to the
 * listener. The status change lands on the model objects in the caller's list, since the adapter
 * keeps that list rather than a copy.
 */
package com.meltara.followup.services.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionTasksModel;

import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InspectionTasksModel> inspectionTasksModels;
    private OnServiceItemClickListener onServiceItemClickListener;
    private Context mContext;
    /**
     * Fixed at construction; false makes both the row and its status button display-only.
     */
    private boolean isClickable;


    public ServicesAdapter(List<InspectionTasksModel> inspectionTasksModels, OnServiceItemClickListener onServiceItemClickListener, Context context, boolean isClickable) {
        this.inspectionTasksModels = inspectionTasksModels;
        this.onServiceItemClickListener = onServiceItemClickListener;
        this.mContext = context;
        this.isClickable = isClickable;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_item, parent, false);
        return new ServicesItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ServicesItemViewHolder viewHolder = (ServicesItemViewHolder) holder;
        viewHolder.bindItems(inspectionTasksModels.get(position));

    }

    @Override
    public int getItemCount() {
        return inspectionTasksModels.size();
    }


    class ServicesItemViewHolder extends RecyclerView.ViewHolder {

        private TextView serviceName;
        private AppCompatButton checkBtn;
        private TextView statusText;
        private ConstraintLayout mainServiceView;

        private InspectionTasksModel inspectionTaskModel;


        ServicesItemViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.service_name);
            checkBtn = itemView.findViewById(R.id.image_status);
            statusText = itemView.findViewById(R.id.status_text2);
            mainServiceView = itemView.findViewById(R.id.mainServiceView);

        }

        void bindItems(InspectionTasksModel inspectionTasksModel) {
            if (inspectionTasksModel != null) {
                this.inspectionTaskModel = inspectionTasksModel;
                serviceName.setText(inspectionTasksModel.name);

                // Any status other than finished_status, including not_finished_status, is painted
                // as unfinished. Status must not be null here, since equals is called on it.
                if (inspectionTaskModel.status.equals("finished_status")) {
                    // Every visual property is set in both branches so a recycled row never keeps
                    // the previous task's badge, background or icon.
                    checkBtn.setBackgroundResource(R.drawable.ic_group_3235);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_rounded));
                    statusText.setTextColor(Color.parseColor("#FFFFFF"));
                    statusText.setText(R.string.finished);
                    mainServiceView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.services_selected));

                } else {
                    checkBtn.setBackgroundResource(R.drawable.ic_unselected_service);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.services_status_background));
                    statusText.setTextColor(Color.parseColor("#FFFFFF"));
                    statusText.setText(R.string.unfinished);
                    mainServiceView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.service_unselected));


                }


            }


            // Handlers are reinstalled on every bind and read inspectionTaskModel, so they act on
            // the model this holder currently shows.
            mainServiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable) {
                        // Only an unfinished task changes; a finished one is never set back. The
                        // refresh and the callback still happen on every tap.
                        if (inspectionTaskModel.status.equals("not_finished_status")) {
                            inspectionTaskModel.setStatus("finished_status");
                            statusText.setVisibility(View.VISIBLE);
                        }
                        // The refresh rebinds the rows, and that repaints this row in the finished
                        // style from the updated status.
                        notifyDataSetChanged();
                        onServiceItemClickListener.onServiceClicked(inspectionTaskModel);
                    } else {
                        // When not clickable, the first tap disables the row view, so Android
                        // delivers no further clicks to it. The model and the listener are left
                        // untouched.
                        mainServiceView.setEnabled(false);
                    }


                }
            });


            // Has the same effect as tapping the row, except that when not clickable the button
            // stays enabled and simply ignores the tap.
            checkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable) {
                        if (inspectionTaskModel.status.equals("not_finished_status")) {
                            inspectionTaskModel.setStatus("finished_status");
                            statusText.setVisibility(View.VISIBLE);
                        }
                        notifyDataSetChanged();
                        onServiceItemClickListener.onServiceClicked(inspectionTaskModel);
                    }


                }
            });

        }
    }

    /**
     * Receives the tapped model, whose status may just have been set to finished_status.
     */
    public interface OnServiceItemClickListener {
        void onServiceClicked(InspectionTasksModel model);
    }
}
