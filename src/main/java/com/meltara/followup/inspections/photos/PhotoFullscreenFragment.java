/*
 * Shows one photo full screen in a zoomable image viewer and leaves the screen on back press or on
 * a button tap. onCreate reads the PhotoItem from the navigation arguments, registers a back
 * callback tied to this fragment's lifecycle, and sends a screen-view hit through the
 * application's analytics tracker. onCreateView binds the layout and shows the photo's URI.
 * onViewCreated stores the NavController that both exit paths use to pop the back stack.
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.databinding.FragmentImageFullscreenBinding;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.meltara.followup.homepage.overview.all.OrderContract;
import com.meltara.followup.photoitem.PhotoItem;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class PhotoFullscreenFragment extends Fragment {


    //Adapter
    private ToDoItemAdapter mAdapter;

    //Presenter
    private OrderContract.Presenter mPresenter;

    //Photo Item
    private PhotoItem photoItem;

    //User repository
    private UserRepository mUserRepository;

    //Analytics
    private static Tracker mTracker;



    //Binding
    private FragmentImageFullscreenBinding mBinding;


    public PhotoFullscreenFragment() {
    }

    public static PhotoFullscreenFragment newInstance() {

        return new PhotoFullscreenFragment();
    }

    private NavController navController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // The image loader is set up here in onCreate, before onCreateView calls showImage on the
        // big image view.
        BigImageViewer.initialize(GlideImageLoader.with(getContext()));

        // fromBundle throws if photoModel is missing or null, so photoItem is non-null once this
        // line returns.
        photoItem = PhotoFullscreenFragmentArgs.fromBundle(requireArguments()).getPhotoModel();
        // The callback is enabled from the start, so while this fragment is started a back press
        // pops its destination instead of running the activity's default back handling.
        OnBackPressedCallback onBackPressedCallback=new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navController.popBackStack();
            }
        };
        // Passing this fragment as lifecycle owner removes the callback automatically when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this,onBackPressedCallback);


        // Obtain the shared Tracker instance.

        mTracker = application.getDefaultTracker();
        sendScreenName();


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Called from onCreate, so every time the fragment is created it sends another screen view.
     */
    private void sendScreenName() {
        mTracker.setScreenName("PhotoFullscreenFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .build());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentImageFullscreenBinding.bind(inflater.inflate(R.layout.fragment_image_fullscreen, container, false));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("foo", "bar");
        mBinding.mBigImage.showImage(photoItem.getUri());
        mBinding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets a fragment result under key "fullScreen" before popping, so a listener on
                // the parent FragmentManager receives isFullScreen true.
                Bundle result = new Bundle();
                result.putBoolean("isFullScreen", true);
                getParentFragmentManager().setFragmentResult("fullScreen", result);
                navController.popBackStack();
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // navController is assigned only here, after the view exists, and both the back callback
        // and the button handler use it.
        navController = Navigation.findNavController(view);

    }


}
