/*
 * Sends order creation requests through the data source and relays the outcome to the plate
 * dialog. On success progress is left shown and the response goes straight to the view, which
 * closes itself. Each failure hides progress first and goes to the matching onRequestFailed form.
 */
package com.meltara.followup.platedialog;

import android.content.Context;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.response.OrderCreatedResponse;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;
import com.meltara.followup.data.requests.PlateNumberRequest;

public class PlateNumberPresenter implements PlateNumberContract.Presenter {
    private PlateNumberContract.View mView;
    private VeCheckDataSource veCheckDataSource;

    public PlateNumberPresenter(PlateNumberContract.View view, Context context) {
        mView = view;
        // Shared data source instance; onDestroy cancels its tasks.
        veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);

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
    public void createOrder(PlateNumberRequest request) {
        // Progress is shown before the request, so the done button stays hidden until a callback
        // changes it.
        mView.showProgress();
        veCheckDataSource.createOrder(request, new ApiResponseCallback<OrderCreatedResponse>() {
            @Override
            public void onSuccessfulResponse(OrderCreatedResponse response) {
                // No hideProgress here; the view dismisses itself on success, or returns early if
                // it is no longer attached.
                mView.onSuccessfulOrderCreated(response);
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
            public void onFailure(int messageResource) {
                mView.hideProgress();
                mView.onRequestFailed(messageResource);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }
}
