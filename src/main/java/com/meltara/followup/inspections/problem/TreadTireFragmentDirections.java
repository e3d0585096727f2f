/*
 * Creates navigation actions that send one PhotoItem to a fullscreen video destination or a
 * fullscreen photo destination. A static factory returns a new action, and setPhotoModel can
 * replace its item before use. The navigation library then calls getActionId to choose where to go
 * and getArguments to get the Bundle for the target screen. Each action stores its item in a
 * private map under "photoModel" and writes it into a Bundle only on request.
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

/**
 * Serves only as a holder for the two factories, and the private constructor prevents instances.
 */
public class TreadTireFragmentDirections {
  private TreadTireFragmentDirections() {
  }

  /**
   * Passing null throws IllegalArgumentException, raised by the action's constructor, so no action
   * with a missing item is ever returned.
   */
  @NonNull
  public static ActionTreadTireFragmentToVideoFullscreen actionTreadTireFragmentToVideoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new TreadTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen(photoModel);
  }

  /**
   * Behaves like the video factory but returns the photo action, whose id differs.
   */
  @NonNull
  public static ActionTreadTireFragmentToPhotoFullscreen actionTreadTireFragmentToPhotoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new TreadTireFragmentDirections.ActionTreadTireFragmentToPhotoFullscreen(photoModel);
  }

  /**
   * The item under "photoModel" is never null, because both the constructor and setPhotoModel
   * throw on null and no code removes the key.
   */
  public static class ActionTreadTireFragmentToVideoFullscreen implements NavDirections {
    /**
     * Argument name to value. getArguments reads the same key, so renaming it here alone would
     * leave the Bundle empty.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
    private ActionTreadTireFragmentToVideoFullscreen(@NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    @NonNull
    @SuppressWarnings({"unchecked",  "deprecation", "RedundantSuppression"})
    public TreadTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen setPhotoModel(
        @NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      // Mutates this action and returns it for chaining. Code holding the same reference sees the
      // new item.
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    @NonNull
    public Bundle getArguments() {
      // Each call creates a new Bundle from the current map, so changes made afterwards do not
      // reach a Bundle already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // The branch is chosen by the declared class, not the runtime object. A null value would
        // also take this branch, and casting null succeeds.
        if (Parcelable.class.isAssignableFrom(PhotoItem.class) || photoModel == null) {
          __result.putParcelable("photoModel", Parcelable.class.cast(photoModel));
        } else if (Serializable.class.isAssignableFrom(PhotoItem.class)) {
          __result.putSerializable("photoModel", Serializable.class.cast(photoModel));
        } else {
          throw new UnsupportedOperationException(PhotoItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    @NonNull
    public PhotoItem getPhotoModel() {
      return (PhotoItem) arguments.get("photoModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // The exact-class test keeps a video action from ever equalling a photo action, whatever
      // items they hold.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      TreadTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen that = (TreadTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen) object;
      if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
        return false;
      }
      // Items are compared with their own equals, and two nulls count as a match.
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
      // With an item hash of 3 the result is 31 * (31 + 3) + actionId = 1054 + actionId, and any
      // overflow wraps as plain int arithmetic.
      result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTreadTireFragmentToVideoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id is what the navigation controller resolves to the video destination, and
      // it also feeds equals and hashCode.
      return R.id.action_treadTireFragment_to_videoFullscreen;
    }
  }

  /**
   * Identical checks and Bundle layout to the video action, except for the id returned by
   * getActionId.
   */
  public static class ActionTreadTireFragmentToPhotoFullscreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
    private ActionTreadTireFragmentToPhotoFullscreen(@NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    @NonNull
    @SuppressWarnings({"unchecked",  "deprecation", "RedundantSuppression"})
    public TreadTireFragmentDirections.ActionTreadTireFragmentToPhotoFullscreen setPhotoModel(
        @NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // Parcelable types, or null, are written through putParcelable, and Serializable-only
        // types through putSerializable.
        if (Parcelable.class.isAssignableFrom(PhotoItem.class) || photoModel == null) {
          __result.putParcelable("photoModel", Parcelable.class.cast(photoModel));
        } else if (Serializable.class.isAssignableFrom(PhotoItem.class)) {
          __result.putSerializable("photoModel", Serializable.class.cast(photoModel));
        } else {
          throw new UnsupportedOperationException(PhotoItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked", "RedundantSuppression"})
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
      TreadTireFragmentDirections.ActionTreadTireFragmentToPhotoFullscreen that = (TreadTireFragmentDirections.ActionTreadTireFragmentToPhotoFullscreen) object;
      if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
        return false;
      }
      // Reached only when both actions agree on whether the key is present, so only the stored
      // items are left to compare.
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
      return "ActionTreadTireFragmentToPhotoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Returning this id, rather than the video id, routes navigation to the photo destination.
      return R.id.action_treadTireFragment_to_photoFullscreen;
    }
  }
}
