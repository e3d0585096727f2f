/*
 * Carries an InspectionToDoSelected model, an int order id and an isEditing flag between
 * navigation destinations, as entries of a raw map keyed by argument name. fromBundle turns a
 * Bundle into an instance, demanding all three keys and a non-null model, and the values are then
 * read through casting getters. The Builder sets values and calls build, and toBundle turns an
 * instance back into a Bundle. equals, hashCode and toString work from the same getters.
 */
package com.meltara.followup.inspections.problem;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

public class DescribeProblemFragmentArgs implements NavArgs {
  /**
   * Keyed by the argument names used in both Bundle directions. getOrderId and getIsEditing unbox
   * their entries, so they depend on every construction path having stored them, as fromBundle and
   * the three-argument Builder do.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private DescribeProblemFragmentArgs() {
  }

  private DescribeProblemFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DescribeProblemFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DescribeProblemFragmentArgs __result = new DescribeProblemFragmentArgs();
    // Set before any read so that a Parcelable model is rebuilt with this app's class loader
    // instead of the framework's.
    bundle.setClassLoader(DescribeProblemFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inspectionModel")) {
      // Throws UnsupportedOperationException only when InspectionToDoSelected is neither
      // Parcelable nor Serializable; the check does not depend on what the Bundle holds.
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        InspectionToDoSelected inspectionModel = (InspectionToDoSelected) bundle.get("inspectionModel");
        if (inspectionModel == null) {
          throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("inspectionModel", inspectionModel);
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Arguments are read in turn and the first missing one throws, so fromBundle never returns a
      // partly filled instance.
      throw new IllegalArgumentException("Required argument \"inspectionModel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderId")) {
      int orderId;
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isEditing")) {
      boolean isEditing;
      // Bundle.getBoolean yields false when the entry is not a boolean, so such a value is read as
      // not editing.
      isEditing = bundle.getBoolean("isEditing");
      __result.arguments.put("isEditing", isEditing);
    } else {
      throw new IllegalArgumentException("Required argument \"isEditing\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("inspectionModel")) {
      InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
        // A null model is written with putParcelable as a null entry; Serializable is the fallback
        // only when the class is not Parcelable.
        __result.putParcelable("inspectionModel", (Parcelable) Parcelable.class.cast(inspectionModel));
      } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        __result.putSerializable("inspectionModel", (Serializable) Serializable.class.cast(inspectionModel));
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // orderId and isEditing are written only when present in the map, and no default is filled in.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DescribeProblemFragmentArgs that = (DescribeProblemFragmentArgs) object;
    if (arguments.containsKey("inspectionModel") != that.arguments.containsKey("inspectionModel")) {
      return false;
    }
    // Models are compared with InspectionToDoSelected.equals, and two null models count as equal.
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
    if (getIsEditing() != that.getIsEditing()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
    // With a model hash of 0, orderId 7 and isEditing false: 31 * 1 + 0 = 31, then 31 * 31 + 7 =
    // 968, then 31 * 968 + 0 = 30008.
    result = 31 * result + getOrderId();
    result = 31 * result + (getIsEditing() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DescribeProblemFragmentArgs{"
        + "inspectionModel=" + getInspectionModel()
        + ", orderId=" + getOrderId()
        + ", isEditing=" + getIsEditing()
        + "}";
  }

  /**
   * The three-argument constructor rejects a null model up front; the copy constructor takes
   * another instance's entries as they are.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull InspectionToDoSelected inspectionModel, int orderId,
        boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    public Builder(DescribeProblemFragmentArgs original) {
      // Copies the entries rather than sharing the map, so setter calls here leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DescribeProblemFragmentArgs build() {
      // Each build hands over the current map to be copied, so later setter calls affect only
      // later builds.
      DescribeProblemFragmentArgs result = new DescribeProblemFragmentArgs(arguments);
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
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InspectionToDoSelected getInspectionModel() {
      return (InspectionToDoSelected) arguments.get("inspectionModel");
    }

    /**
     * The Builder's getters read the map being assembled, so they reflect the most recent setter
     * call.
     */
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
