/*
 * Carries the single required navigation argument, a PhotoItem under the key "photoModel", between
 * a Bundle and typed access. fromBundle validates the value and copies it from a Bundle into an
 * internal map, and toBundle writes it back as a Parcelable or Serializable. Builder assembles an
 * instance from a PhotoItem or from an existing instance. equals, hashCode and toString all read
 * the same map entry, so two instances compare equal exactly when they hold equal photo items or
 * both hold none under the key.
 */
package com.meltara.followup.inspections.photos;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.meltara.followup.photoitem.PhotoItem;

import java.io.Serializable;
import java.util.HashMap;

public class VideoFullscreenFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; only "photoModel" is ever stored, and every accessor casts
     * it back to PhotoItem.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private VideoFullscreenFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private VideoFullscreenFragmentArgs(HashMap argumentsMap) {
        // putAll copies the entries, so later changes to the Builder's map do not alter an already
        // built instance.
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static VideoFullscreenFragmentArgs fromBundle(Bundle bundle) {
        VideoFullscreenFragmentArgs __result = new VideoFullscreenFragmentArgs();
        // Set before reading so the Bundle can find the PhotoItem class when it unpacks the stored
        // value.
        bundle.setClassLoader(VideoFullscreenFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("photoModel")) {
            // Checked before the value is read; a PhotoItem type that is neither Parcelable nor
            // Serializable fails here with UnsupportedOperationException even when the key is
            // present.
            if (!Parcelable.class.isAssignableFrom(PhotoItem.class) && !Serializable.class.isAssignableFrom(PhotoItem.class)) {
                throw new UnsupportedOperationException(PhotoItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Bundle.get returns whatever was stored, so this reads values written by either the
            // putParcelable or the putSerializable path of toBundle.
            PhotoItem photoModel = (PhotoItem) bundle.get("photoModel");
            if (photoModel == null) {
                throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("photoModel", photoModel);
        } else {
            throw new IllegalArgumentException("Required argument \"photoModel\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public PhotoItem getPhotoModel() {
        return (PhotoItem) arguments.get("photoModel");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("photoModel")) {
            PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
            // Parcelable wins when PhotoItem is both; a null value also takes this path, since
            // casting null succeeds and putParcelable stores it.
            if (Parcelable.class.isAssignableFrom(PhotoItem.class) || photoModel == null) {
                __result.putParcelable("photoModel", (Parcelable) Parcelable.class.cast(photoModel));
            } else if (Serializable.class.isAssignableFrom(PhotoItem.class)) {
                __result.putSerializable("photoModel", (Serializable) Serializable.class.cast(photoModel));
            } else {
                throw new UnsupportedOperationException(PhotoItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VideoFullscreenFragmentArgs that = (VideoFullscreenFragmentArgs) object;
        // Key presence is compared first, so an instance with no entry and one holding null under
        // the key are unequal even though both return null from getPhotoModel.
        if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
            return false;
        }
        return getPhotoModel() != null ? getPhotoModel().equals(that.getPhotoModel()) : that.getPhotoModel() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, a null photo model hashes to 31 and any other to 31 plus its own hash
        // code.
        result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoFullscreenFragmentArgs{"
                + "photoModel=" + getPhotoModel()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(VideoFullscreenFragmentArgs original) {
            // Copies the entries, so setters on this Builder leave the original instance
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(PhotoItem photoModel) {
            // Every Builder created this way starts with the required argument present, so build
            // cannot yield an instance missing it.
            if (photoModel == null) {
                throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("photoModel", photoModel);
        }

        public VideoFullscreenFragmentArgs build() {
            VideoFullscreenFragmentArgs result = new VideoFullscreenFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public Builder setPhotoModel(PhotoItem photoModel) {
            if (photoModel == null) {
                throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("photoModel", photoModel);
            return this;
        }

        @SuppressWarnings("unchecked")
        public PhotoItem getPhotoModel() {
            return (PhotoItem) arguments.get("photoModel");
        }
    }
}
