/*
 * Holds the single required PhotoItem argument of the full-screen photo screen in a map keyed by
 * argument name and converts it from and to a Bundle. fromBundle throws IllegalArgumentException
 * if photoModel is absent or null, so getPhotoModel on an instance it returns is non-null. The
 * nested Builder enforces the same rule in its constructor and setter, and build copies the
 * Builder's map into a new instance.
 */
package com.meltara.followup.inspections.photos;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.photoitem.PhotoItem;

import java.io.Serializable;
import java.util.HashMap;

public class PhotoFullscreenFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PhotoFullscreenFragmentArgs() {
  }

  private PhotoFullscreenFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PhotoFullscreenFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PhotoFullscreenFragmentArgs __result = new PhotoFullscreenFragmentArgs();
    // Uses this app's class loader so that a parceled PhotoItem can be rebuilt from the bundle.
    bundle.setClassLoader(PhotoFullscreenFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("photoModel")) {
      PhotoItem photoModel;
      // The value is read only if PhotoItem implements Parcelable or Serializable; if it
      // implements neither, reading throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(PhotoItem.class) || Serializable.class.isAssignableFrom(PhotoItem.class)) {
        photoModel = (PhotoItem) bundle.get("photoModel");
      } else {
        throw new UnsupportedOperationException(PhotoItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key with a null value is rejected just like a missing key.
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
  @NonNull
  public PhotoItem getPhotoModel() {
    return (PhotoItem) arguments.get("photoModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("photoModel")) {
      PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
      // A Parcelable PhotoItem is written with putParcelable; otherwise a Serializable one goes
      // through putSerializable under the same key.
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

  /**
   * Two instances are equal when both hold photoModel and the items are equal by PhotoItem.equals.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    PhotoFullscreenFragmentArgs that = (PhotoFullscreenFragmentArgs) object;
    if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
      return false;
    }
    if (getPhotoModel() != null ? !getPhotoModel().equals(that.getPhotoModel()) : that.getPhotoModel() != null) {
      return false;
    }
    return true;
  }

  /**
   * For a photo whose hashCode is h the result is 31 * 1 + h, so it agrees with equals as long as
   * PhotoItem's own equals and hashCode agree.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PhotoFullscreenFragmentArgs{"
        + "photoModel=" + getPhotoModel()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changing this Builder does not affect the original instance.
     */
    public Builder(PhotoFullscreenFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    @NonNull
    public PhotoFullscreenFragmentArgs build() {
      PhotoFullscreenFragmentArgs result = new PhotoFullscreenFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPhotoModel(@NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PhotoItem getPhotoModel() {
      return (PhotoItem) arguments.get("photoModel");
    }
  }
}
