/*
 * Runs the server requests behind the services-selection sheets and turns their results into calls
 * on the view. The constructor stores the view, takes the instance
 * VeCheckDataSourceImpl.getInstance returns, and registers itself on the view, so a view only has
 * to create it. Each request calls showProgress first, then passes an anonymous
 * ApiResponseCallback to the data source. Every failure path calls hideProgress before
 * onRequestFailed, while the success paths differ in whether they hide progress. onDestroy asks
 * the data source to cancel its tasks.
 */
package com.meltara.followup.services;

import android.content.Context;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.EditTaskRequest;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;

import java.util.List;

public class ServicesSelectPresenter implements ServicesSelectContract.Presenter {

    private ServicesSelectContract.View mView;
    private VeCheckDataSource veCheckDataSource;


    public ServicesSelectPresenter(ServicesSelectContract.View view, Context context) {
        this.mView = view;
        this.veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
        // This is the last step, so the view receives a presenter whose data source is already
        // set. Views rely on this call to fill their mPresenter.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Asks the data source to cancel its tasks; this is the presenter's only teardown step.
        veCheckDataSource.cancelTasks();
    }

    @Override
    public void createProblem(AddNewProblemRequest request) {
        // Progress is shown before the request starts, so a view can block repeat input until an
        // answer arrives.
        this.mView.showProgress();
        this.veCheckDataSource.createProblemRequest(request, new ApiResponseCallback<AddProblemResponse>() {

            @Override
            public void onSuccessfulResponse(AddProblemResponse data) {
                // Success leaves progress showing; the view decides what happens next.
                mView.onSuccessfulProblemCreated(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On every failure path in this class, hideProgress comes before the failure
                // callback, so the view's controls are back when its message shows.
                mView.hideProgress();
                mView.onRequestFailed(throwable);
            }

            @Override
            public void onFailure(String errorMessage) {
                mView.hideProgress();
                mView.onRequestFailed(errorMessage);
            }

            @Override
            public void onFailure(int resId) {
                mView.hideProgress();
                mView.onRequestFailed(resId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }

        });
    }

    @Override
    public void addTasks(EditTaskRequest request) {
        this.mView.showProgress();
        this.veCheckDataSource.addTasks(request, new ApiResponseCallback<AddProblemResponse>() {

            @Override
            public void onSuccessfulResponse(AddProblemResponse data) {
                // Notifies before hiding progress, so a view that dismisses itself in
                // onSuccessfulProblemCreated still receives hideProgress afterwards. addTasks
                // answers through the same callback as createProblem.
                mView.onSuccessfulProblemCreated(data);
                mView.hideProgress();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.hideProgress();
                mView.onRequestFailed(throwable);
            }

            @Override
            public void onFailure(String errorMessage) {
                mView.hideProgress();
                mView.onRequestFailed(errorMessage);
            }

            @Override
            public void onFailure(int resId) {
                mView.hideProgress();
                mView.onRequestFailed(resId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }

        });
    }

    @Override
    public void deleteTasks(int id) {
        this.mView.showProgress();
        // Success reports through onSuccessfulTaskDeleted and, like createProblem, leaves progress
        // showing.
        this.veCheckDataSource.deleteTask(id, new ApiResponseCallback<AddProblemResponse>() {

            @Override
            public void onSuccessfulResponse(AddProblemResponse data) {
                mView.onSuccessfulTaskDeleted(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.hideProgress();
                mView.onRequestFailed(throwable);
            }

            @Override
            public void onFailure(String errorMessage) {
                mView.hideProgress();
                mView.onRequestFailed(errorMessage);
            }

            @Override
            public void onFailure(int resId) {
                mView.hideProgress();
                mView.onRequestFailed(resId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }

        });
    }

    @Override
    public void getDetailInformation(int orderId) {
        this.mView.showProgress();
        // The order's inspection list comes back whole through onSuccessfulDetail, and clearing
        // progress is left to the view.
        this.veCheckDataSource.getInspectionListOrder(orderId, new ApiResponseCallback<List<InspectionListModel>>() {

            @Override
            public void onSuccessfulResponse(List<InspectionListModel> data) {
                mView.onSuccessfulDetail(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.hideProgress();
                mView.onRequestFailed(throwable);
            }

            @Override
            public void onFailure(String errorMessage) {
                mView.hideProgress();
                mView.onRequestFailed(errorMessage);
            }

            @Override
            public void onFailure(int resId) {
                mView.hideProgress();
                mView.onRequestFailed(resId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void searchServices(String search) {
        this.mView.showProgress();
        // The text is passed on as given, empty strings included. Results go to onSearchSuccessful
        // without hideProgress, so the view must restore its controls itself.
        this.veCheckDataSource.searchServices(search, new ApiResponseCallback<List<InspectionTasksModel>>() {

            @Override
            public void onSuccessfulResponse(List<InspectionTasksModel> data) {
                mView.onSearchSuccessful(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.hideProgress();
                mView.onRequestFailed(throwable);
            }

            @Override
            public void onFailure(String errorMessage) {
                mView.hideProgress();
                mView.onRequestFailed(errorMessage);
            }

            @Override
            public void onFailure(int resId) {
                mView.hideProgress();
                mView.onRequestFailed(resId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }
}
