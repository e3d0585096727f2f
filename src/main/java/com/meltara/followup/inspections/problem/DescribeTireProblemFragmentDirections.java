/*
 * Describes two navigation moves out of the tire-problem description screen, one to a fullscreen
 * video view and one to a fullscreen photo view, each carrying a single PhotoItem under the key
 * "photoModel". The static factories create the action objects, and the navigation library reads
 * each one through getActionId and getArguments. Each action keeps its argument in a private map
 * and copies it into a new Bundle on every getArguments call. The equality and hashing rules cover
 * both the item and the action id.
 */
package com.meltara.followup.inspections.problem;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.meltara.followup.R;
import com.meltara.followup.photoitem.PhotoItem;

import java.io.Serializable;
import java.util.HashMap;

public class DescribeTireProblemFragmentDirections {
  /**
   * Private so that the outer class is never instantiated; it only groups the static factories and
   * the action types.
   */
  private DescribeTireProblemFragmentDirections() {
  }

  /**
   * Returns a new video action for the item; a null item is rejected in the action's constructor
   * with IllegalArgumentException.
   */
  @NonNull
  public static ActionDescribeTireProblemFragmentToVideoFullscreen actionDescribeTireProblemFragmentToVideoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new ActionDescribeTireProblemFragmentToVideoFullscreen(photoModel);
  }

  /**
   * Same as the video factory, but the result targets the photo view.
   */
  @NonNull
  public static ActionDescribeTireProblemFragmentToPhotoFullscreen actionDescribeTireProblemFragmentToPhotoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new ActionDescribeTireProblemFragmentToPhotoFullscreen(photoModel);
  }

  public static class ActionDescribeTireProblemFragmentToVideoFullscreen implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always fills "photoModel", so the key
     * is present for the object's whole life and reads cast the value back to PhotoItem.
     */
    private final HashMap arguments = new HashMap();

    private ActionDescribeTireProblemFragmentToVideoFullscreen(@NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    /**
     * Replaces the stored item and returns this for chaining; it enforces the same non-null rule
     * as the constructor.
     */
    @NonNull
    public ActionDescribeTireProblemFragmentToVideoFullscreen setPhotoModel(
        @NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the Bundle afterwards does not touch the
      // stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // The encoding is chosen from the PhotoItem class, not the instance. Parcelable wins if
        // PhotoItem implements it, otherwise Serializable is used, and a class with neither throws
        // UnsupportedOperationException. A null value would also take the Parcelable branch, but
        // the constructor and setter never store one.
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

    @NonNull
    public PhotoItem getPhotoModel() {
      return (PhotoItem) arguments.get("photoModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass equality rather than instanceof, so a photo action never equals a video action
      // even with the same item.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDescribeTireProblemFragmentToVideoFullscreen that = (ActionDescribeTireProblemFragmentToVideoFullscreen) object;
      if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
        return false;
      }
      // Items are compared with PhotoItem.equals, so equality here depends on how PhotoItem
      // defines it.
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
      // Combines the item hash and the action id with the usual 31 multiplier. For example, an
      // item hash of 2 gives 31*1+2 = 33, then 33*31 = 1023, plus the action id.
      result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDescribeTireProblemFragmentToVideoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action, which picks the destination when navigating; it is
      // the only value that distinguishes the two action types.
      return R.id.action_describeTireProblemFragment_to_videoFullscreen;
    }
  }

  /**
   * Mirror of the video action in every rule; only getActionId and the toString label differ.
   */
  public static class ActionDescribeTireProblemFragmentToPhotoFullscreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDescribeTireProblemFragmentToPhotoFullscreen(@NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    @NonNull
    public ActionDescribeTireProblemFragmentToPhotoFullscreen setPhotoModel(
        @NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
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

    @NonNull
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
      ActionDescribeTireProblemFragmentToPhotoFullscreen that = (ActionDescribeTireProblemFragmentToPhotoFullscreen) object;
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
      result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDescribeTireProblemFragmentToPhotoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_describeTireProblemFragment_to_photoFullscreen;
    }
  }
}
