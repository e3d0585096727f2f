/*
 * Shows a two-page introduction to new features in a ViewPager with tabs, plus a button that opens
 * the app's store listing. onCreate first takes the analytics tracker from the application and
 * sends a screen-view hit, then registers a back handler, inflates the layout binding, wires the
 * continue button and finally calls init. init fills three parallel groups of title, text and icon
 * arrays, and index i of each group fills the matching slot of page i in NewFeaturesAdapter.
 */
package com.meltara.followup.features;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.databinding.NewFeaturesActivityBinding;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.meltara.followup.statistics.StatisticsContract;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FeaturesFragment extends AppCompatActivity {
    private static final String TAG = "FeaturesFragment";

    private StatisticsContract.Presenter mPresenter;
    private NewFeaturesActivityBinding mBinding;

    private NavController navController;

    private ToDoItemAdapter mAdapter;

    String[] title;
    String[] text;
    int[] drawable;
    String[] title1;
    String[] text1;
    int[] drawable1;
    String[] title2;
    String[] text2;
    int[] drawable2;

    /**
     * Static, so it is shared by every instance and replaced each time onCreate runs;
     * sendScreenName reads it, so it must be assigned before that call.
     */
    private static Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = ((VeCheckApplication) getApplication()).getDefaultTracker();
        sendScreenName();
        // Enabled from the start and tied to this activity's lifecycle, the callback takes over
        // back presses: instead of finishing this activity it starts the home screen in a new
        // task, so the activity stays in the back stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent returnToActivity = new Intent(Intent.ACTION_MAIN);
                returnToActivity.addCategory(Intent.CATEGORY_HOME);
                returnToActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(returnToActivity);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // The binding must exist before the button listener and init, since both reach their views
        // through it.
        mBinding = NewFeaturesActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme is tried first; when no installed app handles it,
                // startActivity throws ActivityNotFoundException and the same listing is opened as
                // a web page instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.meltara.followup")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.meltara.followup")));
                }
            }
        });

        init();



    }

    private void sendScreenName() {
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Each group holds two entries and NewFeaturesAdapter counts pages by the length of title, so
     * the pager has two pages: page 0 shows feature1, feature2 and feature3 in its three slots,
     * page 1 shows feature4, feature5 and feature6. Every array must be at least as long as title
     * or building a page fails with an index error.
     */
    private void init(){

        title = new String[]{
                getResources().getString(R.string.feature1_title),
                getResources().getString(R.string.feature4_title)
        };

        text = new String[]{
                getResources().getString(R.string.feature1_text),
                getResources().getString(R.string.feature4_text)
        };

        drawable = new int[]{
                R.drawable.ic_edit_image,
                R.drawable.ic_back_feature
        };

        title1 = new String[]{
                getResources().getString(R.string.feature2_title),
                getResources().getString(R.string.feature5_title)
        };

        text1 = new String[]{
                getResources().getString(R.string.feature2_text),
                getResources().getString(R.string.feature5_text)
        };

        drawable1 = new int[]{
                R.drawable.ic_time_feature,
                R.drawable.ic_tire_feature
        };

        title2 = new String[]{
                getResources().getString(R.string.feature3_title),
                 getResources().getString(R.string.feature6_title)

        };

        text2 = new String[]{
                getResources().getString(R.string.feature3_text),
                getResources().getString(R.string.feature6_text)
        };

        drawable2 = new int[]{
                R.drawable.ic_swipeee,
                R.drawable.ic_tire_feature
        };


        NewFeaturesAdapter adapter = new NewFeaturesAdapter(this,title,text,drawable,
                title1,text1,drawable1,title2,text2,drawable2);

        mBinding.viewPager.setAdapter(adapter);

        // Called after setAdapter so the tab layout creates one tab per adapter page and follows
        // swipes.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);


    }
}
