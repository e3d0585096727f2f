/*
 * Shows the account menu, sends a screen view to the analytics tracker, and links rows to the
 * profile editing, password change and language screens through the navigation controller.
 * Creating AccountPresenter in onCreate hands the fragment its presenter through setPresenter, so
 * logout works only after onCreate. A logout tap sends the stored registration id to the
 * presenter. Success or any failure clears the stored users and finishes the activity. Back
 * presses open the home screen instead of leaving this destination.
 */
package com.meltara.followup.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.requests.UserLoginRequest;
import com.meltara.followup.databinding.FragmentAccountBinding;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AccountFragment extends Fragment implements AccountContract.View {

    /**
     * Static, so every instance shares one tracker, and each onCreate reassigns it from the
     * application.
     */
    private static Tracker mTracker;
    private Integer userId;
    private UserRepository mUserRepository;
    private AccountContract.Presenter mPresenter;
    private NavController navController;
    private Activity activity = null;
    private FragmentAccountBinding mBinding;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity, repository and tracker are set only when the fragment is attached;
        // otherwise they stay null.
        Activity activity = getActivity();
        if (isAdded() && activity != null) {
            this.activity = activity;

            VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();

            mUserRepository = UserRepository.getInstance(this.activity.getApplication());

            mTracker = application.getDefaultTracker();

            sendScreenName();
        }

        // The presenter constructor calls setPresenter with itself, which is how mPresenter gets
        // filled. That constructor also casts this context to an Activity.
        new AccountPresenter(this, getContext());
        // Back launches the home screen as a new task rather than popping this fragment.
        // Registering with the fragment as owner ties the callback to the fragment's lifecycle.
        OnBackPressedCallback callback =
                new OnBackPressedCallback(true /* enabled by default */) {
                    @Override
                    public void handleOnBackPressed() {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void sendScreenName() {
        mTracker.setScreenName("AccountFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View itemView = inflater.inflate(R.layout.fragment_account, container, false);

        mBinding = FragmentAccountBinding.bind(itemView);

        mBinding.logoutConstraint.setOnClickListener(view -> {

            onLogout();
        });

        return mBinding.getRoot();
    }

    /**
     * Needs mPresenter and mUserRepository, both set in onCreate. The request carries only the
     * registration id read from the repository.
     */
    public void onLogout() {

        mPresenter.logout(new UserLoginRequest(mUserRepository.getUserRegId()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is looked up from the view hierarchy, so it is available only from here
        // on. Each row navigates by an action from AccountFragmentDirections.
        navController = Navigation.findNavController(view);

        mBinding.accountConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(AccountFragmentDirections.actionAccountFragmentToEditProfileFragment());
            }
        });

        mBinding.passwordConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(AccountFragmentDirections.actionAccountFragmentToChangePasswordFragment());
            }
        });

        mBinding.languageConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(AccountFragmentDirections.actionAccountFragmentToLanguageFragment());
            }
        });
    }


    /**
     * Every failure overload ends the same way as a successful logout: stored users are deleted,
     * and the activity finishes if the fragment is still attached.
     */
    @Override
    public void onRequestFailed() {
        mUserRepository.deleteUsers();
        if (activity != null && isAdded()) {
            activity.finish();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        mUserRepository.deleteUsers();
        if (activity != null && isAdded()) {
            activity.finish();
        }
    }

    @Override
    public void onRequestFailed(String message) {
        mUserRepository.deleteUsers();
        if (activity != null && isAdded()) {
            activity.finish();
        }
    }

    @Override
    public void onRequestFailed(int messageResId) {
        mUserRepository.deleteUsers();
        if (activity != null && isAdded()) {
            activity.finish();
        }
    }

    /**
     * Empty, so the presenter's progress calls change nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Unlike the failure paths, finishing here checks only that the activity was captured, not
     * isAdded.
     */
    @Override
    public void onSuccessfulLogout(UserLoginResponse data) {
        mUserRepository.deleteUsers();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setPresenter(AccountContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
