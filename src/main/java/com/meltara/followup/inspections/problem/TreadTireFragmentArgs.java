/*
 * Moves three screen arguments between a Bundle and typed getters: an InspectionToDoSelected, an
 * int orderId and a boolean isEditing. fromBundle reads and checks all three, and toBundle writes
 * them back under the same keys. The nested Builder assembles a fresh set or copies an existing
 * one, and build copies its entries into a new args object. Every instance holds all three keys,
 * because fromBundle throws unless each is present and the Builder's constructors either put all
 * three or copy them from an existing instance.
 */
package com.meltara.followup.inspections.problem;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

public class TreadTireFragmentArgs implements NavArgs {
  /**
   * Keys are the Bundle argument names. Values are stored boxed, so getOrderId and getIsEditing
   * unbox them on each read.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private TreadTireFragmentArgs() {
  }

  @SuppressWarnings({"unchecked", "RedundantSuppression"})
  private TreadTireFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TreadTireFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TreadTireFragmentArgs __result = new TreadTireFragmentArgs();
    // Sets this class's loader on the Bundle so that a parcelled InspectionToDoSelected can be
    // rebuilt from the app's classes when it is read below.
    bundle.setClassLoader(TreadTireFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inspectionModel")) {
      // The check is made on the declared type before anything is read, and it throws if the type
      // is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) && !Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns the value in whichever form toBundle stored it, so this cast works for
      // both the Parcelable and the Serializable branch.
      InspectionToDoSelected inspectionModel = (InspectionToDoSelected) bundle.get("inspectionModel");
      // A key that is present but holds null is rejected just as a missing key is, only with a
      // different message.
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("inspectionModel", inspectionModel);
    } else {
      throw new IllegalArgumentException("Required argument \"inspectionModel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderId")) {
      int orderId;
      // The key is known to exist here. Per Bundle's contract, getInt returns 0 if the stored
      // value is not an int.
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    // Also required. A Bundle that lacks any of the three keys makes the whole call fail, and
    // inspectionModel is checked first.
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
    // The cast unboxes the stored Integer. It cannot be missing, because every instance holds all
    // three keys.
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
      // The model is never null here, because every way into the map rejects null. Parcelable
      // types are written with putParcelable and Serializable-only types with putSerializable.
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
        __result.putParcelable("inspectionModel", Parcelable.class.cast(inspectionModel));
      } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        __result.putSerializable("inspectionModel", Serializable.class.cast(inspectionModel));
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Primitives use their own typed puts, so fromBundle's getInt and getBoolean read them back
    // unchanged.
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
    TreadTireFragmentArgs that = (TreadTireFragmentArgs) object;
    // For each argument the presence of the key is compared first and then the value. Models are
    // compared with their own equals.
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
    // Example: a model hash of 5, orderId 12 and isEditing true give 31*(31*(31+5)+12)+1, that is
    // 31*1128+1 = 34969.
    result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
    result = 31 * result + getOrderId();
    result = 31 * result + (getIsEditing() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TreadTireFragmentArgs{"
        + "inspectionModel=" + getInspectionModel()
        + ", orderId=" + getOrderId()
        + ", isEditing=" + getIsEditing()
        + "}";
  }

  /**
   * Collects the three arguments in its own map. build may be called more than once, and each call
   * yields a separate args object.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
    public Builder(@NonNull InspectionToDoSelected inspectionModel, 
        int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    public Builder(@NonNull TreadTireFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
    public TreadTireFragmentArgs build() {
      TreadTireFragmentArgs result = new TreadTireFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
    @NonNull
    public TreadTireFragmentArgs.Builder setInspectionModel(@NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    @SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
    @NonNull
    public TreadTireFragmentArgs.Builder setOrderId(int orderId) {
      // There is no range check, so any int, including zero or a negative value, is stored.
      this.arguments.put("orderId", orderId);
      return this;
    }

    @SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
    @NonNull
    public TreadTireFragmentArgs.Builder setIsEditing(boolean isEditing) {
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    @NonNull
    public InspectionToDoSelected getInspectionModel() {
      return (InspectionToDoSelected) arguments.get("inspectionModel");
    }

    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    public boolean getIsEditing() {
      // Never missing, because both constructors leave isEditing in the map and no setter removes
      // it.
      return (boolean) arguments.get("isEditing");
    }
  }
}
