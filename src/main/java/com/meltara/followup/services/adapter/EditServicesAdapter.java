/*
 * Lists the tasks chosen for editing, each row showing a name, a price in kr, an optional coloured
 * label and a delete button. bindItems fills the row and wires the delete button. A delete first
 * reports the model and its position to the listener, then removes the model from the shared list
 * and refreshes all rows. The adapter works on the list it is given, not a copy, so deletions show
 * up in the caller's list.
 */
package com.meltara.followup.services.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionTasksModel;

import java.math.BigDecimal;
import java.util.List;

public class EditServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InspectionTasksModel> inspectionTasksModels;
    private OnServiceItemClickListener onServiceItemClickListener;


    public EditServicesAdapter(List<InspectionTasksModel> inspectionTasksModels, OnServiceItemClickListener onServiceItemClickListener) {
        this.inspectionTasksModels = inspectionTasksModels;
        this.onServiceItemClickListener = onServiceItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_item, parent, false);
        return new ServicesItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ServicesItemViewHolder viewHolder = (ServicesItemViewHolder) holder;
        // The bound position is passed on so the delete callback can report where the row was.
        viewHolder.bindItems(inspectionTasksModels.get(position), position);

    }

    @Override
    public int getItemCount() {
        return inspectionTasksModels.size();
    }


    public void setList(List<InspectionTasksModel> inspectionTasksModels) {
        this.inspectionTasksModels = inspectionTasksModels;
        notifyDataSetChanged();
    }


    class ServicesItemViewHolder extends RecyclerView.ViewHolder {

        private TextView serviceName;
        private TextView priceText;
        private TextView labelName;
        private ImageView deleteBtn;

        private InspectionTasksModel inspectionTaskModel;


        ServicesItemViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.textView1);
            priceText = itemView.findViewById(R.id.textView3);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);
            labelName = itemView.findViewById(R.id.label_name);

        }

        void bindItems(InspectionTasksModel inspectionTasksModel, int position) {
            if (inspectionTasksModel != null) {
                this.inspectionTaskModel = inspectionTasksModel;
                serviceName.setText(inspectionTasksModel.name);
                // Building the BigDecimal from the price's string form and stripping trailing
                // zeros drops an empty fraction. A price printed as 250.0 becomes 2.5E+2, which
                // toPlainString writes as 250, while 99.5 stays 99.5.
                BigDecimal number = new BigDecimal(String.valueOf(inspectionTasksModel.price));
                String output = number.stripTrailingZeros().toPlainString();
                priceText.setText(output + " kr");

                // A new listener replaces the old one on each bind, so a recycled row deletes the
                // model it currently shows. The captured position stays correct because every
                // delete rebinds all rows.
                deleteBtn.setOnClickListener((v) -> {
                    // The callback runs before the removal, so the listener still finds the model
                    // at that position in the shared list.
                    onServiceItemClickListener.onServiceClicked(inspectionTaskModel, position);
                    // Removes by object, so the first element equal to this model under the
                    // model's equals is the one dropped.
                    inspectionTasksModels.remove(inspectionTaskModel);
                    notifyDataSetChanged();
                });

            }

            // A null entry skips all setup, so the row keeps the text, label and delete listener
            // from its previous binding.
            if (inspectionTasksModel != null) {
                // check if Services Item has a Label
                if (inspectionTasksModel.label != null) {
                    // A label without a colour is hidden, like a missing label.
                    if (inspectionTasksModel.label.color_hex != null) {
                        labelName.setVisibility(View.VISIBLE);
                        labelName.setText(inspectionTasksModel.label.getName());
                        labelName.setTextColor(Color.parseColor("#FFFFFFFF"));
                        GradientDrawable shape = new GradientDrawable();
                        shape.setCornerRadius(9);
                        shape.setColor(Color.parseColor(inspectionTasksModel.label.color_hex));
                        shape.setStroke(3, Color.parseColor(inspectionTasksModel.label.color_hex));
                        labelName.setBackground(shape);
                    } else {
                        labelName.setVisibility(View.GONE);
                    }
                } else {
                    labelName.setVisibility(View.GONE);
                }
            }
        }
    }

    public interface OnServiceItemClickListener {
        void onServiceClicked(InspectionTasksModel model, int position);
    }
}
