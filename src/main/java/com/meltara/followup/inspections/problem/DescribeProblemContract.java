/*
 * Pairs a View and a Presenter for work on problems. The Presenter's operations create, update,
 * attach files to, load and delete problem data by id. The View offers progress toggles, failure
 * callbacks overloaded by message, throwable, code or nothing, and a success callback for each
 * kind of result.
 */
package com.meltara.followup.inspections.problem;

import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.fragments.FileChangeListener;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

import java.util.List;

public interface DescribeProblemContract {

    /**
     * BaseView is parameterised with this contract's Presenter, which ties a View to that
     * presenter type.
     */
    interface View extends BaseView<DescribeProblemContract.Presenter> {

        void showProgress();

        void hideProgress();

        void onRequestFailed(String msg);

        void onRequestFailed(Throwable throwable);

        void onRequestFailed(int code);

        void onRequestFailed();

        void setImageCountListener(FileChangeListener listener);

        void onSuccessfulProblemCreated(AddProblemResponse response);

        void onSuccessfulProblemUpdated(AddProblemResponse response);

        void onSuccessfulFilesAdded(AddProblemResponse response);

        /**
         * Unlike the other success callbacks, this one receives a list of InspectionListModel
         * rather than an AddProblemResponse.
         */
        void onSuccessfulDetail(List<InspectionListModel> list);

        void onSuccessfulInspectionDeleted(AddProblemResponse response);

        void onSuccessfulTaskDeleted(AddProblemResponse response);

        void onSuccessfulFileDeleted(AddProblemResponse response);
    }

    interface Presenter extends BasePresenter {

        void createProblem(AddNewProblemRequest addNewProblemRequest);

        void updateProblem(int orderId, AddNewProblemRequest addNewProblemRequest);

        void putFilesToOrder(int orderId, AddNewProblemRequest addNewProblemRequest);

        void getDetailInformation(int problemId);

        void deleteInspection(int problemId, int inspectionId);

        void deleteTasks(int tasksId);

        void deleteFile(int fileId);
    }
}
