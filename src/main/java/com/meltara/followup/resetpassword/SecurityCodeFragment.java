/*
 * Drives the password-reset step where the user types the code sent to them. It reads the reset
 * model and the checked channel from its navigation arguments, shows where the code went, and
 * hands code checks and resend requests to the presenter. Results come back through the
 * ResetPasswordContract.View callbacks. These toggle a progress bar over the continue button, show
 * toasts on failure, and, once a code is accepted, navigate to the new-password screen with the
 * returned token and company id. mPresenter is assigned only in setPresenter, so that call must
 * happen before onDestroy or any click handler runs.
 */
package com.meltara.followup.resetpassword;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.ResetPasswordBody;
import com.meltara.followup.data.model.ResetPasswordModel;
import com.meltara.followup.data.model.response.ResetPasswordResponse;
import com.meltara.followup.databinding.FragmentEnterSecurityCodeBinding;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class SecurityCodeFragment extends Fragment implements ResetPasswordContract.View {
    private static final String TAG = "SecurityCodeFragment";
    private ResetPasswordContract.Presenter mPresenter;
    private FragmentEnterSecurityCodeBinding mBinding;
    private NavController navController;
    private UserRepository mUserRepository;
    private String email;
    private static Tracker mTracker;
    private ResetPasswordModel model;
    /**
     * Resource id of the radio button checked on the previous screen. It is compared against
     * R.id.email_radioButton to pick both the address shown and the channel used for a resend.
     */
    private int selectedButton;
    public static SecurityCodeFragment newInstance() {
        return new SecurityCodeFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // fromBundle throws IllegalArgumentException if checkedId or model is missing or null, so
        // the fragment cannot start without both. The bundle is parsed once for each getter call
        // here.
        model = SecurityCodeFragmentArgs.fromBundle(requireArguments()).getModel();
        selectedButton = SecurityCodeFragmentArgs.fromBundle(requireArguments()).getCheckedId();
        // The model's email identifies the account in both the code check and the resend,
        // whichever channel was chosen.
        email = model.email;
        new ResetPasswordPresenter(this, getContext());
        mUserRepository = UserRepository.getInstance(requireActivity().getApplication());
        mTracker = application.getDefaultTracker();
        sendScreenName();
        // The flag is set on the activity's window and nothing here clears it, so it stays in
        // force after this fragment leaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }

    private void sendScreenName() {
        mTracker.setScreenName("SecurityCodeFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A pending check or resend is cancelled when the screen goes, so no answer reaches it.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentEnterSecurityCodeBinding.bind(inflater.inflate(R.layout.fragment_enter_security_code, container, false));
        // Any id other than the email radio falls to the phone branch. With the email radio
        // checked, the text is the we_sent_a_code string, a space, then model.email.
        if (selectedButton == R.id.email_radioButton) {
            mBinding.text1.setText(getResources().getString(R.string.we_sent_a_code)+ " " + model.email);
        } else {
            mBinding.text1.setText(getResources().getString(R.string.we_sent_a_code)+ " " + model.phoneNumber);
        }
        return mBinding.getRoot();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        // The field takes focus before the keyboard is requested, since showSoftInput acts on a
        // focused view; SHOW_IMPLICIT lets the system decline the request.
        mBinding.code.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.code, InputMethodManager.SHOW_IMPLICIT);
        mBinding.sendCodeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the channel name of the checked radio, as the first request does.
                mPresenter.chooseEmail(new ResetPasswordBody(email, selectedButton == R.id.email_radioButton ? "email" : "sms"));
            }
        });
        mBinding.backButton.setOnClickListener(v -> navController.popBackStack());
        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryToContinue();
            }
        });
    }

    private void tryToContinue() {
        // The text goes as typed: an empty field is sent as an empty string, and no length or
        // format check happens here.
        final String securityCode = mBinding.code.getText().toString();
        mPresenter.sendCode(securityCode, email);
    }


    @Override
    public void onEmailChecked(ResetPasswordModel body) {

    }

    @Override
    public void setPresenter(ResetPasswordContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onRequestFailed(int resId) {
        Toast.makeText(requireContext(), R.string.code_is_invalid, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed() {
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(String error) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        // Hiding the continue button while a request runs stops a second tap from sending the code
        // again. INVISIBLE keeps its space in the layout.
        mBinding.continueButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar4.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.continueButton.setVisibility(View.VISIBLE);
        mBinding.progressBar4.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessfulEmailSelected(String email) {
        // After a resend, the view restores the button and hides the progress bar itself, matching
        // hideProgress, then confirms that the code went out again.
        mBinding.progressBar4.setVisibility(View.GONE);
        mBinding.continueButton.setVisibility(View.VISIBLE);
        Toast.makeText(requireContext(), R.string.code_has_been_sent_again, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessfulCodeSent(ResetPasswordResponse body) {
        // The same model travels on with the token and company id from the response. If either is
        // null, the directions constructor throws IllegalArgumentException before any navigation
        // happens.
        navController.navigate(SecurityCodeFragmentDirections
                .actionSecurityCodeFragmentToNewPasswordFragment(model, body.getToken(), body.getCompany_id()));
    }

    @Override
    public void onSuccessfulPasswordChanged(String success) {

    }

    @Override
    public void onRequestFailed(Throwable error) {
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

}
