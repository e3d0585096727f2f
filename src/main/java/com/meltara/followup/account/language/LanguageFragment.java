/*
 * Lets the user switch the app language between English, Swedish and German. On creation it
 * reports a screen view to analytics. On display it marks the language of the current default
 * locale with a check image. Tapping an option shows only that option's check and stores the
 * locale through Lingver. It then finishes and restarts the host activity without animation, so
 * every screen reloads its strings.
 */
package com.meltara.followup.account.language;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.databinding.FragmentLanguageBinding;
import com.meltara.followup.homepage.HomepageActivity;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.meltara.followup.homepage.overview.all.OrderContract;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.yariksoffice.lingver.Lingver;

import java.util.Locale;

public class LanguageFragment extends Fragment {

    private FragmentLanguageBinding mBinding;
    private OrderContract.Presenter mPresenter;
    private ToDoItemAdapter mAdapter;
    private NavController navController;
    private boolean isSelected = false;
    private UserRepository mUserRepository;
    /**
     * Static and reassigned from the application on every onCreate.
     */
    private static Tracker mTracker;

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // The fragment's context is the host activity here, so the cast reaches its application;
        // both this call and requireActivity throw if the fragment is detached.
        mUserRepository = UserRepository.getInstance(((Activity) requireContext()).getApplication());
        mTracker = application.getDefaultTracker();

        sendScreenName();
    }

    private void sendScreenName() {
        mTracker.setScreenName("LanguageFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_language, container, false);
        mBinding = FragmentLanguageBinding.bind(root);
        mBinding.backButton.setOnClickListener(view -> requireActivity().onBackPressed());

       /*
       * Initially when we open this screen we can check which language the client has and then highlight this one.
       * */
        if (Locale.getDefault().getLanguage().equals("en")) {
            // Each branch leaves exactly one of the three check images visible. The comparison
            // uses the language code only, so any country variant matches; for example, a default
            // locale of en-GB still selects the first option.
            mBinding.image1.setVisibility(View.VISIBLE);
            mBinding.image2.setVisibility(View.GONE);
            mBinding.image3.setVisibility(View.GONE);

        } else if (Locale.getDefault().getLanguage().equals("sv")) {
            mBinding.image2.setVisibility(View.VISIBLE);
            mBinding.image1.setVisibility(View.GONE);
            mBinding.image3.setVisibility(View.GONE);

        } else if (Locale.getDefault().getLanguage().equals("de")) {
            mBinding.image3.setVisibility(View.VISIBLE);
            mBinding.image1.setVisibility(View.GONE);
            mBinding.image2.setVisibility(View.GONE);
        }
        // For a language other than en, sv or de no branch runs, and the images keep the
        // visibility set in the layout.
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        navController = Navigation.findNavController(view);

        // Each option's handler shows its own check image, hides the other two and switches the
        // locale, which restarts the activity right after.
        mBinding.text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.image1.setVisibility(View.VISIBLE);
                mBinding.image2.setVisibility(View.GONE);
                mBinding.image3.setVisibility(View.GONE);
                setNewLocale("en", "us");
            }
        });


        mBinding.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.image1.setVisibility(View.GONE);
                mBinding.image3.setVisibility(View.GONE);
                mBinding.image2.setVisibility(View.VISIBLE);
                setNewLocale("sv", "se");
            }
        });

        mBinding.text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.image1.setVisibility(View.GONE);
                mBinding.image2.setVisibility(View.GONE);
                mBinding.image3.setVisibility(View.VISIBLE);

                setNewLocale("de", "de");
            }
        });

    }

    /*
     * The desired language is set when the user picks a language.
     * We restart the Activity after that to propagate changes across the whole App
     * */
    private void setNewLocale(String language, String country) {
        Lingver.getInstance().setLocale(requireContext(), language, country);
        // In order to make changes across whole app(like strings in XML that gets Initialized once) we need to restart the Activity
        getActivity().finish();
        // Zero enter and exit animations, set after finish and again after startActivity, make the
        // restart look like an in-place refresh.
        getActivity().overridePendingTransition(0, 0);
        // Reuses the intent that started the current activity, so it reopens with the same extras.
        getActivity().startActivity(getActivity().getIntent());
        getActivity().overridePendingTransition(0, 0);
    }

    private void restart() {

        // Starts HomepageActivity as the root of a new task; CLEAR_TASK removes every activity
        // already in that task.
        startActivity(new Intent(getActivity(), HomepageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }


}
