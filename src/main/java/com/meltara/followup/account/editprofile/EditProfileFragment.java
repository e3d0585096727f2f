/*
 * Shows an edit form prefilled from the first user stored in the local repository, with the email
 * locked and the phone number split by a country-code picker. Saving builds a UserModel from the
 * form and hands it to the presenter. The presenter's constructor attaches itself through
 * setPresenter during onCreate. On success the fragment writes the form values back into the
 * stored logged-in user, keeping its token data, and then goes back; failures show a long toast.
 * Each creation also sends a screen-view hit to the application's analytics tracker.
 */
package com.meltara.followup.account.editprofile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.entity.UserEntity;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.response.CompanyInformation;
import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.model.response.UserModel;
import com.meltara.followup.databinding.FragmentEditProfileBinding;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class EditProfileFragment extends Fragment implements EditProfileContract.View {
    /**
     * Static, so it is shared by all instances; each onCreate reassigns it from the application.
     */
    private static Tracker mTracker;

    private FragmentEditProfileBinding mBinding;
    private EditProfileContract.Presenter mPresenter;
    private ToDoItemAdapter mAdapter;
    private NavController navController;
    private UserRepository mUserRepository;
    private Integer userId;
    /**
     * Host activity captured in onCreate; it stays null if the fragment was not attached then, and
     * the back actions below then do nothing.
     */
    private Activity activity = null;

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity a = getActivity();

        // The repository, tracker and activity reference are set only on this branch; onCreateView
        // and onSuccessfulUserUpdated read the repository, so they depend on this branch having
        // run.
        if (isAdded() && a != null) {
            activity = a;

            VeCheckApplication application = (VeCheckApplication) a.getApplication();
            mUserRepository = UserRepository.getInstance(a.getApplication());
            mTracker = application.getDefaultTracker();

            sendScreenName();
        }

        // The presenter's constructor calls setPresenter on this fragment, so this line is what
        // fills mPresenter for saveChanges and onDestroy; the new instance is reachable only
        // through that field.
        new EditProfilePresenter(this, getContext());

    }

    private void sendScreenName() {
        mTracker.setScreenName("EditProfileFragment");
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

        View root = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        mBinding = FragmentEditProfileBinding.bind(root);

        //Make it impossible to change the email
        mBinding.email.setEnabled(false);
        mBinding.email.setFocusable(false);

        // Fields are filled from the first user held by the repository, which is looked up again
        // for every value.
        mBinding.name.setText(mUserRepository.getFirstUser().getFirstName());
        mBinding.lastName.setText(mUserRepository.getFirstUser().getLastName());
        mBinding.email.setText(mUserRepository.getFirstUser().getEmail());
        // Initials are shown only when both names are non-empty. For example, a first name starting
        // with A and a last name starting with B show "AB".
        if (!TextUtils.isEmpty(mUserRepository.getFirstUser().getFirstName()) && !TextUtils.isEmpty(mUserRepository.getFirstUser().getLastName())) {
            mBinding.profileImage.setText(mUserRepository.getFirstUser().getFirstName().charAt(0) + "" + mUserRepository.getFirstUser().getLastName().charAt(0));
        }

        // Links the phone input to the code picker, so the number set below is shared between
        // picker and field, and getFullNumberWithPlus later joins them back into one number.
        mBinding.codePicker.registerCarrierNumberEditText(mBinding.phoneNumber);
        String phoneNumberWithoutCode = mUserRepository.getFirstUser().getPhoneNumberWithoutPrefix();
        mBinding.codePicker.setFullNumber(mUserRepository.getFirstUser().getPhoneNumberWithoutPrefix());
        mBinding.codePicker.getFormattedFullNumber();


        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });

        mBinding.continueButton.setOnClickListener(view -> saveChanges());

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        navController = Navigation.findNavController(view);
    }

    /**
     * Reads the four form values with no checks, so empty names are sent as they are. The email is
     * the locked, prefilled one, and the phone number comes back from the picker with a leading
     * plus.
     */
    private void saveChanges() {

        String name = mBinding.name.getText().toString();
        String lastName = mBinding.lastName.getText().toString();
        String phoneNumber = mBinding.codePicker.getFullNumberWithPlus();
        String email = mBinding.email.getText().toString();

        UserModel user = new UserModel(name, lastName, phoneNumber, email);
        mPresenter.editUser(user);

    }

    @Override
    public void showProgress() {
        mBinding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessfulUser(UserModel userResponse) {

    }

    @Override
    public void onSuccessfulUserUpdated() {
        // The presenter passes nothing from the server response, so the stored user is rebuilt
        // from the form as it stands now.
        UserModel userModel = new UserModel(
                mBinding.name.getText().toString(),
                mBinding.lastName.getText().toString(),
                mBinding.codePicker.getFullNumberWithPlus(),
                mBinding.email.getText().toString());

        // Token, token type, expiry and company name are carried over from the stored user so the
        // session survives the rewrite; the fourth argument is passed as an empty string.
        UserLoginResponse userLoginResponse = new UserLoginResponse(mUserRepository.getFirstUser().getAccessToken(), mUserRepository.getFirstUser().getTokenType(),
                mUserRepository.getFirstUser().getExpiresAt(), "", new CompanyInformation(mUserRepository.getFirstUser().getCompanyName()), userModel);

        // Replaces the stored logged-in user, keeping the existing registration id.
        mUserRepository.setLoggedInUser(new UserEntity(userLoginResponse, mUserRepository.getUserRegId()));

        // The presenter does not hide the progress view on success; leaving the screen here is
        // what ends it, and if the fragment is no longer attached nothing happens.
        if (activity != null && isAdded()) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onRequestFailed() {
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(int error) {
        // The int is passed to Toast as a string resource id.
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // The throwable's own message is not shown; the generic text is used instead.
        Toast.makeText(requireContext(), R.string.request_not_successful, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestFailed(String error) {
        // Shows the error text exactly as the presenter received it.
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(EditProfileContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
