/*
 * Builds the navigation actions that lead from the problem description screen to a fullscreen
 * video or photo view, each carrying one PhotoItem under the key "photoModel". The two static
 * factories create the action objects, whose constructors reject a null item and store it in a
 * per-action map. The navigation component then reads getActionId for the destination and
 * getArguments for the Bundle. The two action classes differ only in their action id and the name
 * shown by toString, so a change to argument handling has to be made in both.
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

public class DescribeProblemFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factory methods.
   */
  private DescribeProblemFragmentDirections() {
  }

  /**
   * Entry point for the video route; the returned action already holds the item, so it can be
   * passed straight to navigation.
   */
  public static ActionDescribeProblemFragmentToVideoFullscreen actionDescribeProblemFragmentToVideoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new ActionDescribeProblemFragmentToVideoFullscreen(photoModel);
  }

  public static ActionDescribeProblemFragmentToPhotoFullscreen actionDescribeProblemFragmentToPhotoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new ActionDescribeProblemFragmentToPhotoFullscreen(photoModel);
  }

  public static class ActionDescribeProblemFragmentToVideoFullscreen implements NavDirections {
    /**
     * Raw map of argument name to value; it holds one entry, "photoModel", set by the constructor
     * and replaceable through setPhotoModel.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDescribeProblemFragmentToVideoFullscreen(@NonNull PhotoItem photoModel) {
      // The annotation alone does not stop a null at run time, so this check makes a null item
      // fail here with IllegalArgumentException instead of later when the Bundle is built.
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    /**
     * Replaces the stored item and returns this action so calls can be chained; a null is rejected
     * the same way as in the constructor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDescribeProblemFragmentToVideoFullscreen setPhotoModel(@NonNull PhotoItem photoModel) {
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
      // A new Bundle is built from the map on each call, so an item changed with setPhotoModel
      // after an earlier call shows up in the next one.
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // Parcelable is tried first and also takes a null value, since casting null succeeds;
        // Serializable is the fallback, and a type that is neither makes the call throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(PhotoItem.class) || photoModel == null) {
          __outArgs.putParcelable("photoModel", (Parcelable) Parcelable.class.cast(photoModel));
        } else if (Serializable.class.isAssignableFrom(PhotoItem.class)) {
          __outArgs.putSerializable("photoModel", (Serializable) Serializable.class.cast(photoModel));
        } else {
          throw new UnsupportedOperationException(PhotoItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArgs;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PhotoItem getPhotoModel() {
      return (PhotoItem) arguments.get("photoModel");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDescribeProblemFragmentToVideoFullscreen that = (ActionDescribeProblemFragmentToVideoFullscreen) object;
      // Two actions are equal when both have or both lack the item, their items are equal by
      // PhotoItem.equals, and their action ids match.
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
      // Combines the item hash and the action id with the factor 31: with an item hash of 0 the
      // result is 31 * (31 * 1 + 0) + actionId, that is 961 + actionId.
      result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDescribeProblemFragmentToVideoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; it is what sets this route apart from the photo one,
      // which otherwise behaves the same.
      return R.id.action_describeProblemFragment_to_videoFullscreen;
    }
  }

  /**
   * Same argument handling as the video action, but it navigates by the photo fullscreen action
   * id.
   */
  public static class ActionDescribeProblemFragmentToPhotoFullscreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDescribeProblemFragmentToPhotoFullscreen(@NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDescribeProblemFragmentToPhotoFullscreen setPhotoModel(@NonNull PhotoItem photoModel) {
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
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // Same Parcelable-then-Serializable choice as in the video action, so both routes put the
        // item into the Bundle in the same form.
        if (Parcelable.class.isAssignableFrom(PhotoItem.class) || photoModel == null) {
          __outArgs.putParcelable("photoModel", (Parcelable) Parcelable.class.cast(photoModel));
        } else if (Serializable.class.isAssignableFrom(PhotoItem.class)) {
          __outArgs.putSerializable("photoModel", (Serializable) Serializable.class.cast(photoModel));
        } else {
          throw new UnsupportedOperationException(PhotoItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArgs;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PhotoItem getPhotoModel() {
      return (PhotoItem) arguments.get("photoModel");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDescribeProblemFragmentToPhotoFullscreen that = (ActionDescribeProblemFragmentToPhotoFullscreen) object;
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
      return "ActionDescribeProblemFragmentToPhotoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id for the photo route; equals, hashCode and toString all include it.
      return R.id.action_describeProblemFragment_to_photoFullscreen;
    }
  }
}
