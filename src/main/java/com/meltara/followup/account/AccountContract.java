/*
 * Defines the contract for the account screen. The presenter takes a logout request. The view gets
 * progress toggles, the logout response on success, and one of four failure callbacks that match
 * what the request reports.
 */
package com.meltara.followup.account;

import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.requests.UserLoginRequest;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

public interface AccountContract {

    interface View extends BaseView<Presenter> {

        void onRequestFailed();

        void onRequestFailed(Throwable throwable);

        void onRequestFailed(int messageResId);

        void onRequestFailed(String message);

        void showProgress();

        void hideProgress();

        void onSuccessfulLogout(UserLoginResponse data);
    }

    interface Presenter extends BasePresenter {

        void logout(UserLoginRequest userLoginRequest);
    }

}
