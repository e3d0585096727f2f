/*
 * Shows the services of one inspection item in a searchable bottom sheet and hands the chosen ones
 * back through BottomSheetListener. onCreate builds a ServicesSelectPresenter, which registers
 * itself through setPresenter. onCreateView then wires the Done button, the search box and the
 * adapter. When editing, Done sends an EditTaskRequest through the presenter, and the listener is
 * told only once onSuccessfulProblemCreated arrives; otherwise the listener gets the choice at
 * once. While a request runs, the presenter switches between the Done button and the progress bar
 * through showProgress and hideProgress.
 */
package com.meltara.followup.services;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.model.EditTaskRequest;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.databinding.BottomSheetDialogBinding;
import com.meltara.followup.services.adapter.BottomSheetAdapter;
import com.meltara.followup.utils.EditTextDebounce;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AddServicesBottomSheet extends BottomSheetDialogFragment implements BottomSheetAdapter.OnListItemClickListener, ServicesSelectContract.View {

    /**
     * Receives the services from the sheet; onServicesSelected runs just before the sheet
     * dismisses itself.
     */
    public interface BottomSheetListener {
        void onServicesSelected(List<InspectionTasksModel> inspectionInfoFieldList);
    }

    private BottomSheetDialogBinding mBinding;
    private BottomSheetAdapter mAdapter;

    /**
     * Static, so every instance of this sheet shares whichever tracker the latest onCreate
     * assigned.
     */
    private static Tracker mTracker;
    private ServicesSelectContract.Presenter mPresenter;
    private InspectionTasksModel inspectionTasksModel;
    private List<InspectionTasksModel> mItems;
    private InspectionToDoSelected inspectionItem;
    /**
     * Set on each finished search edit; it is true when the search text is empty.
     */
    private boolean searchCleared;
    /**
     * Order the item belongs to; it is used only to build the EditTaskRequest.
     */
    private int orderId;
    private BottomSheetListener bottomSheetListener;
    private boolean isEditing;

    /**
     * Needed so the framework can create the fragment. It leaves inspectionItem null and
     * orderId 0, so a sheet the framework recreates this way (rotation, process restore) dismisses
     * itself.
     */
    public AddServicesBottomSheet() {

    }

    /**
     * Clears the selected flag on every service of the given item, so each opening starts with
     * nothing chosen. The flags change on the caller's own service objects.
     */
    public AddServicesBottomSheet(InspectionToDoSelected inspectionToDoSelected, int orderId, boolean isEditingProblem) {
        inspectionItem = inspectionToDoSelected;
        this.orderId = orderId;
        this.isEditing = isEditingProblem;
        for (int i = 0; i < inspectionItem.services.size(); i++) {
            inspectionItem.services.get(i).setSelected(false);
        }
    }
    public AddServicesBottomSheet(List<InspectionTasksModel> mItems) {
        this.mItems = mItems;
    }

    public static AddServicesBottomSheet newInstance(InspectionToDoSelected inspectionItem, int orderId, boolean isEditing) {
        return new AddServicesBottomSheet(inspectionItem, orderId, isEditing);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Open the sheet fully expanded once it is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
        // Kept only for its side effect. The presenter's constructor calls setPresenter on this
        // sheet, and that call is the only place mPresenter is assigned.
        new ServicesSelectPresenter(this, getContext());
        mTracker = application.getDefaultTracker();

        sendScreenName();
    }

    private void sendScreenName() {
        mTracker.setScreenName("AddServicesBottomSheet");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (inspectionItem == null) {
            dismiss();
            return null;
        }
        View v = inflater.inflate(R.layout.bottom_sheet_dialog, container, false);
        mBinding = BottomSheetDialogBinding.bind(v);
        mBinding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done does nothing while the adapter's list is empty.
                if (mAdapter.getServicesList().size() != 0) {
                    // When editing, the listener call and dismiss wait for the server.
                    // onSuccessfulProblemCreated performs both after addTasks succeeds.
                    if (isEditing) {
                        mPresenter.addTasks(new EditTaskRequest(orderId, inspectionItem.id, mAdapter.getServicesList()));
                    } else {
                        // setBottomSheetListener must have been called before Done is pressed.
                        bottomSheetListener.onServicesSelected(mAdapter.getServicesList());
                        dismiss();
                    }
                }
            }
        });

        initiateSearch();
        initAdapter();
        return mBinding.getRoot();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BottomSheetAdapter(getContext(), this);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Passes a copy, so the adapter gets its own list object rather than
        // inspectionItem.services itself.
        mAdapter.setServicesList(new ArrayList<>(inspectionItem.services));
    }

    private void initiateSearch() {

        // EditTextDebounce is given 200 as its wait before onFinished runs with the current text.
        EditTextDebounce.create(mBinding.search).watch(new EditTextDebounce.DebounceCallback() {
            @Override
            public void onFinished(String text) {
                // An empty query restores the item's full service list locally, without a request.
                // Any other text goes to the server through the presenter, and its answer arrives
                // in onSearchSuccessful.
                searchCleared = text.length() == 0;
                if (searchCleared) {
                    mAdapter.setServicesList(new ArrayList<>(inspectionItem.services));
                } else {
                    mPresenter.searchServices(text);
                }
            }
        }, 200);
    }

    @Override
    public void onItemClicked(InspectionTasksModel inspectionTasksModel) {
    }


    @Override
    public void showProgress() {
        // Hiding Done while a request runs stops it being pressed again. INVISIBLE keeps its
        // space, so the layout does not shift.
        mBinding.doneButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar7.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.doneButton.setVisibility(View.VISIBLE);
        // GONE takes the progress bar out of the layout, unlike Done, which was only made
        // INVISIBLE.
        mBinding.progressBar7.setVisibility(View.GONE);
    }

    /**
     * The failure callbacks show the message. The presenter has already called hideProgress, so
     * Done is visible again.
     */
    @Override
    public void onRequestFailed() {
        // The view's context outlives the sheet, so a late answer still shows.
        Toast.makeText(mBinding.getRoot().getContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(String reason) {
        Toast.makeText(mBinding.getRoot().getContext(), reason, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(int resource) {
        Toast.makeText(mBinding.getRoot().getContext(), resource, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(Throwable error) {
        Toast.makeText(mBinding.getRoot().getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessfulProblemCreated(AddProblemResponse data) {
        // Reached when addTasks succeeds in editing mode. The listener gets the adapter's current
        // list, and the presenter calls hideProgress after this dismiss.
        bottomSheetListener.onServicesSelected(mAdapter.getServicesList());
        dismiss();
    }

    @Override
    public void onSuccessfulTaskDeleted(AddProblemResponse data) {
        // Puts the item's full service list back into the adapter, replacing any search results
        // shown.
        mAdapter.setServicesList(new ArrayList<>(inspectionItem.services));
    }

    @Override
    public void onSuccessfulDetail(List<InspectionListModel> data) {

    }

    @Override
    public void onSearchSuccessful(List<InspectionTasksModel> data) {
        // Does hideProgress's work directly, because the presenter's search success path does not
        // call hideProgress.
        mBinding.doneButton.setVisibility(View.VISIBLE);
        mBinding.progressBar7.setVisibility(View.GONE);
        mAdapter.setServicesList(data);
    }

    @Override
    public void setPresenter(ServicesSelectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Must be called before Done can hand back a choice, since the sheet never sets this itself.
     */
    public void setBottomSheetListener(BottomSheetListener bottomSheetListener) {
        this.bottomSheetListener = bottomSheetListener;
    }
}
