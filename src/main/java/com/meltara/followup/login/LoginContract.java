/*
 * Pairs the login screen with its presenter: the presenter takes a login request, and the view is
 * told of progress, success with the response, or one of four failure forms.
 */
package com.meltara.followup.login;

import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.requests.UserLoginRequest;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

public interface LoginContract {
  interface View extends BaseView<Presenter> {
    void onRequestFailed();
    void onRequestFailed(Throwable throwable);
    void onRequestFailed(String message);
    void onRequestFailed(int messageResource);
    void showProgress();
    void hideProgress();
    void onSuccessfulLogin(UserLoginResponse data);
  }

  interface Presenter extends BasePresenter {
    void login(UserLoginRequest request);
  }
}
