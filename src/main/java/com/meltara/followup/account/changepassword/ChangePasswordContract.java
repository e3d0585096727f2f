/*
 * Defines the contract for the change-password screen. The presenter takes a ChangePasswordBody.
 * The view gets progress toggles, a success signal with no payload, a user-model callback, and
 * four failure forms carrying nothing, an exception, a string resource id or a message.
 */
package com.meltara.followup.account.changepassword;

import com.meltara.followup.data.model.ChangePasswordBody;
import com.meltara.followup.data.model.response.UserModel;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

public interface ChangePasswordContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void onSuccessfulUser(UserModel userModel);

        void onSuccessfulPasswordUpdated();

        void onRequestFailed();

        void onRequestFailed(Throwable throwable);

        void onRequestFailed(int messageResId);

        void onRequestFailed(String message);
    }

    interface Presenter extends BasePresenter {

        void changePassword(ChangePasswordBody changePasswordBody);
    }
}
