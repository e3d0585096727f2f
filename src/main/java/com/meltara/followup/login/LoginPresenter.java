/*
 * Sends a login request through the data source and relays the outcome to the view. On success it
 * marks the login in Configs, saves the socket token and stores the user locally before telling
 * the view. Every callback hides progress first, and each failure goes to the matching
 * onRequestFailed form.
 */
package com.meltara.followup.login;

import android.app.Activity;
import android.content.Context;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.local.entity.UserEntity;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.prefs.Configs;
import com.meltara.followup.data.prefs.ConfigsImpl;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;
import com.meltara.followup.data.requests.UserLoginRequest;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View mView;
    private VeCheckDataSource veCheckDataSource;
    private Configs mConfigs;
    private UserRepository mUserRepository;

    /**
     * context must be an Activity, since it is cast to reach the Application; the constructor ends
     * by registering itself with the view.
     */
    public LoginPresenter(LoginContract.View view, Context context) {
        mView = view;
        veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
        mUserRepository = UserRepository.getInstance(
                ((Activity) context).getApplication());
        mConfigs = ConfigsImpl.getInstance(context);
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Cancels tasks on the data source instance returned by getInstance for this context.
        veCheckDataSource.cancelTasks();
    }

    @Override
    public void login(UserLoginRequest request) {
        mView.showProgress();
        veCheckDataSource.login(request, new ApiResponseCallback<UserLoginResponse>() {
            @Override
            public void onSuccessfulResponse(UserLoginResponse data) {
                mView.hideProgress();
                // The flag and socket token are written before the user row is saved and before
                // the view moves on.
                mConfigs.setIsLoggedIn(true);
                mConfigs.setSocketToken(data.getSocketToken());
                // regId comes from the request, i.e. the FCM token copied at submit time, and may
                // be null.
                saveUserInDb(data, request.getRegId());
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

    /**
     * Saves a UserEntity built from the response and regId, then calls onSuccessfulLogin; saving
     * first means the login screen's onResume sees the user.
     */
    private void saveUserInDb(UserLoginResponse userLoginResponse, String regId) {
        mUserRepository.setLoggedInUser(new UserEntity(userLoginResponse, regId));
        mView.onSuccessfulLogin(userLoginResponse);
    }
}
