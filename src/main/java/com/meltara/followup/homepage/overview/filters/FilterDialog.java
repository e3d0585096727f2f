/*
 * A bottom-sheet dialog where the user switches order statuses on and off, and which reports the
 * chosen set to a listener when the done button is pressed. One selectedStatuses list is shared:
 * FilterItemAdapter reads it to highlight chips, and onSubItemClicked changes it on each tap
 * before rebinding the adapter with the full status catalogue. Creating the dialog also sends a
 * screen view to the application's analytics tracker. setBottomSheetListener must be called before
 * done is pressed, since the click calls the listener directly.
 */
package com.meltara.followup.homepage.overview.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.StatusType;
import com.meltara.followup.databinding.FilterDialogBinding;
import com.meltara.followup.services.ServicesSelectContract;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class FilterDialog extends BottomSheetDialogFragment implements FilterItemAdapter.OnItemClickListener {

    /**
     * The constructor replaces this empty default with the caller's list. That same list object is
     * given to the adapter and to onFilterChanged, so toggling chips also changes the caller's
     * list.
     */
    private ArrayList<StatusType> selectedStatuses = new ArrayList<>();
    private ServicesSelectContract.Presenter mPresenter;
    private BottomSheetListener bottomSheetListener;
    private FilterDialogBinding mBinding;
    private FilterItemAdapter mAdapter;
    private InspectionToDoSelected inspectionListModel;
    private int orderId;
    /**
     * Because this field is static, it holds the tracker from the most recently created dialog.
     */
    private static Tracker mTracker;

    public FilterDialog(ArrayList<StatusType> selectedStatuses) {
        this.selectedStatuses = selectedStatuses;
    }

    /**
     * This constructor leaves selectedStatuses as the empty default list.
     */
    public FilterDialog() {}

    public static FilterDialog newInstance(ArrayList<StatusType> selectedStatuses) {
        return new FilterDialog(selectedStatuses);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();

        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
        mTracker = application.getDefaultTracker();
        sendScreenName();

    }

    private void sendScreenName() {
        mTracker.setScreenName("FilterDialog");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.filter_dialog, container, false);
        mBinding = FilterDialogBinding.bind(v);
        mBinding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the list as it stands at the moment of the tap. The sheet
                // is dismissed only after the listener returns.
                bottomSheetListener.onFilterChanged(selectedStatuses);
                dismiss();

            }
        });
        initAdapter();
        return mBinding.getRoot();
    }

    private void initAdapter() {
        // The chips run left to right in rows, start-aligned, and wrap onto new lines when a row
        // fills.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.recyclerView.setLayoutManager(flexboxLayoutManager);
        mAdapter = new FilterItemAdapter(getContext(),  selectedStatuses, this);
        mBinding.recyclerView.setAdapter(mAdapter);
    }



    @Override
    public void onSubItemClicked(StatusType statusType) {

        // Works as a toggle: a status already in the list is removed, and any other is added. Both
        // contains and remove depend on StatusType equality.
        if (selectedStatuses != null && selectedStatuses.contains(statusType)) {
            selectedStatuses.remove(statusType);
        } else {
            selectedStatuses.add(statusType);
        }
        // Rebinds with a fresh StatusType.getItems() result and the updated selection, so every
        // chip's highlight is redrawn.
        mAdapter.setItemList(StatusType.getItems(), selectedStatuses);
    }


    public void setBottomSheetListener(BottomSheetListener bottomSheetListener) {
        this.bottomSheetListener = bottomSheetListener;
    }

    public interface BottomSheetListener {
        void onFilterChanged(ArrayList<StatusType> statuses);
    }

}
