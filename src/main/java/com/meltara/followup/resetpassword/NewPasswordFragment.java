/*
 * Lets the user pick a new password once the account has been found. onCreate unpacks the
 * ResetPasswordModel, token and companyId from the navigation arguments and builds a
 * ResetPasswordPresenter. onCreateView wires two eye icons, each toggling whether its password
 * field is masked. On continue, tryToChangePassword requires the two fields to match, then sends
 * them with the token and companyId to the presenter's setNewPassword. onSuccessfulPasswordChanged
 * shows a confirmation and opens LoginActivity, while showProgress and hideProgress swap the
 * button for a spinner.
 */
package com.meltara.followup.resetpassword;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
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
import com.meltara.followup.data.model.ChangePasswordBody;
import com.meltara.followup.data.model.ResetPasswordModel;
import com.meltara.followup.data.model.response.ResetPasswordResponse;
import com.meltara.followup.databinding.FragmentNewPasswordBinding;
import com.meltara.followup.login.LoginActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class NewPasswordFragment extends Fragment implements ResetPasswordContract.View {

    private static final String TAG = "NewPasswordFragment";
    private ResetPasswordContract.Presenter mPresenter;
    private NavController navController;
    private FragmentNewPasswordBinding mBinding;
    private ResetPasswordModel model;
    private String token;
    private String email;
    private String companyId;
    /**
     * True while the new-password field shows plain text; the field starts masked, and each tap on
     * its icon flips this.
     */
    private boolean isChecked = false;
    /**
     * The same flag for the repeat field, flipped only by its own icon.
     */
    private boolean isRepeatChecked = false;
    /**
     * Static, so every instance shares it, and each onCreate replaces it.
     */
    private static Tracker mTracker;
    private UserRepository mUserRepository;

    public static NewPasswordFragment newInstance() {
        return new NewPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = ((VeCheckApplication) requireActivity().getApplication());
        // requireArguments throws if the fragment has no arguments. fromBundle throws
        // IllegalArgumentException if model, token or companyId is missing or null, so the screen
        // cannot start without all three. Each of these calls parses the Bundle anew.
        model = NewPasswordFragmentArgs.fromBundle(requireArguments()).getModel();
        token = NewPasswordFragmentArgs.fromBundle(requireArguments()).getToken();
        companyId = NewPasswordFragmentArgs.fromBundle(requireArguments()).getCompanyId();
        email = model.email;
        // Not stored here; mPresenter is filled only through setPresenter, and tryToChangePassword
        // relies on that.
        new ResetPasswordPresenter(this, getContext());
        mUserRepository = UserRepository.getInstance(requireActivity().getApplication());
        mTracker = application.getDefaultTracker();
        sendScreenName();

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
        View view = inflater.inflate(R.layout.fragment_new_password, container, false);
        mBinding = FragmentNewPasswordBinding.bind(view);

        // A password variation without the text class shows the text in plain form
        mBinding.matchedShowOrHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false flag means the field is masked now, so this branch reveals the text and
                // shows the ic_seen icon.
                if (!isChecked){
                    mBinding.matchedShowOrHide.setImageResource(R.drawable.ic_seen);
                    mBinding.newPasswordText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isChecked = true;
                    // Puts the cursor after the existing text, so typing after the toggle
                    // continues at the end.
                    mBinding.newPasswordText.setSelection(mBinding.newPasswordText.getText().length());
                } else {
                    mBinding.matchedShowOrHide.setImageResource(R.drawable.ic_icon_ionic_md_eye);
                    // Putting the text class back together with the password variation masks the
                    // input again.
                    mBinding.newPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isChecked = false;
                    mBinding.newPasswordText.setSelection(mBinding.newPasswordText.getText().length());
                }
            }
        });

        mBinding.matchedShowOrHide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the toggle above for the repeat field, with its own flag, so the two
                // fields switch independently.
                if (!isRepeatChecked){
                    mBinding.matchedShowOrHide1.setImageResource(R.drawable.ic_seen);
                    mBinding.repeatPasswordText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isRepeatChecked = true;
                    mBinding.repeatPasswordText.setSelection(mBinding.repeatPasswordText.getText().length());
                } else {
                    mBinding.matchedShowOrHide1.setImageResource(R.drawable.ic_icon_ionic_md_eye);
                    mBinding.repeatPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isRepeatChecked = false;
                    mBinding.repeatPasswordText.setSelection(mBinding.repeatPasswordText.getText().length());
                }
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);

        // Returns to the previous destination in the navigation graph.
        mBinding.backButton.setOnClickListener(v -> navController.popBackStack());

        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryToChangePassword();
            }
        });
    }

    private void tryToChangePassword() {
        String newPassword = mBinding.newPasswordText.getText().toString();
        String repeatPassword = mBinding.repeatPasswordText.getText().toString();

        // Exact, case-sensitive comparison: "abc" against "abC" sets an error on the repeat field
        // and sends nothing. Two empty fields are equal and do reach the presenter.
        if (!newPassword.equals(repeatPassword)){
            mBinding.repeatPasswordText.setError(getString(R.string.passwords_doesnt_match));
            return;
        }

        // By this point both arguments hold the same string.
        ChangePasswordBody body = new ChangePasswordBody(newPassword,repeatPassword);

       // token and companyId are the navigation arguments read in onCreate.
       mPresenter.setNewPassword(body,token,companyId);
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

    }

    @Override
    public void onRequestFailed(Throwable throwable) {

    }

    @Override
    public void onSuccessfulCodeSent(ResetPasswordResponse message) {

    }

    @Override
    public void onSuccessfulPasswordChanged(String message) {
        // Restores the button and hides the spinner directly, the same state hideProgress sets.
        mBinding.progressBar4.setVisibility(View.GONE);
        mBinding.continueButton.setVisibility(View.VISIBLE);
        Toast.makeText(requireContext(), R.string.password_has_been_changed, Toast.LENGTH_LONG).show();
        // No intent flags are added, and this activity is not finished here.
        startActivity(new Intent(requireActivity(), LoginActivity.class));
    }

    @Override
    public void onSuccessfulEmailSelected(String message) {

    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the button's space in the layout while the spinner is visible.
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

    }
}
