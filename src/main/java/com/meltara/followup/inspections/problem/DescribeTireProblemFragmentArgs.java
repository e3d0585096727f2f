/*
 * Holds the three navigation arguments of the tire problem description screen: an
 * InspectionToDoSelected under "inspectionModel", an int "orderId" and a boolean "isEditing". A
 * receiving screen rebuilds them with fromBundle, which requires all three keys and rejects a null
 * model. A sending screen creates them with the Builder and turns them into a Bundle with
 * toBundle. On both paths the values live in a raw map keyed by argument name, from which the
 * getters, equals and hashCode all read.
 */
package com.meltara.followup.inspections.problem;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

public class DescribeTireProblemFragmentArgs implements NavArgs {
  /**
   * Map from argument name to value; the int and boolean are stored boxed and unboxed again by the
   * getters.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private DescribeTireProblemFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries into this object's own map, so later setter calls on the
    // Builder do not change args that were already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  private DescribeTireProblemFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DescribeTireProblemFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DescribeTireProblemFragmentArgs __result = new DescribeTireProblemFragmentArgs();
    // The class loader is set before any value is read so that the app's model class can be
    // unmarshalled from the Bundle.
    bundle.setClassLoader(DescribeTireProblemFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inspectionModel")) {
      // Checked before the value is read, so a model type that is neither Parcelable nor
      // Serializable fails with UnsupportedOperationException even when the key exists.
      if (!Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) && !Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      InspectionToDoSelected inspectionModel = (InspectionToDoSelected) bundle.get("inspectionModel");
      // A key that is present with a null value is rejected just like a missing key, so args made
      // here never hold a null model.
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("inspectionModel", inspectionModel);
    } else {
      throw new IllegalArgumentException("Required argument \"inspectionModel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderId")) {
      // Only the key's presence is checked; the value itself is read with getInt, which gives 0 if
      // the stored value is not an int.
      int orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isEditing")) {
      boolean isEditing = bundle.getBoolean("isEditing");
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
    // The cast unboxes the stored Integer; a missing entry would throw NullPointerException, but
    // fromBundle and both Builder constructors set this key.
    return (int) arguments.get("orderId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsEditing() {
    return (boolean) arguments.get("isEditing");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outArgs = new Bundle();
    if (arguments.containsKey("inspectionModel")) {
      InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
      // Mirrors the reading side of fromBundle: Parcelable is preferred, Serializable is the
      // fallback, and a null value goes through putParcelable.
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
        __outArgs.putParcelable("inspectionModel", (Parcelable) Parcelable.class.cast(inspectionModel));
      } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        __outArgs.putSerializable("inspectionModel", (Serializable) Serializable.class.cast(inspectionModel));
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The int and boolean are written with their typed Bundle methods so that fromBundle can read
    // them back with getInt and getBoolean.
    if (arguments.containsKey("orderId")) {
      int orderId = (int) arguments.get("orderId");
      __outArgs.putInt("orderId", orderId);
    }
    if (arguments.containsKey("isEditing")) {
      boolean isEditing = (boolean) arguments.get("isEditing");
      __outArgs.putBoolean("isEditing", isEditing);
    }
    return __outArgs;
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
    DescribeTireProblemFragmentArgs that = (DescribeTireProblemFragmentArgs) object;
    // For each argument, presence is compared first and the value second, so args lacking a key
    // are not equal to args holding it.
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
    if (getIsEditing() != that.getIsEditing()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a model hash of 0, orderId 5 and isEditing true, the steps give 31 * 1 + 0 = 31, then
    // 31 * 31 + 5 = 966, then 31 * 966 + 1 = 29947.
    result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
    result = 31 * result + getOrderId();
    result = 31 * result + (getIsEditing() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DescribeTireProblemFragmentArgs{"
        + "inspectionModel=" + getInspectionModel()
        + ", orderId=" + getOrderId()
        + ", isEditing=" + getIsEditing()
        + "}";
  }

  /**
   * Assembles args in code; its map starts either from an existing args object or from the three
   * required values.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DescribeTireProblemFragmentArgs original) {
      // Copies the entries of the given args into the builder's own map, so setter calls on the
      // builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes all three values at once so that every built object has all three keys; only the model
     * can be null, and a null model is rejected.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    @NonNull
    public DescribeTireProblemFragmentArgs build() {
      // Each call makes a new args object from the current entries, so one builder can produce
      // several args with different settings.
      DescribeTireProblemFragmentArgs result = new DescribeTireProblemFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setInspectionModel(@NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @SuppressWarnings("unchecked")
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
