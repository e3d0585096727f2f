/*
 * Supplies one zoomable photo page for each PhotoItem to a ViewPager. Each page is inflated when
 * requested, added to the container, and filled by Picasso with the photo scaled to fit inside the
 * view. The page view itself serves as the key object that the pager tracks.
 */
package com.meltara.followup.inspections.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meltara.followup.R;
import com.meltara.followup.photoitem.PhotoItem;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Loading pictures to view pager(Images module)
 *
 */
public class SliderPagerAdapter extends PagerAdapter {

    Activity activity;
    /**
     * Held by reference, so a change to this list must be followed by notifyDataSetChanged before
     * the pager sees it.
     */
    ArrayList<PhotoItem> image_arraylist;
    private LayoutInflater layoutInflater;
    private Context context;

    public SliderPagerAdapter(Activity activity, ArrayList<PhotoItem> image_arraylist) {
        this.activity = activity;
        this.image_arraylist = image_arraylist;
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough
        // here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_slider, container, false);

            PhotoView imageView = view.findViewById(R.id.im_slider);
            // The page is attached to the container before loading starts, and Picasso fills the
            // image in later.
            container.addView(view);
            // Loads the photo from its id when one is set, and otherwise from its uri.
            if (image_arraylist.get(position).getId() != null) {

                Picasso.get().load(image_arraylist.get(position).getId())
                        .fit()
                        .centerInside()
                        .into(imageView);
            } else {
                Picasso.get().load(image_arraylist.get(position).getUri())
                        .fit()
                        .centerInside()
                        .into(imageView);
            }

            return view;



    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view that instantiateItem added, using the view that served as the
        // page's key.
        container.removeView((View) object);
    }
}
