/*
 * Defines the presenter and view pair for the details screen. The presenter takes an order or task
 * id. The view's callbacks cover progress display, loaded inspection lists, a single order's
 * details, a task-completion response, and failures.
 */
package com.meltara.followup.details;

import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

import java.util.List;

public interface DetailsContract {

    interface Presenter extends BasePresenter {
        void getDetailInformation(int orderId);
        void getOrderDetails(int orderId);
        void setServiceFinished(AddNewProblemRequest newProblem, int taskId);
    }

    interface View extends BaseView<Presenter> {
        void showProgress();
        void hideProgress();
        void onSuccessfulDetail(List<InspectionListModel> inspectionListModels);
        void onSuccessfulOrderDetails(InspectionListModel inspectionListModel);
        void onTaskCompleted(AddProblemResponse addProblemResponse);
        /**
         * The four failure overloads let a caller report an error with no detail, with a message,
         * with an exception or with a numeric code.
         */
        void onRequestFailed();
        void onRequestFailed(String errorMessage);
        void onRequestFailed(Throwable throwable);
        void onRequestFailed(int errorCode);
    }
}
