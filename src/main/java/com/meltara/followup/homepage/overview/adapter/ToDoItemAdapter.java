package com.meltara.followup.homepage.overview.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.followup.R;
import com.meltara.followup.data.model.CreateOrderSerializer;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionOrdersModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.utils.CommonUtils;
import com.google.android.material.card.MaterialCardView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class ToDoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private InspectionToDoSelected inspectionToDoSelected;
    /**
     * Receives every card click; set once in the constructor and used by the lambdas that
     * bindItems attaches to each card.
     */
    private OnListItemClickListener mOnListItemClickListener;

    /**
     * Which callback fires depends on the last order_status entry: sent_to_customer_status calls
     * onSentToCustomerClicked, the four service statuses call onToDoItemClicked, and every other
     * status, draft and inspection_finished_status included, calls onItemClicked.
     */
    public interface OnListItemClickListener {
        void onItemClicked(InspectionListModel order);

        void onToDoItemClicked(InspectionListModel order, InspectionToDoSelected inspectionToDoSelected);

        void onSentToCustomerClicked(InspectionListModel order, InspectionToDoSelected inspectionToDoSelected);
    }

    private List<InspectionListModel> mItem;
    /**
     * Overwritten by both setList and addMore, even with a null meta, so it always reflects the
     * most recent page.
     */
    public CreateOrderSerializer metaData;

    /**
     * Starts with an empty list so getItemCount returns 0 and binding is skipped until setList
     * runs.
     */
    public ToDoItemAdapter(Context context, OnListItemClickListener onListItemClickListener) {
        this.mContext = context;
        this.mItem = new ArrayList<>();
        this.mOnListItemClickListener = onListItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses plate_item whatever the viewType; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plate_item, parent, false);
        return new ToDoItemAdapter.ToDoItemViewHolder(v);
    }

    /**
     * Takes over the list object from results instead of copying it, so later addItem and addMore
     * calls change results.data. A null data list leaves the adapter with an empty list of its own.
     */
    public void setList(InspectionOrdersModel results) {
        this.mItem = results.data != null ? results.data : new ArrayList<>();
        this.metaData = results.meta;
        notifyDataSetChanged();
    }

    /**
     * Replaces every entry whose id matches, so duplicate ids are all replaced; with no match the
     * list is unchanged but the whole list is still redrawn.
     */
    public void updateItem(InspectionListModel result) {
        for (int i = 0; i < mItem.size(); i++) {
            if (mItem.get(i).getId() == result.getId()) {
                mItem.set(i, result);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts at position 0, pushing existing rows down by one, then redraws all rows.
     */
    public void addItem(InspectionListModel result) {
        mItem.add(0, result);
        notifyDataSetChanged();
    }

    public void addMore(InspectionOrdersModel results) {
        // Worked example: with 20 rows and a page of 10, previous is 20 and
        // notifyItemRangeInserted(20, 10) animates just the new rows; a null page inserts 0 rows
        // but still replaces metaData.
        int previous = mItem.size();
        metaData = results.meta;
        mItem.addAll(results.data != null ? results.data : new ArrayList<>());
        notifyItemRangeInserted(previous, mItem.size() - previous);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InspectionListModel item = mItem.get(position);

        // A ParseException from bindItems is only logged, and the card keeps whatever it had bound
        // before the failure.
        try {
            ToDoItemViewHolder myHolder = (ToDoItemViewHolder) holder;
            myHolder.bindItems(item, inspectionToDoSelected);

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // Guards against a null list, though setList and the constructor always store a non-null
        // one.
        return mItem != null ? mItem.size() : 0;
    }

    /**
     * Returns the whole days elapsed between an ISO date string and now, truncated, so a time 36
     * hours ago gives 1.
     */
    private int getTime(String created_at) {
        DateTime past = DateTime.parse(created_at);
        DateTime now = DateTime.now();
        Days d = Days.daysBetween(past, now);
        return d.getDays();
    }

    /**
     * Caches the card's child views once per inflated view so rebinding a recycled card does no
     * further lookups.
     */
    class ToDoItemViewHolder extends RecyclerView.ViewHolder {
        private TextView markTitle, statusText, dateText, finishedServices, plate_number, textView, acceptable, deviations, timeText;
        private ImageView markImage, carImage, calendar;
        private MaterialCardView item;
        private CardView statusCardView;
        private ConstraintLayout deviations_acceptable, services;
        private AppCompatImageView deliveredIcon, seenIcon;

        ToDoItemViewHolder(View itemView) {
            super(itemView);
            markTitle = itemView.findViewById(R.id.mark_title);
            statusText = itemView.findViewById(R.id.status_text);
            dateText = itemView.findViewById(R.id.date_text);
            finishedServices = itemView.findViewById(R.id.num_services);
            plate_number = itemView.findViewById(R.id.plate_text);
            markImage = itemView.findViewById(R.id.mark_image);
            carImage = itemView.findViewById(R.id.car_image);
            item = itemView.findViewById(R.id.mainView);
            statusCardView = itemView.findViewById(R.id.status_cardView);
            textView = itemView.findViewById(R.id.services_textView);
            timeText = itemView.findViewById(R.id.time_text);
            deviations = itemView.findViewById(R.id.deviations_num);
            acceptable = itemView.findViewById(R.id.acceptable_num);
            deviations_acceptable = itemView.findViewById(R.id.deviations_acceptable);
            services = itemView.findViewById(R.id.services);
            seenIcon = itemView.findViewById(R.id.seen_icon);

        }

        void bindItems(InspectionListModel model, InspectionToDoSelected inspectionToDoSelected) throws ParseException {

            // Expects model.car to be present; the counts below also expect
            // getItems_inspection_selected to return a list.
            plate_number.setText(model.car.plate_number);
            // Counts of accepted tasks, finished tasks, problem items and ok items
            int totalServices = 0;
            // Number of accepted tasks whose status is finished_status, summed across all
            // inspection items.
            int num = 0;
            int totalProblems = 0;
            int acceptableNum = 0;

            // The counts use streams, which need API 24; below it all four stay 0 and service
            // cards read 0 of 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Adds up the sizes of each item's tasks_accepted, so items with 2, 0 and 3
                // accepted tasks give 5.
                totalServices = model.getItems_inspection_selected().stream().map((x) -> x.tasks_accepted.size()).reduce(0, (Integer result, Integer i) -> result + i);

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                totalProblems = (int) model.getItems_inspection_selected().stream().filter(x -> x.status_of_inspection_item.equals("problem")).count();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                acceptableNum = (int) model.getItems_inspection_selected().stream().filter(x -> x.status_of_inspection_item.equals("ok")).count();
            }

            // Worked example: two items with 2 and 3 accepted tasks, of which 1 and 2 are
            // finished, give num 3 and the text "3 of 5 " alongside totalServices 5.
            for (int i = 0; i < model.getItems_inspection_selected().size(); i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    num = num + (int) model.getItems_inspection_selected().get(i).tasks_accepted.stream().filter(x -> x.status.equals("finished_status")).count();
                }

            }
            // Hidden first because holders are recycled; only the sent_to_customer_status branch
            // can show it again.
            seenIcon.setVisibility(View.GONE);
            // The last order_status entry is taken as the current status, so the list must not be
            // empty. Service statuses show the finished-of-total panel, while inspection statuses
            // show problem and ok counts instead. A status matching no branch leaves the badge and
            // panels as the previously bound item left them.
            if (model.order_status.get(model.order_status.size() - 1).status.equals("accepted_status")) {
                statusText.setText(R.string.accepted);
                statusCardView.setCardBackgroundColor(Color.parseColor("#3a9537"));
                deviations_acceptable.setVisibility(View.GONE);
                services.setVisibility(View.VISIBLE);
                finishedServices.setText(num + " of " + totalServices + " ");

            } else if (model.order_status.get(model.order_status.size() - 1).status.equals("partially_accepted_status")) {
                statusText.setText(R.string.partly_accepted);
                statusCardView.setCardBackgroundColor(Color.parseColor("#3a9537"));
                deviations_acceptable.setVisibility(View.GONE);
                services.setVisibility(View.VISIBLE);
                finishedServices.setText(num + " of " + totalServices + " ");

            } else if (model.order_status.get(model.order_status.size() - 1).status.equals("in_treatment_status")) {
                statusText.setText(R.string.in_treatment);
                statusCardView.setCardBackgroundColor(Color.parseColor("#e07d09"));
                deviations_acceptable.setVisibility(View.GONE);
                services.setVisibility(View.VISIBLE);
                finishedServices.setText(num + " of " + totalServices + " ");
            } else if (model.order_status.get(model.order_status.size() - 1).status.equals("finished_order_status")) {
                statusText.setText(R.string.finished_order_status);
                statusCardView.setCardBackgroundColor(Color.parseColor("#3a9537"));
                deviations_acceptable.setVisibility(View.GONE);
                services.setVisibility(View.VISIBLE);
                finishedServices.setText(num + " of " + totalServices + " ");
            } else if (model.order_status.get(model.order_status.size() - 1).status.equals("draft_status")) {
                // Draft orders have no accepted tasks to count yet, so the card swaps to the
                // deviations and acceptable numbers.
                statusText.setText(R.string.draft);
                statusCardView.setCardBackgroundColor(Color.parseColor("#ad700b"));
                deviations_acceptable.setVisibility(View.VISIBLE);
                services.setVisibility(View.GONE);
                // The leading space separates each number from the label or icon beside it in the
                // layout.
                deviations.setText(" " + totalProblems);
                acceptable.setText(" " + acceptableNum);

            } else if (model.order_status.get(model.order_status.size() - 1).status.equals("inspection_finished_status")) {
                statusText.setText(R.string.inspection_finished_status);
                statusCardView.setCardBackgroundColor(Color.parseColor("#2481a7"));
                services.setVisibility(View.GONE);
                deviations_acceptable.setVisibility(View.VISIBLE);
                deviations.setText(" " + totalProblems);
                acceptable.setText(" " + acceptableNum);

            } else if (model.order_status.get(model.order_status.size() - 1).status.equals("sent_to_customer_status")) {
                statusCardView.setCardBackgroundColor(Color.parseColor("#2481a7"));
                statusText.setText(R.string.sent_to_costumer_status);
                services.setVisibility(View.GONE);
                deviations_acceptable.setVisibility(View.VISIBLE);
                deviations.setText(" " + totalProblems);
                acceptable.setText(" " + acceptableNum);
                // Reads only the first sent message, which must exist. A non-null seen shows the
                // seen icon; otherwise status_code 1001 shows the delivered icon, and any other
                // code hides the icon.
                if ((model.sent_message.get(0).seen) != null) {
                    seenIcon.setVisibility(View.VISIBLE);
                    seenIcon.setImageResource(R.drawable.ic_seen_icon);
                } else {
                    if (model.sent_message.get(0).status_code == 1001) {
                        seenIcon.setVisibility(View.VISIBLE);
                        seenIcon.setImageResource(R.drawable.ic_delivered);
                    } else {
                        seenIcon.setVisibility(View.GONE);

                    }

                }

            }

            // Rebuilds the creation time as a UTC ISO string with three fraction digits, so that
            // Joda's DateTime.parse can read it and hand its millis to getTimeAgo.
            Date date = new Date(model.created_at.toString());
            // The pattern writes a literal Z, and the GMT zone set next makes the formatted time
            // match that UTC marker.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

            // getTimeAgo gets epoch milliseconds plus the context it needs for its text.
            String timeAgo = CommonUtils.getTimeAgo(DateTime.parse(sdf.format(date)).getMillis(), mContext);

            dateText.setText(timeAgo);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int size = model.getItems_inspection_selected().stream().map((x) -> x.tasks_accepted.size()).reduce(0, (Integer result, Integer i) -> result + i);
            }
            // The label is the same for every card, whatever the status.
            textView.setText(R.string.services_finished);


            // The listener is reassigned on every bind so a recycled card never keeps the previous
            // order's action; each lambda captures this bind's model.
            if (model.order_status.get(model.order_status.size() - 1).status.equals("sent_to_customer_status")) {
                item.setOnClickListener(view -> {
                    mOnListItemClickListener.onSentToCustomerClicked(model, inspectionToDoSelected);
                });
            } else if (model.order_status.get(model.order_status.size() - 1).status.equals("accepted_status") || model.order_status.get(model.order_status.size() - 1).status.equals("partially_accepted_status") || model.order_status.get(model.order_status.size() - 1).status.equals("in_treatment_status") || model.order_status.get(model.order_status.size() - 1).status.equals("finished_order_status")) {
                item.setOnClickListener(view -> {
                    mOnListItemClickListener.onToDoItemClicked(model, inspectionToDoSelected);
                });
            } else {
                // Covers draft, inspection_finished_status and any unrecognized status, passing
                // only the order without the selection.
                item.setOnClickListener(view -> {
                    mOnListItemClickListener.onItemClicked(model);
                });
            }


        }
    }
}
