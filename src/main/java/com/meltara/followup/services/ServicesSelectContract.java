/*
 * Pairs the services-selection sheets with their presenter. Presenter methods start server
 * requests, and View methods are the callbacks the presenter answers with.
 */
package com.meltara.followup.services;

import com.meltara.followup.data.model.EditTaskRequest;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

import java.util.List;

public interface ServicesSelectContract {
    /**
     * showProgress opens each request. The four onRequestFailed overloads carry whichever form of
     * failure the data source reports, and each follows a hideProgress call.
     */
    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void onRequestFailed();

        void onRequestFailed(String reason);

        void onRequestFailed(int resource);

        void onRequestFailed(Throwable error);

        void onSuccessfulProblemCreated(AddProblemResponse data);

        void onSuccessfulTaskDeleted(AddProblemResponse data);

        void onSuccessfulDetail(List<InspectionListModel> data);

        void onSearchSuccessful(List<InspectionTasksModel> data);
    }

    /**
     * Each method starts one asynchronous request. Results come back only through the View
     * callbacks, never as return values.
     */
    interface Presenter extends BasePresenter {
        void createProblem(AddNewProblemRequest request);

        void addTasks(EditTaskRequest request);

        void deleteTasks(int id);

        void getDetailInformation(int orderId);

        void searchServices(String search);
    }

}
