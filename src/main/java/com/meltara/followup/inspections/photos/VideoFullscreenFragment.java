/*
 * Shows one photo item's video full screen and returns to the previous destination on back.
 * onCreate reads the item from the fragment arguments, registers a back callback and sends an
 * analytics screen view. onCreateView hands the item's URI to the player view, and onViewCreated
 * looks up the NavController. The back callback and the close button both end in popBackStack on
 * that controller, so they work only after onViewCreated has stored it.
 */
package com.meltara.followup.inspections.photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.databinding.FragmentVideoFullscreenBinding;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.meltara.followup.homepage.overview.all.OrderContract;
import com.meltara.followup.photoitem.PhotoItem;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class VideoFullscreenFragment extends Fragment {
    // a shared instance of the tracker
    private static Tracker mTracker;

    private PhotoItem photoItem;
    private FragmentVideoFullscreenBinding mBinding;
    private OrderContract.Presenter mPresenter;
    private UserRepository mUserRepository;
    private ToDoItemAdapter mAdapter;

    private NavController navController;

    public static VideoFullscreenFragment newInstance() {
        return new VideoFullscreenFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalArgumentException when the arguments lack a non-null photoModel, so the
        // fragment must be opened with that argument.
        photoItem = VideoFullscreenFragmentArgs.fromBundle(requireArguments()).getPhotoModel();

        final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handles back by popping this fragment's destination instead of letting the
                // activity handle it.
                navController.popBackStack();
            }
        };

        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null) {
            VeCheckApplication application = (VeCheckApplication) activity.getApplication();
            // Registered with this fragment as lifecycle owner, so it is active only while the
            // fragment is at least started and is removed when the fragment is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
            mTracker = application.getDefaultTracker();
            // Needs mTracker, which is only set in this branch, so the screen view is sent only
            // when the fragment is added to an activity.
            sendScreenName();
        }
    }

    private void sendScreenName() {
        // Name of the screen goes here
        mTracker.setScreenName("VideoFullscreenFragment");
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVideoFullscreenBinding.bind(inflater.inflate(R.layout.fragment_video_fullscreen, container, false));
        HashMap<String, String> header = new HashMap<>();
        header.put("foo", "bar");
        // The player gets the URI as a string together with a header map.
        mBinding.andExoPlayerView.setSource(photoItem.getUri().toString(), header);
        mBinding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the activity's back dispatcher, which reaches the callback
                // registered in onCreate and pops the back stack.
                requireActivity().onBackPressed();
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
    }
}
