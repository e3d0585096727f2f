/*
 * Photo or video entry that can cross process and screen boundaries as a Parcelable. writeToParcel
 * writes uri, image and id in that order, and the Parcel constructor reads them back in the same
 * order. Android calls CREATOR to rebuild an item, or an array of items, from a Parcel.
 */
package com.meltara.followup.photoitem;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo or video in the photo list. image is 0 for a photo and 1 for a video; id is the server
 * file id as text, or the image URL.
 */
public class PhotoItem extends PhotoListItem implements Parcelable {
    private Uri uri;
    private int image;
    private String id;

    public PhotoItem() {
    }

    public PhotoItem(Uri uri, String id) {
        this.uri = uri;
        this.id = id;
    }

    /**
     * The read order must match writeToParcel exactly; changing one without the other shifts every
     * field after the change.
     */
    protected PhotoItem(Parcel in) {
        // Passes Uri's class loader so the parcelled Uri can be rebuilt.
        uri = in.readParcelable(Uri.class.getClassLoader());
        image = in.readInt();
        id = in.readString();
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int isImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        // Reports the photo item type whatever the image flag holds.
        return PHOTO;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(image);
        dest.writeString(id);
    }
}
