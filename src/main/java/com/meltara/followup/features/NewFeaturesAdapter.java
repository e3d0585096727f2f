/*
 * Supplies ViewPager pages built from nine parallel arrays, three title/text/icon triples per
 * page. instantiateItem inflates a page, fills its first, second and third slots from the arrays
 * at the page index, adds it to the container and returns the view itself as the page key;
 * destroyItem removes that view when the pager drops the page.
 */
package com.meltara.followup.features;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.meltara.followup.R;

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

    /**
     * The page count comes only from title; text, title1, text1, title2, text2 and all drawable
     * arrays must be at least this long, or instantiateItem throws ArrayIndexOutOfBoundsException
     * for the later pages.
     */
    @Override
    public int getCount() {
        return title.length;
    }

    /**
     * Delegates to the default, which reports every page as unchanged, so notifyDataSetChanged
     * does not rebuild pages already shown.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched from the context on each call and kept in the field; for
        // example, position 1 reads title[1], title1[1] and title2[1] into the three title views,
        // and likewise for texts and icons.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.new_features_item,container, false);
        TextView firstTitle = view.findViewById(R.id.first_item_title);
        TextView firstText = view.findViewById(R.id.first_item_info);
        TextView secondTitle = view.findViewById(R.id.second_item_title);
        TextView secondText = view.findViewById(R.id.second_item_info);
        TextView thirdTitle = view.findViewById(R.id.third_item_title);
        TextView thirdText = view.findViewById(R.id.third_item_info);
        firstTitle.setText(title[position]);
        firstText.setText(text[position]);
        secondTitle.setText(title1[position]);
        secondText.setText(text1[position]);
        thirdTitle.setText(title2[position]);
        thirdText.setText(text2[position]);
        ImageView firstImage = view.findViewById(R.id.first_item_image);
        ImageView secondImage = view.findViewById(R.id.second_item_image);
        ImageView thirdImage = view.findViewById(R.id.third_item_image);
        firstImage.setImageResource(drawable[position]);
        secondImage.setImageResource(drawable1[position]);
        thirdImage.setImageResource(drawable2[position]);




        // The pager expects instantiateItem to attach the view itself, and returning the same view
        // lets isViewFromObject match the page.
        container.addView(view);
        return view;


    }

    /**
     * The object is the view returned by instantiateItem, so it is cast back and detached from the
     * container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Keeps the default width of 1, so each page fills the whole pager.
     */
    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
