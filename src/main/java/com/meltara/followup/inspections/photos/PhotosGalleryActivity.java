/*
 * Shows a full-screen, swipeable gallery of the images attached to the inspection items passed in
 * the "POST" intent extra, with a "Photo n of total" counter. init flattens each item's remote
 * image files and local device images into one PhotoItem list, gives it to the ViewPager's adapter
 * and listens for page changes. addBottomDots rewrites the counter for the selected page.
 */
package com.meltara.followup.inspections.photos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionFilesModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.inspections.adapter.SliderPagerAdapter;
import com.meltara.followup.photoitem.PhotoItem;

import java.util.ArrayList;

public class PhotosGalleryActivity extends AppCompatActivity {
    private ViewPager vp_slider;
    private LinearLayout ll_dots;
    private TextView[] dots;

    private TextView titleView;
    private ImageView closeIcon;
    SliderPagerAdapter sliderPagerAdapter;
    ArrayList<PhotoItem> slider_image_list;
    int page_position = 0;
    private ArrayList<InspectionToDoSelected> inspectionToDoSelected;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_gallery);
        // init loops over this list directly, so the extra must be present when the activity
        // starts.
        inspectionToDoSelected = getIntent().getParcelableArrayListExtra("POST");
        init();

        // Called with index 0 so the counter reads "Photo 1 of N" before any swipe; with no images
        // it reads "Photo 1 of 0".
        addBottomDots(0);


    }

    private void init() {
        vp_slider = findViewById(R.id.vp_slider);
        ll_dots = findViewById(R.id.ll_dots);
        closeIcon = findViewById(R.id.close_icon);
        titleView = findViewById(R.id.title);
        slider_image_list = new ArrayList<>();
        for (InspectionToDoSelected inspectionItem : inspectionToDoSelected) {
            for (InspectionFilesModel imagesPathModel : inspectionItem.getFiles()) {
                // Only files whose type starts with "image", such as "image/jpeg", become slides.
                // Remote files go into the second PhotoItem argument as a full URL, with the first
                // left null.
                if (imagesPathModel.getType().startsWith("image")) {
                    slider_image_list.add(new PhotoItem(null, imagesPathModel.getImageWithBaseUrl()));
                }
            }
            // Device images are added after the item's remote files, with the URI in the first
            // argument. Null lists, null entries and entries without a URI are skipped.
            if (inspectionItem.getDeviceImages() != null && inspectionItem.getDeviceImages().size() != 0) {
                for (PhotoItem photoItem : inspectionItem.getDeviceImages()) {
                    if (photoItem != null && photoItem.getUri() != null) {
                        slider_image_list.add(new PhotoItem(photoItem.getUri(), null));
                    }
                }
            }
            // The title is set once per item, so the one left showing belongs to the last item in
            // the list.
            titleView.setText(inspectionItem.getTitle());
        }


        closeIcon.setOnClickListener(view -> {
            PhotosGalleryActivity.this.finish();
        });
        sliderPagerAdapter = new SliderPagerAdapter(this, slider_image_list);
        vp_slider.setAdapter(sliderPagerAdapter);
        vp_slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is zero-based, so selecting index 2 of 5 slides shows "Photo 3 of
                // 5".
                addBottomDots(i);
                PhotosGalleryActivity.this.findViewById(R.id.title).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }



    private void addBottomDots(int currentPage) {
        TextView textView = findViewById(R.id.which_photo);
        // The total is read from the list on each call, so it matches the number of slides the
        // adapter was given.
        textView.setText("Photo " + (currentPage + 1) + " of " + slider_image_list.size());
        textView.setVisibility(View.VISIBLE);

    }

}
