/*
 * Provides navigation actions from the details screen to fullscreen video and photo viewers. Each
 * static factory wraps a required PhotoItem in an action object implementing NavDirections. That
 * object supplies the navigation library with an action id from R.id and with a Bundle holding the
 * item under "photoModel". The two action classes have the same shape and differ only in class and
 * action id.
 */
package com.meltara.followup.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.meltara.followup.R;
import com.meltara.followup.photoitem.PhotoItem;

import java.io.Serializable;
import java.util.HashMap;

public class DetailsFragmentDirections {
  private DetailsFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException for a null item, via the action's constructor.
   */
  public static ActionDetailFragmentToVideoFullscreen actionDetailFragmentToVideoFullscreen(PhotoItem photoModel) {
    return new ActionDetailFragmentToVideoFullscreen(photoModel);
  }

  public static ActionDetailFragmentToPhotoFullscreen actionDetailFragmentToPhotoFullscreen(PhotoItem photoModel) {
    return new ActionDetailFragmentToPhotoFullscreen(photoModel);
  }

  public static class ActionDetailFragmentToVideoFullscreen implements NavDirections {
    /**
     * Holds only the "photoModel" key, which is always present with a non-null value because the
     * constructor and setter both reject null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only through the static factory methods of the enclosing class.
     */
    private ActionDetailFragmentToVideoFullscreen(PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    /**
     * Mutates this action and returns it for chaining, so a shared instance is not fixed after
     * creation.
     */
    public ActionDetailFragmentToVideoFullscreen setPhotoModel(PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always sets the key, so this branch always runs for instances built
      // through the factory.
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // Branch choice depends on the declared PhotoItem class, so every call takes the same
        // path; Parcelable wins if both interfaces are implemented.
        if (Parcelable.class.isAssignableFrom(PhotoItem.class) || photoModel == null) {
          __result.putParcelable("photoModel", (Parcelable) Parcelable.class.cast(photoModel));
        } else if (Serializable.class.isAssignableFrom(PhotoItem.class)) {
          __result.putSerializable("photoModel", (Serializable) Serializable.class.cast(photoModel));
        } else {
          // Reached only if PhotoItem implements neither interface, and then only when the
          // navigation library asks for the arguments.
          throw new UnsupportedOperationException(PhotoItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public PhotoItem getPhotoModel() {
      return (PhotoItem) arguments.get("photoModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The getClass check above means a video action and a photo action are never equal, even
      // when they hold the same PhotoItem.
      ActionDetailFragmentToVideoFullscreen that = (ActionDetailFragmentToVideoFullscreen) object;
      if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
        return false;
      }
      if (getPhotoModel() != null ? !getPhotoModel().equals(that.getPhotoModel()) : that.getPhotoModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With photoModel hash h and action id a, the result is 31 * (31 + h) + a, that is 961 + 31h
      // + a, wrapping on int overflow.
      result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDetailFragmentToVideoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // The destination is chosen by this resource id from the navigation graph; the Bundle from
      // getArguments travels with it.
      return R.id.action_detailFragment_to_videoFullscreen;
    }
  }

  /**
   * Mirrors the video action but points at the photo fullscreen destination; the same null rule
   * and Bundle layout apply.
   */
  public static class ActionDetailFragmentToPhotoFullscreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDetailFragmentToPhotoFullscreen(PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    public ActionDetailFragmentToPhotoFullscreen setPhotoModel(PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // Same as the video action: the declared class decides the branch, and a null value, which
        // the constructor prevents, would go to putParcelable.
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

    @SuppressWarnings("unchecked")
    public PhotoItem getPhotoModel() {
      return (PhotoItem) arguments.get("photoModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDetailFragmentToPhotoFullscreen that = (ActionDetailFragmentToPhotoFullscreen) object;
      // Key presence is compared first, though for factory-built instances the key is always
      // present on both sides.
      if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
        return false;
      }
      if (getPhotoModel() != null ? !getPhotoModel().equals(that.getPhotoModel()) : that.getPhotoModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same formula as the video action, so the two classes give equal hashes only when their
      // action ids happen to offset the item hashes.
      result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDetailFragmentToPhotoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // The only member that differs in behaviour from the video action; it selects the photo
      // fullscreen destination.
      return R.id.action_detailFragment_to_photoFullscreen;
    }
  }
}
