/*
 * Sends a password change through the data source and reports the result to the change-password
 * view. The constructor registers itself with the view through setPresenter, which is how the
 * fragment gets its presenter. The fragment's onDestroy calls back into onDestroy to cancel
 * pending tasks. The response body on success is not read.
 */
package com.meltara.followup.account.changepassword;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.ChangePasswordBody;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;

import okhttp3.ResponseBody;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {

    private VeCheckDataSource veCheckDataSource;
    private ChangePasswordContract.View mView;

    /**
     * Unlike the account presenter, this one only passes the context to the data source, so it
     * need not be an Activity.
     */
    public ChangePasswordPresenter(@NonNull ChangePasswordContract.View view, Context context) {

        mView = view;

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
    public void changePassword(ChangePasswordBody changePasswordBody) {

        // Progress is shown before the request. Every failure hides it and passes the reason on.
        // Success calls onSuccessfulPasswordUpdated without hiding it.
        mView.showProgress();
        // Each failure overload forwards its argument unchanged to the matching onRequestFailed,
        // so the view decides whether to show a resource, a text or a generic message.
        veCheckDataSource.changePassword(changePasswordBody, new ApiResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessfulResponse(ResponseBody data) {

                mView.onSuccessfulPasswordUpdated();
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
            public void onFailure(int messageResId) {
                mView.hideProgress();
                mView.onRequestFailed(messageResId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }
}
