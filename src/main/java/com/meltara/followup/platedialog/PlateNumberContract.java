/*
 * Pairs the plate-number dialog with its presenter: the presenter creates an order from a plate
 * request, and the view is told of progress, the created order, or one of four failure forms.
 */
package com.meltara.followup.platedialog;

import com.meltara.followup.data.model.response.OrderCreatedResponse;
import com.meltara.followup.data.requests.PlateNumberRequest;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

public interface PlateNumberContract {
    interface View extends BaseView<Presenter> {
        void onRequestFailed();
        void onRequestFailed(Throwable throwable);
        void onRequestFailed(String message);
        void onRequestFailed(int messageResource);
        void showProgress();
        void hideProgress();
        void onSuccessfulOrderCreated(OrderCreatedResponse response);
    }

    interface Presenter extends BasePresenter {
        void createOrder(PlateNumberRequest request);
    }
}
