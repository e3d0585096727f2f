/*
 * Defines the two sides of the password-reset screen: the presenter starts the remote steps (check
 * an email, choose a delivery channel, submit a code, set a new password), and the view receives
 * progress toggles plus one success callback per step or a failure.
 */
package com.meltara.followup.resetpassword;

import com.meltara.followup.data.model.ChangePasswordBody;
import com.meltara.followup.data.model.ResetPasswordBody;
import com.meltara.followup.data.model.ResetPasswordModel;
import com.meltara.followup.data.model.response.ResetPasswordResponse;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

public interface ResetPasswordContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void onEmailChecked(ResetPasswordModel resetPasswordModel);

        void onSuccessfulEmailSelected(String message);

        void onSuccessfulCodeSent(ResetPasswordResponse resetPasswordResponse);

        void onSuccessfulPasswordChanged(String message);

        /**
         * The four failure overloads match the four failure shapes a request callback can report,
         * so each one is forwarded without change.
         */
        void onRequestFailed(Throwable error);

        void onRequestFailed(String message);

        void onRequestFailed(int errorCode);

        void onRequestFailed();

    }

    interface Presenter extends BasePresenter {

        void checkEmail(String email);

        void chooseEmail(ResetPasswordBody resetPasswordBody);

        void sendCode(String code, String email);

        void setNewPassword(ChangePasswordBody changePasswordBody, String token, String companyId);

    }
}
