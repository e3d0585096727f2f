/*
 * Shows the services of one inspection item in a bottom sheet with a search box, and on Done asks
 * ServicesSelectPresenter to create a problem from them. onCreate builds the presenter, which
 * hands itself back through setPresenter. onCreateView then wires Done, search and the adapter.
 * Every finished search edit, including empty text, goes to the presenter, and failures from any
 * request come back through the onRequestFailed overloads as toasts.
 */
package com.meltara.followup.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.model.InspectionFields;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.databinding.BottomSheetDialogBinding;
import com.meltara.followup.services.adapter.BottomSheetAdapter;
import com.meltara.followup.utils.EditTextDebounce;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that turns the chosen services into a new "problem" request for an inspection item.
 * Its progress and success callbacks leave the sheet as it is; a failure shows its message.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment implements BottomSheetAdapter.OnListItemClickListener, ServicesSelectContract.View {

    private BottomSheetDialogBinding mBinding;
    private BottomSheetAdapter mAdapter;

    /**
     * Static, so each instance's onCreate replaces the tracker that all instances of this class
     * share.
     */
    private static Tracker mTracker;
    private ServicesSelectContract.Presenter mPresenter;

    private InspectionToDoSelected inspectionItem;
    private int orderId;

    /**
     * Needed so the framework can create the fragment. It leaves inspectionItem null, so a
     * sheet the framework recreates this way (rotation, process restore) dismisses itself.
     */
    public BottomSheetFragment() {

    }

    /**
     * Unlike AddServicesBottomSheet, this constructor leaves the selected flags on the item's
     * services untouched.
     */
    public BottomSheetFragment(InspectionToDoSelected inspectionToDoSelected, int orderId) {
        inspectionItem = inspectionToDoSelected;
        this.orderId = orderId;
    }

    public static BottomSheetFragment newInstance(InspectionToDoSelected inspectionItem, int orderId) {
        return new BottomSheetFragment(inspectionItem, orderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
        // Kept only for its side effect. The presenter's constructor calls setPresenter on this
        // fragment, which fills mPresenter before onCreateView wires Done and search.
        new ServicesSelectPresenter(this, getContext());
        mTracker = application.getDefaultTracker();

        sendScreenName();
    }

    private void sendScreenName() {
        mTracker.setScreenName("BottomSheetFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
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
                // An empty adapter list sends no request.
                if (mAdapter.getServicesList().size() != 0) {
                    // The request is built from the item itself: the literal "problem", the item's
                    // title and description, null, an empty field list and the adapter's services.
                    mPresenter.createProblem(new AddNewProblemRequest(orderId,
                            inspectionItem.id,
                            "problem",
                            inspectionItem.title,
                            inspectionItem.description,
                            null,
                            new ArrayList<InspectionFields>(),
                            mAdapter.getServicesList()));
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
        // The adapter gets its own list object, not inspectionItem.services itself.
        mAdapter.setServicesList(new ArrayList<>(inspectionItem.services));
    }

    private void initiateSearch() {

        EditTextDebounce.create(mBinding.search).watch(new EditTextDebounce.DebounceCallback() {
            @Override
            public void onFinished(String text) {
                // Every finished edit, empty text included, becomes a server search.
                mPresenter.searchServices(text);
            }
        }, 200);
    }

    @Override
    public void onItemClicked(InspectionTasksModel inspectionTasksModel) {
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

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

    }

    @Override
    public void onSuccessfulTaskDeleted(AddProblemResponse data) {

    }

    @Override
    public void onSuccessfulDetail(List<InspectionListModel> data) {

    }

    @Override
    public void onSearchSuccessful(List<InspectionTasksModel> data) {
        mAdapter.getServicesList();
    }

    @Override
    public void setPresenter(ServicesSelectContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
