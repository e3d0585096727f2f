/*
 * Runs logout for the account screen: it shows progress, sends the request through the data
 * source, and forwards the outcome to the view. Success hands the response to onSuccessfulLogout.
 * Each failure form hides progress and calls the onRequestFailed overload with the same argument.
 * onDestroy cancels pending data source tasks.
 */
package com.meltara.followup.account;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.local.entity.UserEntity;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.prefs.Configs;
import com.meltara.followup.data.prefs.ConfigsImpl;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;
import com.meltara.followup.data.requests.UserLoginRequest;

public class AccountPresenter implements AccountContract.Presenter {

    private VeCheckDataSource veCheckDataSource;
    private AccountContract.View mView;
    private Configs mConfigs;
    private UserRepository mUserRepository;

    /**
     * Wires itself into the view through setPresenter. The context must be an Activity, because
     * the repository is built from its application.
     */
    public AccountPresenter(@NonNull AccountContract.View view, Context context) {

        mView = view;

        veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
        mConfigs = ConfigsImpl.getInstance(context);
        mUserRepository = UserRepository.getInstance(((Activity) context).getApplication());

        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Forwards teardown to the data source through cancelTasks; start does nothing for this
     * screen.
     */
    @Override
    public void onDestroy() {
        veCheckDataSource.cancelTasks();
    }

    @Override
    public void logout(UserLoginRequest userLoginRequest) {

        mView.showProgress();
        // The success path skips hideProgress and goes straight to onSuccessfulLogout.
        veCheckDataSource.logout(userLoginRequest, new ApiResponseCallback<UserLoginResponse>() {
            @Override
            public void onSuccessfulResponse(UserLoginResponse data) {
                mView.onSuccessfulLogout(data);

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

    /**
     * Stores a user entity, built from the response and the given registration id, as the
     * logged-in user, then reports to the view through onSuccessfulLogout.
     */
    private void saveUserInDb(UserLoginResponse userLoginResponse, String regId) {

        mUserRepository.setLoggedInUser(new UserEntity(userLoginResponse, regId));
        mView.onSuccessfulLogout(userLoginResponse);
    }
}
