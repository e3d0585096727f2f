/*
 * Lets the user enter a new password twice, checks that the two entries match, and asks the
 * presenter to change it. onCreate builds the presenter, which sets mPresenter through
 * setPresenter, then sets up the repository and sends the analytics screen view. The presenter
 * toggles a progress view. Failures show toasts, and success shows a toast and pops back.
 */
package com.meltara.followup.account.changepassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.ChangePasswordBody;
import com.meltara.followup.data.model.response.UserModel;
import com.meltara.followup.databinding.FragmentChangePasswordBinding;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ChangePasswordFragment extends Fragment implements ChangePasswordContract.View {

    /**
     * Static and shared by all instances; each onCreate replaces it.
     */
    private static Tracker mTracker;
    private ChangePasswordContract.Presenter mPresenter;
    private UserRepository mUserRepository;
    private NavController navController;
    private ToDoItemAdapter mAdapter;
    private FragmentChangePasswordBinding mBinding;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();

        // Must run before any click, since only this constructor sets mPresenter.
        new ChangePasswordPresenter(this, getContext());

        // Casts the context to an Activity to reach the application for the repository singleton.
        mUserRepository = UserRepository.getInstance(((Activity) getContext()).getApplication());

        mTracker = application.getDefaultTracker();

        sendScreenName();


    }

    private void sendScreenName() {
        mTracker.setScreenName("ChangePasswordFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // A request still pending when the screen goes is cancelled, so no answer reaches it.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View itemView = inflater.inflate(R.layout.fragment_change_password, container, false);

        mBinding = FragmentChangePasswordBinding.bind(itemView);

        mBinding.continueButton.setOnClickListener(view -> validateAndChange());

        // Back goes through the activity's back handling, not the navigation controller.
        mBinding.backButton.setOnClickListener(view -> requireActivity().onBackPressed());

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for popBackStack after a successful change.
        navController = Navigation.findNavController(view);

    }

    /**
     * Compares the two entries with equals, so case and whitespace count. "Abc1" against "abc1"
     * marks the repeat field and sends nothing, while two equal entries, even both empty, are sent
     * as they are.
     */
    private void validateAndChange() {

        String newPassword = mBinding.lastName.getValue();
        String repeatPassword = mBinding.repeatPassword.getValue();

        if (!newPassword.equals(repeatPassword)) {
            mBinding.repeatPassword.setErrorAndRequestFocus(getString(R.string.passwords_doesnt_match));
        } else {
            // Both entries go into the body unchanged, and no other local rule such as length is
            // checked.
            mPresenter.changePassword(new ChangePasswordBody(newPassword, repeatPassword));
        }

    }


    /**
     * Empty; this screen does nothing with a user model.
     */
    @Override
    public void onSuccessfulUser(UserModel userModel) {
    }


    /**
     * The presenter hides progress itself on every failure; these show why the password was not
     * changed.
     */
    @Override
    public void onRequestFailed() {
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

    /**
     * The exception itself is not shown. This overload and the no-argument one display the same
     * generic text.
     */
    @Override
    public void onRequestFailed(Throwable throwable) {
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

    /**
     * The int is treated as a string resource id and resolved by Toast.
     */
    @Override
    public void onRequestFailed(int messageResId) {
        Toast.makeText(requireContext(), messageResId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        mBinding.progressView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {
        // GONE, not INVISIBLE, so the hidden progress view also takes no layout space.
        mBinding.progressView.setVisibility(View.GONE);

    }

    @Override
    public void onSuccessfulPasswordUpdated() {
        // Shows the toast and pops only while attached, returning to the previous destination.
        if (isAdded()) {
            Toast.makeText(requireContext(), R.string.password_changed, Toast.LENGTH_LONG).show();
            navController.popBackStack();
        }
    }

    @Override
    public void setPresenter(ChangePasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
