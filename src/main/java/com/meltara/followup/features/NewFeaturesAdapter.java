package com.meltara.followup.features;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meltara.followup.R;

/**
 * One page per index of title, and each page shows three items taken from the three parallel array
 * triples at that index.
 */
public class NewFeaturesAdapter extends PagerAdapter{

    Context context;
    LayoutInflater inflater;
    int[] drawable;
    int[] drawable1;
    int[] drawable2;
    String[] title;
    String[] title1;
    String[] title2;
    String[] text;
    String[] text1;
    String[] text2;

    public NewFeaturesAdapter(Context context,String[] title, String[] text, int[] drawable,
                              String[] title1, String[] text1, int[] drawable1,
                              String[] title2, String[] text2, int[] drawable2) {
        this.context = context;
        this.title = title;
        this.text = text;
        this.drawable = drawable;
        this.title1= title1;
        this.text1= text1;
        this.drawable1 = drawable1;
        this.title2 = title2;
        this.text2 = text2;
        this.drawable2 = drawable2;
    }

    @Override
    public int getCount() {
        // The count comes from title alone. Any other array with fewer entries makes
        // instantiateItem throw ArrayIndexOutOfBoundsException.
        return title.length;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches it. The cast
        // assumes the layout root is a ConstraintLayout.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is looked up again for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the pager below; adding an already
        // attached view would throw.
        View view = inflater.inflate(R.layout.new_features_item,container, false);
        TextView titlee = view.findViewById(R.id.first_item_title);
        TextView textt = view.findViewById(R.id.first_item_info);
        TextView titlee1 = view.findViewById(R.id.second_item_title);
        TextView textt1 = view.findViewById(R.id.second_item_info);
        TextView titlee2 = view.findViewById(R.id.third_item_title);
        TextView textt2 = view.findViewById(R.id.third_item_info);
        titlee.setText(title[position]);
        textt.setText(text[position]);
        titlee1.setText(title1[position]);
        textt1.setText(text1[position]);
        titlee2.setText(title2[position]);
        textt2.setText(text2[position]);
        ImageView imgLogo = view.findViewById(R.id.first_item_image);
        ImageView imgLogo1 = view.findViewById(R.id.second_item_image);
        ImageView imgLogo2 = view.findViewById(R.id.third_item_image);
        imgLogo.setImageResource(drawable[position]);
        imgLogo1.setImageResource(drawable1[position]);
        imgLogo2.setImageResource(drawable2[position]);




        ViewPager viewPager = (ViewPager) container;

        // A PagerAdapter must add the page to the container here and remove it in destroyItem.
        viewPager.addView(view);
        return view;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        // Removes the same view that instantiateItem added.
        viewPager.removeView((ConstraintLayout) object);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
