/*
 * Builds the navigation action that leaves the automatic brakes problem screen for the fullscreen
 * video viewer, carrying one required PhotoItem under the key "photoModel". The static factory
 * creates the action. The action keeps its argument in a map, and getArguments copies it into a
 * Bundle when NavController follows the action. The PhotoItem is stored with putParcelable,
 * because PhotoItem implements Parcelable. Two actions are equal, and hash alike, when their
 * PhotoItem and action id match.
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
 * Entry point for leaving the automatic brakes problem screen to the fullscreen video viewer.
 */
public class AutBrakesProblemFragmentDirections {
  /**
   * Private so that no instance of the holder is made; the static factory below is the only way to
   * get an action.
   */
  private AutBrakesProblemFragmentDirections() {
  }

  @NonNull
  public static ActionAutBrakesProblemFragmentToVideoFullscreen actionAutBrakesProblemFragmentToVideoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new ActionAutBrakesProblemFragmentToVideoFullscreen(photoModel);
  }

  public static class ActionAutBrakesProblemFragmentToVideoFullscreen implements NavDirections {
    /**
     * Raw map from argument name to value. Only "photoModel" is ever put, and the constructor
     * always puts it, so every instance holds it.
     */
    private final HashMap arguments = new HashMap();

    private ActionAutBrakesProblemFragmentToVideoFullscreen(@NonNull PhotoItem photoModel) {
      // The @NonNull annotation is not enforced at run time, so this check is what turns a null
      // into an IllegalArgumentException before it reaches the map.
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    /**
     * Replaces the argument with the same null check and returns this, so calls can be chained
     * after the factory.
     */
    @NonNull
    public ActionAutBrakesProblemFragmentToVideoFullscreen setPhotoModel(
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
        // PhotoItem implements Parcelable, so this branch is chosen and the item is written with
        // putParcelable under "photoModel", the key the destination reads it back by.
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
    @NonNull
    public PhotoItem getPhotoModel() {
      // Unchecked cast of whatever the constructor or setter put; both reject null, so this does
      // not return null.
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
      ActionAutBrakesProblemFragmentToVideoFullscreen that = (ActionAutBrakesProblemFragmentToVideoFullscreen) object;
      if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
        return false;
      }
      // Null-aware comparison that defers to PhotoItem.equals, so equality is only as strict as
      // that method.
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
      // Combines the same two values equals compares, using the usual 31 multiplier, so equal
      // actions get equal hashes.
      result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAutBrakesProblemFragmentToVideoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id of the navigation action, the same for every instance of this class.
      return R.id.action_autBrakesProblemFragment_to_videoFullscreen;
    }
  }
}
