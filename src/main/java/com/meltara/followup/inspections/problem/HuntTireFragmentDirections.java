/*
 * Builds navigation actions that carry one PhotoItem from the current screen to a fullscreen video
 * or photo destination. A caller gets an action from one of the two static factories, may swap the
 * item with setPhotoModel, and hands the object to the navigation library. The library reads
 * getActionId to pick the destination and getArguments to get the Bundle. Each action keeps its
 * item in a private map under the key "photoModel" and only turns it into a Bundle entry when
 * getArguments is called.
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
 * Holds only static factories, and the private constructor keeps the class from being
 * instantiated.
 */
public class HuntTireFragmentDirections {
  private HuntTireFragmentDirections() {
  }

  /**
   * A null item is rejected inside the action's constructor, which throws IllegalArgumentException
   * before any map entry is made.
   */
  @NonNull
  public static ActionTreadTireFragmentToVideoFullscreen actionTreadTireFragmentToVideoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new HuntTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen(photoModel);
  }

  /**
   * Same contract as the video factory; only the returned type and its action id differ.
   */
  @NonNull
  public static ActionTreadTireFragmentToPhotoFullscreen actionTreadTireFragmentToPhotoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new HuntTireFragmentDirections.ActionTreadTireFragmentToPhotoFullscreen(photoModel);
  }

  /**
   * Every instance holds a non-null item under "photoModel", because the constructor and the only
   * setter both throw on null and nothing removes the key.
   */
  public static class ActionTreadTireFragmentToVideoFullscreen implements NavDirections {
    /**
     * Raw map keyed by argument name. The key must match the one getArguments writes, since the
     * receiving screen reads the Bundle under that name.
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
    public HuntTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen setPhotoModel(
        @NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      // Replaces the item on this same object and returns this, so calls can be chained; no copy
      // of the action is made.
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a later setPhotoModel shows up in the next Bundle
      // but not in one already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // The check is made on the declared class, not on the instance. A null value also takes
        // the Parcelable branch, where casting null succeeds and null is stored.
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
      // Because getClass must match, the photo action never equals the video action even with the
      // same item, and a subclass never equals this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      HuntTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen that = (HuntTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen) object;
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
      // For an item hash of 7 the result is 31 * (31 + 7) + actionId, that is 1178 + actionId. Any
      // int overflow wraps silently.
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

    /**
     * Both equals and hashCode depend on this resource id, so two actions with equal items still
     * differ if their ids differ.
     */
    @Override
    public int getActionId() {
      return R.id.action_treadTireFragment_to_videoFullscreen;
    }
  }

  /**
   * Mirrors the video action in every null check and in the Bundle layout; the two differ only in
   * the id returned by getActionId.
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
    public HuntTireFragmentDirections.ActionTreadTireFragmentToPhotoFullscreen setPhotoModel(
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
        if (Parcelable.class.isAssignableFrom(PhotoItem.class) || photoModel == null) {
          // Parcelable types, or a null value, go through putParcelable, while Serializable-only
          // types go through putSerializable, as in the video action.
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
      HuntTireFragmentDirections.ActionTreadTireFragmentToPhotoFullscreen that = (HuntTireFragmentDirections.ActionTreadTireFragmentToPhotoFullscreen) object;
      if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
        return false;
      }
      // Two nulls count as equal, and otherwise the item's own equals decides.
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
      // Returning this id is what sends the navigation controller to the photo destination rather
      // than the video one.
      return R.id.action_treadTireFragment_to_photoFullscreen;
    }
  }
}
