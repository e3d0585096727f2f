/*
 * Holds the arguments for the tire-hunting screen: a required InspectionToDoSelected under
 * "inspectionModel", an int "orderId" and a boolean "isEditing", all three mandatory. fromBundle
 * checks that each key is present and reads it, toBundle writes the same three keys back, and the
 * nested Builder creates or copies a set in code. Every construction path stores all three keys,
 * which the unboxing getters rely on.
 */
package com.meltara.followup.inspections.problem;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

public class HuntTireFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the getters cast its entries back to their declared
   * types.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map key by key.
   */
  private HuntTireFragmentArgs() {
  }

  /**
   * Takes a copy of the builder's map, so later setter calls on the builder do not change this
   * object.
   */
  private HuntTireFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HuntTireFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HuntTireFragmentArgs __result = new HuntTireFragmentArgs();
    // Lets the Bundle find the app's model class when it rebuilds the stored object.
    bundle.setClassLoader(HuntTireFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inspectionModel")) {
      InspectionToDoSelected inspectionModel;
      // The decision depends only on the declared type; for a Parcelable or Serializable model the
      // value is read with the untyped get and cast.
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        inspectionModel = (InspectionToDoSelected) bundle.get("inspectionModel");
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A stored null counts as invalid and throws, even though the key exists.
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("inspectionModel", inspectionModel);
    } else {
      throw new IllegalArgumentException("Required argument \"inspectionModel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderId")) {
      int orderId;
      // Read only after containsKey, so a missing key fails loudly instead of quietly becoming 0.
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    // isEditing has no default either: a Bundle without it throws rather than assuming false.
    if (bundle.containsKey("isEditing")) {
      boolean isEditing;
      isEditing = bundle.getBoolean("isEditing");
      __result.arguments.put("isEditing", isEditing);
    } else {
      throw new IllegalArgumentException("Required argument \"isEditing\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public InspectionToDoSelected getInspectionModel() {
    return (InspectionToDoSelected) arguments.get("inspectionModel");
  }

  @SuppressWarnings("unchecked")
  public int getOrderId() {
    return (int) arguments.get("orderId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsEditing() {
    // Unboxes the stored Boolean; this is safe because every path that creates the object sets the
    // key.
    return (boolean) arguments.get("isEditing");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Produces the inverse of fromBundle: the model goes in as a Parcelable or a Serializable
    // according to its class, and orderId and isEditing go in as a plain int and a plain boolean.
    Bundle __result = new Bundle();
    if (arguments.containsKey("inspectionModel")) {
      InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
        __result.putParcelable("inspectionModel", (Parcelable) Parcelable.class.cast(inspectionModel));
      } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        __result.putSerializable("inspectionModel", (Serializable) Serializable.class.cast(inspectionModel));
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("orderId")) {
      int orderId = (int) arguments.get("orderId");
      __result.putInt("orderId", orderId);
    }
    if (arguments.containsKey("isEditing")) {
      boolean isEditing = (boolean) arguments.get("isEditing");
      __result.putBoolean("isEditing", isEditing);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    // Compares key presence first and then values, field by field in declaration order, stopping
    // at the first difference.
    HuntTireFragmentArgs that = (HuntTireFragmentArgs) object;
    if (arguments.containsKey("inspectionModel") != that.arguments.containsKey("inspectionModel")) {
      return false;
    }
    if (getInspectionModel() != null ? !getInspectionModel().equals(that.getInspectionModel()) : that.getInspectionModel() != null) {
      return false;
    }
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != that.getOrderId()) {
      return false;
    }
    if (arguments.containsKey("isEditing") != that.arguments.containsKey("isEditing")) {
      return false;
    }
    // Both sides always hold the key, so this plain boolean comparison never hits a missing value.
    if (getIsEditing() != that.getIsEditing()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The three fields fold in with multiplier 31, with true counting as 1. For example, a model
    // hash of 5, orderId 7 and isEditing true give 31+5 = 36, then 36*31+7 = 1123, then 1123*31+1
    // = 34814.
    result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
    result = 31 * result + getOrderId();
    result = 31 * result + (getIsEditing() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HuntTireFragmentArgs{"
        + "inspectionModel=" + getInspectionModel()
        + ", orderId=" + getOrderId()
        + ", isEditing=" + getIsEditing()
        + "}";
  }

  /**
   * Collects the three values before building; the constructor requires all of them, so a built
   * object is never missing a key.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    /**
     * Starts from an existing args object, with all three entries copied, for editing one value.
     */
    public Builder(@NonNull HuntTireFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public HuntTireFragmentArgs build() {
      // Each call passes the current map to the private constructor, which copies it, so one
      // builder can produce several independent objects.
      HuntTireFragmentArgs result = new HuntTireFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setInspectionModel(@NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    @NonNull
    public Builder setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public Builder setIsEditing(boolean isEditing) {
      // Overwrites the previous flag; there is no check, since both boolean values are valid.
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    @NonNull
    public InspectionToDoSelected getInspectionModel() {
      return (InspectionToDoSelected) arguments.get("inspectionModel");
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEditing() {
      return (boolean) arguments.get("isEditing");
    }
  }
}
