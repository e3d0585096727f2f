/*
 * Hosts the password-reset flow. onCreate lays out a navigation host, locks the screen to portrait
 * and reports a screen view. It then installs reset_password_graph with the find-account screen as
 * its start. These steps must run in this order: the nav controller needs the laid-out view, the
 * screen report needs the tracker, and the graph needs the controller.
 */
package com.meltara.followup.resetpassword;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.databinding.ActivityResetPasswordBinding;
import com.meltara.followup.statistics.StatisticsContract;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ResetPasswordActivity extends AppCompatActivity {

    private static final String TAG = "ResetPasswordActivity";
    private StatisticsContract.Presenter mPresenter;
    private NavController navController;
    private ActivityResetPasswordBinding mBinding;
    /**
     * Static, so every instance shares it, and each onCreate replaces it.
     */
    private static Tracker mTracker;
    private UserRepository mUserRepository;

    public static ResetPasswordActivity newInstance() {
        return new ResetPasswordActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = ((VeCheckApplication) getApplication());
        setContentView(R.layout.activity_reset_password);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Needs setContentView to have run first, because it finds the navigation host by the view
        // id R.id.reset_password_fragment.
        navController = Navigation.findNavController(ResetPasswordActivity.this, R.id.reset_password_fragment);
        mTracker = application.getDefaultTracker();
        // Runs after mTracker is assigned on the line above.
        sendScreenName();
        handleNavigation();
    }

    private void sendScreenName() {
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void handleNavigation() {
        NavInflater inflater = navController.getNavInflater();
        NavGraph graph = inflater.inflate(R.navigation.reset_password_graph);
        // The start destination is set before setGraph, so the controller opens
        // findAccountFragment when the graph is installed.
        graph.setStartDestination(R.id.findAccountFragment);
        navController.setGraph(graph);
    }
}
