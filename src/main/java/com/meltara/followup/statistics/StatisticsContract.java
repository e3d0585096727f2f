/*
 * Pairs the statistics view and presenter: the presenter fetches figures for a period filter
 * string, and the view receives progress changes, a StatisticsModel on success, or one of four
 * failure forms.
 */
package com.meltara.followup.statistics;

import com.meltara.followup.data.model.StatisticsModel;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

public interface StatisticsContract {

    interface View extends BaseView<Presenter> {
        void showProgress();
        void hideProgress();
        void onSuccessfulData(StatisticsModel model);
        void onRequestFailed(String message);
        void onRequestFailed(Throwable throwable);
        void onRequestFailed(int stringResource);
        void onRequestFailed();
    }

    interface Presenter extends BasePresenter {
        void getStatistics (String filter);
    }
}
