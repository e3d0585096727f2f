/*
 * Fetches statistics for a period filter from the shared data source and forwards the outcome to
 * the view. The constructor registers itself with the view through setPresenter. getStatistics
 * calls showProgress first, and every callback path calls hideProgress before passing on the data
 * or the matching failure form, so the two calls pair up once a callback arrives. onDestroy
 * cancels whatever the data source has in flight.
 */
package com.meltara.followup.statistics;

import android.app.Activity;
import android.content.Context;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.StatisticsModel;
import com.meltara.followup.data.prefs.Configs;
import com.meltara.followup.data.prefs.ConfigsImpl;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;

public class StatisticsPresenter implements StatisticsContract.Presenter {

    private StatisticsContract.View mView;
    private VeCheckDataSource veCheckDataSource;
    private UserRepository mUserRepository;
    private Configs mConfigs;

    public StatisticsPresenter(StatisticsContract.View view, Context context) {
        this.mView = view;
        this.veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
        // The context must be an Activity; any other Context type makes this cast throw
        // ClassCastException.
        this.mUserRepository = UserRepository.getInstance(((Activity) context).getApplication());
        this.mConfigs = ConfigsImpl.getInstance(context);
        view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        veCheckDataSource.cancelTasks();
    }

    @Override
    public void getStatistics(String filter) {
        mView.showProgress();
        // The filter string goes to the data source unchanged; the fragment sends "this_week",
        // "this_month" or "this_year".
        veCheckDataSource.getStatistics(filter, new ApiResponseCallback<StatisticsModel>() {
            @Override
            public void onSuccessfulResponse(StatisticsModel data) {
                mView.hideProgress();
                mView.onSuccessfulData(data);
            }

            // Each of the four failure overloads maps to the onRequestFailed overload that takes
            // the same argument.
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
            public void onFailure(int stringResource) {
                mView.hideProgress();
                mView.onRequestFailed(stringResource);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void start() {

    }
}
