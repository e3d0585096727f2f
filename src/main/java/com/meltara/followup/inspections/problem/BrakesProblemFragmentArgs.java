/*
 * Holds the three arguments a navigation destination receives (an InspectionToDoSelected model, an
 * int order id and an isEditing flag) in one raw map keyed by argument name. fromBundle reads and
 * validates them from a Bundle, and toBundle writes them back under the same keys. The nested
 * Builder fills or copies a map, and build passes it to the private constructor. The getters cast
 * map entries back to their types, and equals, hashCode and toString all read through those
 * getters.
 */
package com.meltara.followup.inspections.problem;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

public class BrakesProblemFragmentArgs implements NavArgs {
  /**
   * Values sit boxed under the keys "inspectionModel", "orderId" and "isEditing". fromBundle and
   * the three-argument Builder constructor both store all three, and the int and boolean getters
   * rely on that because unboxing an absent entry throws a NullPointerException.
   */
  private final HashMap arguments = new HashMap();

  private BrakesProblemFragmentArgs() {
  }

  /**
   * Copies the entries into this object's own map, so Builder setters called afterwards do not
   * change an instance already built.
   */
  private BrakesProblemFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BrakesProblemFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BrakesProblemFragmentArgs __result = new BrakesProblemFragmentArgs();
    // Lets the Bundle unparcel InspectionToDoSelected with the app's class loader, so it has to
    // run before the bundle.get below.
    bundle.setClassLoader(BrakesProblemFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inspectionModel")) {
      // The test is on the declared class, not the value, so it gives the same answer on every
      // call; the value is then fetched with the untyped get and cast.
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        InspectionToDoSelected inspectionModel = (InspectionToDoSelected) bundle.get("inspectionModel");
        // A key that is present but mapped to null is rejected like a missing one. Because
        // inspectionModel is checked first, a Bundle lacking all three arguments reports this one.
        if (inspectionModel == null) {
          throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("inspectionModel", inspectionModel);
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"inspectionModel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderId")) {
      int orderId;
      // Bundle.getInt returns 0 when the stored value is not an int, so such an entry is read as
      // order id 0.
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isEditing")) {
      boolean isEditing;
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
      // Parcelable is preferred, and a null value also takes this branch and is stored as a null
      // Parcelable. Serializable is used only for a non-null value of a class that is not
      // Parcelable.
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
        __result.putParcelable("inspectionModel", (Parcelable) Parcelable.class.cast(inspectionModel));
      } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        __result.putSerializable("inspectionModel", (Serializable) Serializable.class.cast(inspectionModel));
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Absent keys are left out of the Bundle rather than given a default, so passing the result to
    // fromBundle would throw for them.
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
    BrakesProblemFragmentArgs that = (BrakesProblemFragmentArgs) object;
    // Checking key presence first keeps an absent model distinct from a stored null, since the
    // getter returns null in both cases.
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
    // For a model hash h, orderId 42 and isEditing true: 1 becomes 31 + h, then 31 * (31 + h) + 42
    // = 1003 + 31h, then 31 * (1003 + 31h) + 1 = 31094 + 961h, with int overflow wrapping.
    result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
    result = 31 * result + getOrderId();
    result = 31 * result + (getIsEditing() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BrakesProblemFragmentArgs{"
        + "inspectionModel=" + getInspectionModel()
        + ", orderId=" + getOrderId()
        + ", isEditing=" + getIsEditing()
        + "}";
  }

  /**
   * Assembles an argument map either from all three values or from an existing instance; each
   * setter replaces one entry and returns the Builder so calls chain.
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

    public Builder(BrakesProblemFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public BrakesProblemFragmentArgs build() {
      // The constructor copies the map, so each build yields an independent snapshot and the
      // Builder stays reusable.
      BrakesProblemFragmentArgs result = new BrakesProblemFragmentArgs(arguments);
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
