/*
 * Connects the edit-profile view to the shared data source. Each request first shows the view's
 * progress and then routes the callback to a matching view method. Every failure form hides
 * progress and forwards its argument to the onRequestFailed overload of the same type. onDestroy
 * cancels the data source's pending tasks.
 */
package com.meltara.followup.account.editprofile;

import android.content.Context;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.GeneralDataSerializer;
import com.meltara.followup.data.model.response.UserModel;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;

import okhttp3.ResponseBody;

public class EditProfilePresenter implements EditProfileContract.Presenter {

    private VeCheckDataSource veCheckDataSource;

    private EditProfileContract.View mView;

    public EditProfilePresenter(EditProfileContract.View mView, Context context) {
        // The data source comes from a getInstance call made with the view's context.
        this.veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
        this.mView = mView;
        // Registers itself with the view, so a view only has to construct this class to be wired
        // to it.
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        veCheckDataSource.cancelTasks();
    }

    @Override
    public void getUser(int accountId) {
        mView.showProgress();
        veCheckDataSource.getUser(accountId, new ApiResponseCallback<GeneralDataSerializer<UserModel>>() {
            @Override
            public void onSuccessfulResponse(GeneralDataSerializer<UserModel> response) {
                mView.hideProgress();
                // Hands the view the data field unwrapped from the response envelope.
                mView.onSuccessfulUser(response.getData());
            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String errorResponse) {
                mView.hideProgress();
                mView.onRequestFailed(errorResponse);
            }

            @Override
            public void onFailure(int errorResponse) {
                mView.hideProgress();
                mView.onRequestFailed(errorResponse);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void editUser(UserModel user) {
        mView.showProgress();
        veCheckDataSource.editUser(user, new ApiResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessfulResponse(ResponseBody response) {
                // Unlike every other branch, success leaves the progress view shown, because the
                // fragment leaves the screen instead; the response body is not read.
                mView.onSuccessfulUserUpdated();
            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String errorResponse) {
                mView.hideProgress();
                mView.onRequestFailed(errorResponse);
            }

            @Override
            public void onFailure(int errorResponse) {
                mView.hideProgress();
                mView.onRequestFailed(errorResponse);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    /**
     * Nothing is loaded on start; the fragment fills its form from local storage.
     */
    @Override
    public void start() {

    }
}
