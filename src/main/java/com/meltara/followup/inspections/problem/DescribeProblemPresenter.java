/*
 * Connects the problem description view to the data source for creating and updating a problem,
 * attaching files to an order, loading an order's inspection list and deleting tasks, files and
 * inspections. Each request method hands the data source an ApiResponseCallback whose handlers
 * first hide the progress indicator and then pass the result or the failure to a matching view
 * method. The constructor registers the presenter with the view. onDestroy asks the same data
 * source to cancel its tasks.
 */
package com.meltara.followup.inspections.problem;

import android.content.Context;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;

import java.util.List;

public class DescribeProblemPresenter implements DescribeProblemContract.Presenter {
    /**
     * The view that receives progress changes, results and failures; it is set once in the
     * constructor and used by every callback.
     */
    private DescribeProblemContract.View mView;
    /**
     * Obtained through VeCheckDataSourceImpl.getInstance with the given context; every request and
     * the cancellation in onDestroy go through this one reference.
     */
    private VeCheckDataSource veCheckDataSource;

    public DescribeProblemPresenter(DescribeProblemContract.View mView, Context context) {
        this.mView = mView;
        veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);

        // The data source is assigned before the presenter is registered, so a view that calls
        // back into the presenter during setPresenter finds it ready.
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Asks the data source to cancel its tasks; whether callbacks of requests already under
        // way still reach the view depends on the data source.
        veCheckDataSource.cancelTasks();

    }

    /**
     * Sends the files in the request for the given order id; no showProgress call is made here,
     * while every callback still calls hideProgress.
     */
    @Override
    public void putFilesToOrder(int orderId, AddNewProblemRequest addNewProblemRequest) {
        veCheckDataSource.putFilesToOrder(orderId,
                addNewProblemRequest, new ApiResponseCallback<AddProblemResponse>() {

                    @Override
                    public void onSuccessfulResponse(AddProblemResponse response) {
                        mView.hideProgress();
                        mView.onSuccessfulFilesAdded(response);
                    }

                    // Failures arrive in four forms (a Throwable, a message string, an int code,
                    // or nothing), and each is forwarded to the onRequestFailed overload of the
                    // same shape after progress is hidden.
                    @Override
                    public void onFailure(Throwable t) {
                        mView.hideProgress();
                        mView.onRequestFailed(t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.hideProgress();
                        mView.onRequestFailed(msg);
                    }

                    @Override
                    public void onFailure(int msg) {
                        mView.hideProgress();
                        mView.onRequestFailed(msg);
                    }

                    @Override
                    public void onFailure() {
                        mView.hideProgress();
                        mView.onRequestFailed();
                    }
                });
    }

    @Override
    public void createProblem(AddNewProblemRequest addNewProblemRequest) {
        // Progress is shown before the request starts; each of the five callbacks hides it again,
        // so any outcome reported through them clears it.
        mView.showProgress();
        veCheckDataSource.createProblemRequest(addNewProblemRequest,
                new ApiResponseCallback<AddProblemResponse>() {

                    @Override
                    public void onSuccessfulResponse(AddProblemResponse response) {
                        mView.hideProgress();
                        // Progress is hidden before the result is delivered, so a view that starts
                        // another request from this callback can show progress again without it
                        // being hidden afterwards.
                        mView.onSuccessfulProblemCreated(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mView.hideProgress();
                        mView.onRequestFailed(t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.hideProgress();
                        mView.onRequestFailed(msg);
                    }

                    @Override
                    public void onFailure(int msg) {
                        mView.hideProgress();
                        mView.onRequestFailed(msg);
                    }

                    @Override
                    public void onFailure() {
                        mView.hideProgress();
                        mView.onRequestFailed();
                    }

                });


    }

    /**
     * Updates the problem for the given order id; success goes to onSuccessfulProblemUpdated,
     * which lets the view tell it apart from creation, since both use the same request and
     * response types.
     */
    @Override
    public void updateProblem(int orderId, AddNewProblemRequest addNewProblemRequest) {
        mView.showProgress();
        veCheckDataSource.updateProblemRequest(orderId,
                addNewProblemRequest, new ApiResponseCallback<AddProblemResponse>() {

                    @Override
                    public void onSuccessfulResponse(AddProblemResponse response) {
                        mView.hideProgress();
                        mView.onSuccessfulProblemUpdated(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mView.hideProgress();
                        mView.onRequestFailed(t);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.hideProgress();
                        mView.onRequestFailed(msg);
                    }

                    @Override
                    public void onFailure(int msg) {
                        mView.hideProgress();
                        mView.onRequestFailed(msg);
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
        mView.showProgress();
        // Loads the inspection list for the order and hands the whole list to onSuccessfulDetail.
        veCheckDataSource.getInspectionListOrder(orderId,
                new ApiResponseCallback<List<InspectionListModel>>() {
                    @Override
                    public void onSuccessfulResponse(List<InspectionListModel> response) {
                        mView.hideProgress();
                        mView.onSuccessfulDetail(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mView.hideProgress();
                        mView.onRequestFailed(t);

                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.hideProgress();
                        mView.onRequestFailed(msg);
                    }

                    @Override
                    public void onFailure(int msg) {
                        mView.hideProgress();
                        mView.onRequestFailed(msg);
                    }

                    @Override
                    public void onFailure() {
                        mView.hideProgress();
                        mView.onRequestFailed();
                    }
                });

    }

    @Override
    public void deleteTasks(int taskId) {
        mView.showProgress();
        // Deletion results come back as AddProblemResponse, the same response type as create and
        // update; each kind of delete reports success through its own view method.
        veCheckDataSource.deleteTask(taskId, new ApiResponseCallback<AddProblemResponse>() {
            @Override
            public void onSuccessfulResponse(AddProblemResponse response) {
                mView.hideProgress();
                mView.onSuccessfulTaskDeleted(response);
            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String msg) {
                mView.hideProgress();
                mView.onRequestFailed(msg);
            }

            @Override
            public void onFailure(int msg) {
                mView.hideProgress();
                mView.onRequestFailed(msg);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });

    }

    @Override
    public void deleteFile(int fileId) {
        mView.showProgress();
        // Deletes one file by its id; failures go to the same onRequestFailed overloads as the
        // other requests.
        veCheckDataSource.deleteFile(fileId, new ApiResponseCallback<AddProblemResponse>() {
            @Override
            public void onSuccessfulResponse(AddProblemResponse response) {
                mView.hideProgress();
                mView.onSuccessfulFileDeleted(response);
            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String msg) {
                mView.hideProgress();
                mView.onRequestFailed(msg);
            }

            @Override
            public void onFailure(int msg) {
                mView.hideProgress();
                mView.onRequestFailed(msg);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void deleteInspection(int orderId, int inspectionId) {
        mView.showProgress();
        // Both the order id and the inspection id are passed to the data source to identify the
        // inspection to delete.
        veCheckDataSource.deleteInspection(orderId, inspectionId, new ApiResponseCallback<AddProblemResponse>() {
            @Override
            public void onSuccessfulResponse(AddProblemResponse response) {
                mView.hideProgress();
                mView.onSuccessfulInspectionDeleted(response);

            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);

            }

            @Override
            public void onFailure(String msg) {
                mView.hideProgress();
                mView.onRequestFailed(msg);
            }

            @Override
            public void onFailure(int msg) {
                mView.hideProgress();
                mView.onRequestFailed(msg);

            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();

            }
        });

    }

    /**
     * Required by the presenter contract but empty, so nothing is loaded until the view calls one
     * of the request methods.
     */
    @Override
    public void start() {

    }


}
