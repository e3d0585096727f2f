/*
 * Supplies the two NavDirections this destination can follow, one to a video fullscreen and one to
 * a photo fullscreen, each carrying a single non-null PhotoItem. Both constructors are private, so
 * the static factories are the only way to create them. Each action keeps its item in a map, turns
 * it into a fresh Bundle in getArguments, and reports a fixed resource id from getActionId;
 * NavController.navigate uses those two values.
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

public class BrakesProblemFragmentDirections {
  /**
   * Private so the class serves only as a holder of the two static factories.
   */
  private BrakesProblemFragmentDirections() {
  }

  /**
   * Both factories pass straight to private constructors, which reject a null item.
   */
  @NonNull
  public static ActionBrakesProblemFragmentToVideoFullscreen actionBrakesProblemFragmentToVideoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new ActionBrakesProblemFragmentToVideoFullscreen(photoModel);
  }

  @NonNull
  public static ActionBrakesProblemFragmentToPhotoFullscreen actionBrakesProblemFragmentToPhotoFullscreen(
      @NonNull PhotoItem photoModel) {
    return new ActionBrakesProblemFragmentToPhotoFullscreen(photoModel);
  }

  public static class ActionBrakesProblemFragmentToVideoFullscreen implements NavDirections {
    /**
     * Holds only the "photoModel" entry. The constructor always sets it, and setPhotoModel can
     * only replace it with another non-null item.
     */
    private final HashMap arguments = new HashMap();

    private ActionBrakesProblemFragmentToVideoFullscreen(@NonNull PhotoItem photoModel) {
      // A runtime check is needed because the @NonNull annotation alone does not stop a caller
      // from passing null.
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    @NonNull
    public ActionBrakesProblemFragmentToVideoFullscreen setPhotoModel(
        @NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      // Returns this so calls can chain; the action id stays fixed whatever item is set.
      this.arguments.put("photoModel", photoModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes to the returned Bundle do not alter this
      // action's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoModel")) {
        PhotoItem photoModel = (PhotoItem) arguments.get("photoModel");
        // The class test does not depend on the item. If PhotoItem is Parcelable the item goes in
        // via putParcelable, otherwise via putSerializable, and the exception is thrown only when
        // it is neither.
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
      ActionBrakesProblemFragmentToVideoFullscreen that = (ActionBrakesProblemFragmentToVideoFullscreen) object;
      if (arguments.containsKey("photoModel") != that.arguments.containsKey("photoModel")) {
        return false;
      }
      // Items are compared with PhotoItem.equals, and two null items count as equal.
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
      // For an item hash h and action id a: 1 becomes 31 + h, then 31 * (31 + h) + a = 961 + 31h +
      // a.
      result = 31 * result + (getPhotoModel() != null ? getPhotoModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBrakesProblemFragmentToVideoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action, which NavController looks up in the navigation graph
      // to find the target destination.
      return R.id.action_brakesProblemFragment_to_videoFullscreen;
    }
  }

  /**
   * Same shape as the video action; only the action id and the toString label differ. Because
   * equals compares classes, a photo action never equals a video action that carries the same
   * item.
   */
  public static class ActionBrakesProblemFragmentToPhotoFullscreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBrakesProblemFragmentToPhotoFullscreen(@NonNull PhotoItem photoModel) {
      if (photoModel == null) {
        throw new IllegalArgumentException("Argument \"photoModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoModel", photoModel);
    }

    @NonNull
    public ActionBrakesProblemFragmentToPhotoFullscreen setPhotoModel(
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
        // Same Parcelable-then-Serializable choice as the video action, under the same
        // "photoModel" key.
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
      ActionBrakesProblemFragmentToPhotoFullscreen that = (ActionBrakesProblemFragmentToPhotoFullscreen) object;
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
      return "ActionBrakesProblemFragmentToPhotoFullscreen(actionId=" + getActionId() + "){"
          + "photoModel=" + getPhotoModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // A distinct action id, so the hash differs from that of a video action carrying the same
      // item.
      return R.id.action_brakesProblemFragment_to_photoFullscreen;
    }
  }
}
