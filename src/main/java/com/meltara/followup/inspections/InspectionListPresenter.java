/*
 * Connects the inspection list view to the data source. Each request method calls the data source
 * with an anonymous callback that forwards the result, or the failure, to the view.
 * getInspectionList joins the not-checked and selected items into one list, turns them into typed
 * rows through getInspectionItems, and hands both the rows and the raw list to the view. The
 * constructor registers itself with the view, and onDestroy cancels the data source's pending
 * tasks.
 */
package com.meltara.followup.inspections;

import android.content.Context;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;
import com.meltara.followup.inspectionitems.InspectionListItem;
import com.meltara.followup.inspectionitems.ProblemItem;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP presenter
 *
 */
public class InspectionListPresenter implements InspectionListContract.Presenter {

    private InspectionListContract.View mView;
    private VeCheckDataSource veCheckDataSource;

    public InspectionListPresenter(InspectionListContract.View view, Context context) {
        mView = view;
        veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
        // Registers itself with the view during construction, so the view holds its presenter from
        // that point on.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        veCheckDataSource.cancelTasks();
    }

    @Override
    public void getInspectionList(int orderId) {
        // The progress indicator shown here is hidden in the success callback and in every failure
        // callback.
        mView.showProgress();
        veCheckDataSource.getInspectionLists(orderId,
                new ApiResponseCallback<InspectionListModel>() {
                    @Override
                    public void onSuccessfulResponse(InspectionListModel data) {
                        mView.hideProgress();
                        // Not-checked items come first, and the selected items are then appended
                        // to this same list object, so the order is [not checked..., selected...].
                        List<InspectionToDoSelected> lists = data.getItems_inspection_not_checked();
                        lists.addAll(data.items_inspection_selected);
                        // The view receives the typed rows first and then the merged raw list.
                        mView.onSuccessfulInspectionList(getInspectionItems(lists));
                        mView.saveList(lists);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mView.hideProgress();
                        mView.onRequestFailed(throwable);
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.hideProgress();
                        mView.onRequestFailed(message);
                    }

                    @Override
                    public void onFailure(int errorId) {
                        mView.hideProgress();
                        mView.onRequestFailed(errorId);
                    }

                    @Override
                    public void onFailure() {
                        mView.hideProgress();
                        mView.onRequestFailed();
                    }
                });
    }

    @Override
    public void checkInspectionItemsOk(AddNewProblemRequest addNewProblemRequest) {
        // No progress indicator is shown before this request.
        veCheckDataSource.checkInspectionOk(addNewProblemRequest,
                new ApiResponseCallback<AddProblemResponse>() {
                    @Override
                    public void onSuccessfulResponse(AddProblemResponse data) {
                        mView.onSuccessfulInspectionListOk(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mView.onRequestFailed(throwable);
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.hideProgress();
                        mView.onRequestFailed(message);
                    }

                    @Override
                    public void onFailure(int errorId) {
                        mView.hideProgress();
                        mView.onRequestFailed(errorId);
                    }

                    @Override
                    public void onFailure() {
                        mView.hideProgress();
                        mView.onRequestFailed();
                    }
                });
    }

    @Override
    public void finishInspection(AddNewProblemRequest addNewProblemRequest) {
        // Shows progress before the request; the failure callbacks hide it, but the success
        // callback only forwards the response.
        mView.showProgress();
        veCheckDataSource.finishInspection(addNewProblemRequest,
                new ApiResponseCallback<AddProblemResponse>() {
                    @Override
                    public void onSuccessfulResponse(AddProblemResponse data) {
                        mView.onSuccessfulInspectionFinished(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mView.hideProgress();
                        mView.onRequestFailed(throwable);
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.hideProgress();
                        mView.onRequestFailed(message);
                    }

                    @Override
                    public void onFailure(int errorId) {
                        mView.hideProgress();
                        mView.onRequestFailed(errorId);
                    }

                    @Override
                    public void onFailure() {
                        mView.hideProgress();
                        mView.onRequestFailed();
                    }
                });
    }


    /**
     * Builds rows in input order and keeps only enabled items whose status is recognised.
     * "problem" and "information" become PROBLEM_ITEM, "not_checked" becomes NOT_CHECKED_ITEM, and
     * "ok" becomes FINISHED_ITEM. For example, statuses [ok, problem (disabled), information,
     * pending] give [FINISHED_ITEM, PROBLEM_ITEM].
     */
    @Override
    public ArrayList<InspectionListItem> getInspectionItems(List<InspectionToDoSelected> inspectionToDoSelectedList) {
        ArrayList<InspectionListItem> mList = new ArrayList<>();
        for (InspectionToDoSelected obj : inspectionToDoSelectedList) {
            // A fresh row is made for each record but added only when a status branch matches; the
            // statuses are mutually exclusive, so each record yields at most one row.
            ProblemItem problemItem = new ProblemItem();
            if (!obj.disabled) {
                 // equals is called on the status itself, so an enabled item whose status is null
                 // throws a NullPointerException here.
                 if (obj.status_of_inspection_item.equals("problem")||obj.status_of_inspection_item.equals("information")) {
                    problemItem.setmInspection(obj);
                    problemItem.setInspectionListItem(InspectionListItem.PROBLEM_ITEM);
                    mList.add(problemItem);
                }
                if (obj.status_of_inspection_item.equals("not_checked")) {
                    problemItem.setmInspection(obj);
                    problemItem.setInspectionListItem(InspectionListItem.NOT_CHECKED_ITEM);
                    mList.add(problemItem);
                }
                if (obj.status_of_inspection_item.equals("ok")) {
                    problemItem.setmInspection(obj);
                    problemItem.setInspectionListItem(InspectionListItem.FINISHED_ITEM);
                    mList.add(problemItem);
                }
            }
        }
        return mList;
    }

}
