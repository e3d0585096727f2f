/*
 * Lets the user type an email address to look up their account before a password reset. onCreate
 * builds a ResetPasswordPresenter with this view and reports a screen view. The continue button
 * passes the typed email to the presenter's checkEmail, and the presenter answers through the View
 * callbacks. onEmailChecked forwards the returned ResetPasswordModel to the reset-password
 * destination. onRequestFailed(int) shows a not-found toast, and showProgress and hideProgress
 * swap the button for a spinner.
 */
package com.meltara.followup.resetpassword;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.ResetPasswordModel;
import com.meltara.followup.data.model.response.ResetPasswordResponse;
import com.meltara.followup.databinding.FragmentFindAccountBinding;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FindAccountFragment extends Fragment implements ResetPasswordContract.View {

    private static final String TAG = "FindAccountFragment";
    private ResetPasswordContract.Presenter mPresenter;
    private NavController navController;
    private FragmentFindAccountBinding mBinding;
    /**
     * Static, so every instance of this fragment shares it, and each onCreate replaces it.
     */
    private static Tracker mTracker;
    private UserRepository mUserRepository;

    public static FindAccountFragment newInstance() {
        return new FindAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = ((VeCheckApplication) requireActivity().getApplication());
        // The new presenter is not kept here; mPresenter is filled only when setPresenter is
        // called, and tryToContinue needs that to have happened before the continue button is
        // clicked.
        new ResetPasswordPresenter(this, getContext());
        mUserRepository = UserRepository.getInstance(requireActivity().getApplication());
        mTracker = application.getDefaultTracker();
        // Must run after mTracker is assigned on the line above, or it would use a tracker left by
        // an earlier instance or a null one.
        sendScreenName();

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds. It is set on the
        // hosting activity's window, so it stays in effect after this fragment goes. The check
        // limits it to API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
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
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_find_account, container, false);
        mBinding = FragmentFindAccountBinding.bind(view);
        mBinding.emailText.requestFocus();

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // navController stays null until this runs, and onEmailChecked depends on it.
        navController = Navigation.findNavController(view);

        // Defers to the activity's own back handling rather than popping the navigation stack.
        mBinding.backButton.setOnClickListener(v -> requireActivity().onBackPressed());

        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryToContinue();
            }
        });
    }

    private void tryToContinue() {
        // The text goes to checkEmail as typed, with no trimming; an empty field sends an empty
        // string.
        String email = mBinding.emailText.getText().toString();

        mPresenter.checkEmail(email);
    }

    @Override
    public void setPresenter(ResetPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onRequestFailed(String message) {
    }

    @Override
    public void onRequestFailed(int messageResource) {
        // messageResource is not used, so every call shows the same not-found message.
        Toast.makeText(requireContext(), R.string.we_can_not_find_user, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
    }

    @Override
    public void onSuccessfulCodeSent(ResetPasswordResponse message) {
    }

    @Override
    public void onSuccessfulPasswordChanged(String message) {

    }

    @Override
    public void onSuccessfulEmailSelected(String message) {

    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the button's space in the layout, so other views don't shift while the
        // spinner shows.
        mBinding.continueButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar4.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.continueButton.setVisibility(View.VISIBLE);
        mBinding.progressBar4.setVisibility(View.GONE);
    }

    @Override
    public void onEmailChecked(ResetPasswordModel model) {
        // The presenter's model becomes the "model" argument of the action; a null model throws
        // IllegalArgumentException in the directions class.
        FindAccountFragmentDirections.ActionFindAccountFragmentToResetPasswordFragment action =
                FindAccountFragmentDirections.actionFindAccountFragmentToResetPasswordFragment(model);

        navController.navigate(action);
    }
}
