/*
 * Shows an employee's sent and accepted totals for a week, month or year, with seek bars used as
 * read-only progress displays. The fragment builds a StatisticsPresenter in onCreate and asks it
 * for the week figures at once. Each of the three period buttons styles itself as selected, styles
 * the other two as unselected, and requests its own period. Results come back through
 * onSuccessfulData, which writes into the views bound in onCreateView, so that binding must exist
 * before a response is delivered. Back presses send the user to the home screen instead of leaving
 * the fragment.
 */
package com.meltara.followup.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.StatisticsModel;
import com.meltara.followup.databinding.FragmentStatisticsBinding;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class StatisticsFragment extends Fragment implements StatisticsContract.View,SeekBar.OnSeekBarChangeListener {

    private final static String TAG = "StatisticsFragment";
    private FragmentStatisticsBinding mBinding;
    private ToDoItemAdapter mAdapter;
    private UserRepository mUserRepository;
    private StatisticsContract.Presenter mPresenter;
    private NavController navController;
    private static Tracker mTracker;

    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // The presenter's constructor also calls setPresenter with itself, so mPresenter ends up
        // holding the same object either way. The presenter casts the context it is given to an
        // Activity, so getContext must return the host activity here.
        mPresenter = new StatisticsPresenter(this, getContext());
        mUserRepository = UserRepository.getInstance(requireActivity().getApplication());
        // The first request uses the week filter, the same value the week button sends.
        mPresenter.getStatistics("this_week");

        mTracker = application.getDefaultTracker();
        sendScreenName();

        // Launching the home intent puts the app in the background rather than popping this
        // fragment or finishing the activity.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
        // With the fragment as lifecycle owner, the callback intercepts back presses only while
        // this fragment is at least started, and it is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    private void sendScreenName() {
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        mBinding = FragmentStatisticsBinding.bind(view);
        // Both bars are disabled so the user cannot drag them; they only display the values set in
        // onSuccessfulData.
        mBinding.acceptedSeekBar.setEnabled(false);
        mBinding.sentSeekBar.setEnabled(false);
        // Only the accepted bar gets a maximum of 100, so its progress reads directly as the
        // accepted percentage computed below.
        mBinding.acceptedSeekBar.setMax(100);
        // The three click handlers differ only in which button gets white text and the selected
        // background, and in the filter string passed to the presenter.
        mBinding.monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.weekButton.setTextColor(Color.parseColor("#747474"));
                mBinding.monthButton.setTextColor(Color.parseColor("#ffffff"));
                mBinding.yearButton.setTextColor(Color.parseColor("#747474"));
                mBinding.weekButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_unselected));
                mBinding.monthButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_selected));
                mBinding.yearButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_unselected));
                mPresenter.getStatistics("this_month");
            }
        });
        mBinding.yearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.weekButton.setTextColor(Color.parseColor("#747474"));
                mBinding.monthButton.setTextColor(Color.parseColor("#747474"));
                mBinding.yearButton.setTextColor(Color.parseColor("#ffffff"));
                mBinding.weekButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_unselected));
                mBinding.monthButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_unselected));
                mBinding.yearButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_selected));
                mPresenter.getStatistics("this_year");
            }
        });
        mBinding.weekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.weekButton.setTextColor(Color.parseColor("#ffffff"));
                mBinding.monthButton.setTextColor(Color.parseColor("#747474"));
                mBinding.yearButton.setTextColor(Color.parseColor("#747474"));
                mBinding.weekButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_selected));
                mBinding.monthButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_unselected));
                mBinding.yearButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.statistics_button_unselected));
                mPresenter.getStatistics("this_week");
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
    }

    @Override
    public void setPresenter(StatisticsContract.Presenter presenter) {
        this.mPresenter=presenter;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSuccessfulData(StatisticsModel data) {
        // Both branches show the same number, so a zero count shows "0".
        if (data.statistic_employee.total_sent != 0){
            mBinding.totalNum.setText(data.statistic_employee.total_sent+"");
        }else {
            mBinding.totalNum.setText(0+"");
        }
        if (data.statistic_employee.total_accepted != 0){
            mBinding.acceptedNum.setText(data.statistic_employee.total_accepted+"");
        }else {
            mBinding.acceptedNum.setText(0+"");
        }
        // When sent is zero, this label is left alone here and the last block writes "0" into it.
        if (data.statistic_employee.sent != 0){
            mBinding.sentStatistics.setText(data.statistic_employee.sent+"");
        }
        if (data.statistic_employee.accepted != 0 && data.statistic_employee.sent != 0){
            // The multiplication and division are integer operations done before the cast, so the
            // percentage is truncated. For example, accepted 2 and sent 3 give 200 / 3 = 66, shown
            // as "2 (66%)" with progress 66.
            Double val = (double) (data.statistic_employee.accepted * 100 / data.statistic_employee.sent);
            mBinding.acceptedStatistics.setText(data.statistic_employee.accepted+" ("+Math.round(val)+"%)");
            mBinding.acceptedSeekBar.setProgress((int) Math.round(val));
        }
        // This block runs whenever sent is non-zero, including when accepted is zero. In that case
        // it writes "0 (0%)", and the accepted == 0 block below then replaces the label with "0%".
        if (data.statistic_employee.sent != 0){
            mBinding.sentSeekBar.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sent_background));
            Double val = (double) (data.statistic_employee.accepted * 100 / data.statistic_employee.sent);
            mBinding.acceptedStatistics.setText(data.statistic_employee.accepted+" ("+Math.round(val)+"%)");
            mBinding.acceptedSeekBar.setProgress((int) Math.round(val));
        }
        if (data.statistic_employee.accepted != 0 && data.statistic_employee.sent !=0){
            Double val = (double) (data.statistic_employee.accepted * 100 / data.statistic_employee.sent);
            mBinding.acceptedSeekBar.setProgress((int) Math.round(val));
        }
        // The zero cases come last so they override any text and progress that the earlier blocks
        // set.
        if (data.statistic_employee.accepted == 0){
            mBinding.acceptedSeekBar.setProgress(0);
            mBinding.acceptedStatistics.setText("0%");
        }
        // With nothing sent, the sent bar loses its progress drawable, so it shows no fill, and
        // its label reads "0".
        if (data.statistic_employee.sent == 0){
            mBinding.sentSeekBar.setProgressDrawable(null);
            mBinding.sentSeekBar.setProgress(0);
            mBinding.sentStatistics.setText("0");
        }
    }

    @Override
    public void onRequestFailed(String message) {

    }

    @Override
    public void onRequestFailed(Throwable throwable) {

    }

    @Override
    public void onRequestFailed(int stringResource) {

    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
