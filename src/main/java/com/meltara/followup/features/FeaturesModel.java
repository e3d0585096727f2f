/*
 * Holds one feature entry (id, icon resource id, text and title) and lets it travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor are a matched pair
 * that must keep the same field order, and CREATOR is what the platform uses to rebuild instances
 * from a parcel.
 */
package com.meltara.followup.features;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.followup.R;

public class FeaturesModel implements Parcelable {

    private int id;
    private int drawable;
    private String text;
    private String title;

    /**
     * Gathers five fixed entries with ids 1 to 5, kept in that order in FEATURES.
     */
    public static class Types {
        public static final FeaturesModel FIRST_FEATURE = new FeaturesModel(1, R.drawable.ic_edit_image,R.string.feature1_text,R.string.feature1_title);
        public static final FeaturesModel SECOND_FEATURE = new FeaturesModel(2, R.drawable.ic_time_feature,R.string.feature1_text,R.string.feature1_title);
        public static final FeaturesModel THIRD_FEATURE = new FeaturesModel(3, R.drawable.ic_swipeee,R.string.feature1_text,R.string.feature1_title);
        public static final FeaturesModel FOURTH_FEATURE = new FeaturesModel(4, R.drawable.ic_tire_feature,R.string.feature1_text,R.string.feature1_title);
        public static final FeaturesModel FIFTH_FEATURE = new FeaturesModel(5, R.drawable.ic_back_feature,R.string.feature1_text,R.string.feature1_title);
        public static final FeaturesModel[] FEATURES = new FeaturesModel[]{FIRST_FEATURE, SECOND_FEATURE,THIRD_FEATURE,FOURTH_FEATURE,FIFTH_FEATURE};

        /**
         * Returns the shared FEATURES array itself, so a caller that writes into it changes what
         * every later caller sees.
         */
        public static FeaturesModel[] getTypes() {
            return FEATURES;
        }
    }

    public FeaturesModel(int id, int drawable, int text, int title) {

    }

    public FeaturesModel(int id, int drawable, String text, String title) {
        this.id = id;
        this.drawable = drawable;
        this.text = text;
        this.title = title;
    }

    /**
     * Reads id, drawable, text and title in exactly the order writeToParcel writes them;
     * reordering either side would put values into the wrong fields.
     */
    protected FeaturesModel(Parcel in) {
        this.id = in.readInt();
        this.drawable = in.readInt();
        this.text = in.readString();
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.drawable);
        dest.writeString(this.text);
        dest.writeString(this.title);
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * makes an array of nulls of the requested size for unparcelling arrays.
     */
    public static final Creator<FeaturesModel> CREATOR = new Creator<FeaturesModel>() {
        @Override
        public FeaturesModel createFromParcel(Parcel in) {
            return new FeaturesModel(in);
        }

        @Override
        public FeaturesModel[] newArray(int size) {
            return new FeaturesModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
