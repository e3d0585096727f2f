/*
 * Shows the password-reset channel choice: the user picks email or, when the navigation argument
 * carries a phone number, SMS, and Continue asks the presenter to send a reset code through that
 * channel and then moves to the security-code screen. The model arrives through
 * ResetPasswordFragmentArgs in onCreate, the layout is filled from it in onCreateView, and the
 * navigation controller every button uses is looked up in onViewCreated, so these must run in that
 * order. The presenter reports back through the View methods, where only progress and failure have
 * visible effects.
 */
package com.meltara.followup.resetpassword;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.ResetPasswordBody;
import com.meltara.followup.data.model.ResetPasswordModel;
import com.meltara.followup.data.model.response.ResetPasswordResponse;
import com.meltara.followup.databinding.FragmentResetPasswordBinding;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ResetPasswordFragment extends Fragment implements ResetPasswordContract.View {

    private static final String TAG = "ResetPasswordFragment";
    private ResetPasswordContract.Presenter mPresenter;
    private Activity mActivity;
    private FragmentResetPasswordBinding mBinding;
    private NavController navController;
    /**
     * Static, so one tracker reference is shared by every instance of this fragment and is
     * replaced each time onCreate runs.
     */
    private static Tracker mTracker;
    private UserRepository mUserRepository;

    private String email;
    private ResetPasswordModel model;
    /**
     * Radio button id read when Continue is pressed; it is also passed to the next screen as
     * checkedId.
     */
    private int selectedButton;

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        mActivity = getActivity();

        // The presenter casts this context to Activity, so the fragment must already be attached
        // to its host activity here; the presenter's constructor also calls setPresenter with
        // itself.
        mPresenter = new ResetPasswordPresenter(this, getContext());
        // fromBundle throws IllegalArgumentException when the arguments lack a non-null model, so
        // this screen can't open without one; the email is copied from it for the request body.
        model = ResetPasswordFragmentArgs.fromBundle(requireArguments()).getModel();
        email = model.email;

        mUserRepository = UserRepository.getInstance(requireActivity().getApplication());

        // start google analytics
        mTracker = application.getDefaultTracker();
        sendScreenName();

        // The flag is set on the activity's window, so it affects the whole activity and not only
        // this fragment's view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = requireActivity().getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void sendScreenName() {
        mTracker.setScreenName(ResetPasswordFragment.TAG);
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
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        mBinding = FragmentResetPasswordBinding.bind(inflater.inflate(R.layout.fragment_reset_password, container, false));

        int backgroundColor = Color.parseColor("#21C87E");
        int textBackgroundColor = Color.parseColor("#BCBDC0");

        mBinding.emailRadioButton.setButtonTintList(ColorStateList.valueOf(backgroundColor));
        mBinding.phoneRadioButton.setButtonTintList(ColorStateList.valueOf(textBackgroundColor));

        // Email starts selected and is checked before the listener below is attached, so the
        // listener doesn't run for it; that is why the tints are applied by hand just above.
        mBinding.emailRadioButton.setChecked(true);

        // The phone option and its number are shown only when the model carries a phone number;
        // otherwise GONE removes both from the layout, so SMS can't be picked.
        if (model.phoneNumber != null) {
            mBinding.phoneRadioButton.setVisibility(View.VISIBLE);
            mBinding.codeText.setVisibility(View.VISIBLE);
            mBinding.codeText.setText(model.phoneNumber);
        } else {
            mBinding.phoneRadioButton.setVisibility(View.GONE);
            mBinding.codeText.setVisibility(View.GONE);
        }

        if (model.email != null) {
            mBinding.emailText.setText(model.email);
        }

        // Repaints the tints on each change so the selected button is green and the other grey;
        // for example, choosing phone turns phone green and email grey.
        mBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.email_radioButton:

                        int backgroundColor = Color.parseColor("#21C87E");
                        int textBackgroundColor = Color.parseColor("#BCBDC0");

                        mBinding.emailRadioButton.setButtonTintList(ColorStateList.valueOf(backgroundColor));
                        mBinding.phoneRadioButton.setButtonTintList(ColorStateList.valueOf(textBackgroundColor));
                        break;

                    case R.id.phone_radioButton:

                        backgroundColor = Color.parseColor("#21C87E");
                        textBackgroundColor = Color.parseColor("#BCBDC0");

                        mBinding.phoneRadioButton.setButtonTintList(ColorStateList.valueOf(backgroundColor));
                        mBinding.emailRadioButton.setButtonTintList(ColorStateList.valueOf(textBackgroundColor));
                        break;

                    default:
                        break;
                }

            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        // Cancel and the back arrow both pop this screen off the back stack without sending
        // anything.
        mBinding.cancelButton.setOnClickListener(v -> navController.popBackStack());
        mBinding.backButton.setOnClickListener(v -> navController.popBackStack());

        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToContinue();
            }
        });
    }

    private void tryToContinue() {

        // getCheckedRadioButtonId returns -1 when nothing is checked; then neither branch sends a
        // request, but the navigation below still runs, carrying -1.
        selectedButton = mBinding.radioGroup.getCheckedRadioButtonId();

        // With email selected the body carries the channel "email", with phone selected "sms";
        // both carry the model's email.
        if (selectedButton == R.id.email_radioButton) {
            mPresenter.chooseEmail(new ResetPasswordBody(email, "email"));
        } else if (selectedButton == R.id.phone_radioButton) {
            mPresenter.chooseEmail(new ResetPasswordBody(email, "sms"));
        }

        // Navigation follows straight after the request is started and does not wait for its
        // callback; the checked id and the same model go to the next screen as arguments.
        NavDirections navDirections = ResetPasswordFragmentDirections
                .actionResetPasswordFragmentToSecurityCodeFragment(selectedButton, model);

        navController.navigate(navDirections);
    }

    @Override
    public void setPresenter(ResetPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the Continue button's space, so the layout doesn't shift while the
        // progress bar shows.
        mBinding.continueButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar4.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.continueButton.setVisibility(View.VISIBLE);
        // GONE here takes the progress bar out of the layout again.
        mBinding.progressBar4.setVisibility(View.GONE);
    }

    @Override
    public void onEmailChecked(ResetPasswordModel resetPasswordModel) {

    }

    @Override
    public void onSuccessfulEmailSelected(String message) {

    }

    @Override
    public void onSuccessfulCodeSent(ResetPasswordResponse resetPasswordResponse) {

    }

    @Override
    public void onSuccessfulPasswordChanged(String message) {

    }

    /**
     * The code request answers after the security-code screen has opened, so a failure shows
     * there as a toast.
     */
    @Override
    public void onRequestFailed(Throwable error) {
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(String message) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when a
        // failure arrives.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(int errorCode) {
        // This int reaches the Toast overload that takes a string resource id, so errorCode must
        // name an existing string resource or the lookup throws.
        Toast.makeText(requireContext(), errorCode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed() {
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

}
