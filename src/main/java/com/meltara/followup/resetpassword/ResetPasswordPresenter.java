/*
 * Runs the four remote steps of password reset against the data source and turns each answer into
 * a call on the view. Each request except setNewPassword first shows progress. On success the
 * result goes to the matching view callback and progress is left for the view to handle, while
 * every failure shape hides progress and is forwarded to the onRequestFailed overload of the same
 * shape. onDestroy asks the data source to cancel its pending tasks.
 */
package com.meltara.followup.resetpassword;

import android.app.Activity;
import android.content.Context;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.ChangePasswordBody;
import com.meltara.followup.data.model.ResetPasswordBody;
import com.meltara.followup.data.model.ResetPasswordModel;
import com.meltara.followup.data.model.response.ResetPasswordResponse;
import com.meltara.followup.data.prefs.Configs;
import com.meltara.followup.data.prefs.ConfigsImpl;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;

import okhttp3.ResponseBody;

public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {

    private Configs mConfigs;
    /**
     * The view that receives every callback, held for the presenter's whole lifetime.
     */
    private ResetPasswordContract.View mView;
    private VeCheckDataSource veCheckDataSource;
    private UserRepository mUserRepository;

    /**
     * The context is cast to Activity to reach the Application, so passing any other kind of
     * Context throws ClassCastException.
     */
    public ResetPasswordPresenter(ResetPasswordContract.View view, Context context) {

        mView = view;
        veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
        mUserRepository = UserRepository.getInstance(((Activity) context).getApplication());
        mConfigs = ConfigsImpl.getInstance(context);

        // Registers itself with the view last, after all fields are set, so the view isn't handed
        // a presenter whose dependencies are still unset.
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
    public void checkEmail(String email) {
        mView.showProgress();
        veCheckDataSource.checkEmail(email, new ApiResponseCallback<ResetPasswordModel>() {
            @Override
            public void onSuccessfulResponse(ResetPasswordModel data) {
                // Progress stays shown on success; hiding it is left to onEmailChecked.
                mView.onEmailChecked(data);
            }

            // Each failure overload keeps its shape: a Throwable, a message, a numeric code or no
            // detail goes to the view's matching overload.
            @Override
            public void onFailure(Throwable error) {
                mView.hideProgress();
                mView.onRequestFailed(error);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.hideProgress();
                mView.onRequestFailed(errorCode);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void chooseEmail(ResetPasswordBody resetPasswordBody) {
        mView.showProgress();
        veCheckDataSource.chooseEmail(resetPasswordBody, new ApiResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessfulResponse(ResponseBody data) {
                // The response body isn't read; success is signalled with an empty message.
                mView.onSuccessfulEmailSelected("");
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideProgress();
                mView.onRequestFailed(error);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.hideProgress();
                mView.onRequestFailed(errorCode);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void sendCode(String code, String email) {
        mView.showProgress();
        veCheckDataSource.sendCode(code, email, new ApiResponseCallback<ResetPasswordResponse>() {
            @Override
            public void onSuccessfulResponse(ResetPasswordResponse data) {
                mView.onSuccessfulCodeSent(data);
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideProgress();
                mView.onRequestFailed(error);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.hideProgress();
                mView.onRequestFailed(errorCode);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void setNewPassword(ChangePasswordBody changePasswordBody, String token, String companyId) {
        // Unlike the other requests, this one doesn't call showProgress first, yet its failure
        // callbacks still call hideProgress.
        veCheckDataSource.setNewPassword(changePasswordBody, token, companyId, new ApiResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessfulResponse(ResponseBody data) {
                // The body of a successful answer is ignored, and the view gets an empty message.
                mView.onSuccessfulPasswordChanged("");
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideProgress();
                mView.onRequestFailed(error);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.hideProgress();
                mView.onRequestFailed(errorCode);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }
}
