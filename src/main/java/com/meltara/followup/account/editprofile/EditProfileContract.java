/*
 * Splits the edit-profile screen into a presenter that loads or saves a user and a view that shows
 * progress, the loaded user, a finished save, or a failure carried as nothing, an int, a Throwable
 * or a String.
 */
package com.meltara.followup.account.editprofile;

import com.meltara.followup.data.model.response.UserModel;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

public interface EditProfileContract {

    interface Presenter extends BasePresenter {

        void getUser(int userId);

        void editUser(UserModel userResponse);

    }

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void onSuccessfulUser(UserModel userResponse);

        void onSuccessfulUserUpdated();

        void onRequestFailed();

        void onRequestFailed(int error);

        void onRequestFailed(Throwable throwable);

        void onRequestFailed(String error);

    }
}
