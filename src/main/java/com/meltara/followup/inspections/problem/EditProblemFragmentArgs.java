/*
 * Carries the arguments for the problem-editing screen: a required InspectionToDoSelected under
 * "inspectionModel" and a required int under "orderId". fromBundle reads and checks an incoming
 * Bundle, toBundle writes the same keys back, and Builder assembles or copies a set in code. Every
 * path fills both keys, so the getters can unbox without a presence check.
 */
package com.meltara.followup.inspections.problem;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

public class EditProblemFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, shared by the getters, toBundle, equals and the
   * copy-constructing Builder.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts empty; only fromBundle uses it and fills the map itself.
   */
  private EditProblemFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later builder calls do not change an already built object;
   * the stored values themselves are not copied.
   */
  private EditProblemFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditProblemFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditProblemFragmentArgs __result = new EditProblemFragmentArgs();
    // The class loader is set before reading so that the Bundle can rebuild the app's own
    // InspectionToDoSelected type when it unparcels.
    bundle.setClassLoader(EditProblemFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inspectionModel")) {
      InspectionToDoSelected inspectionModel;
      // The check is made on the class, so a type that is neither Parcelable nor Serializable
      // fails here even if the key holds a value.
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        inspectionModel = (InspectionToDoSelected) bundle.get("inspectionModel");
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected the same way as a missing key, only with
      // a different message.
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("inspectionModel", inspectionModel);
    } else {
      throw new IllegalArgumentException("Required argument \"inspectionModel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderId")) {
      int orderId;
      // Because containsKey was checked first, getInt's default of 0 is never used here.
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public InspectionToDoSelected getInspectionModel() {
    return (InspectionToDoSelected) arguments.get("inspectionModel");
  }

  @SuppressWarnings("unchecked")
  public int getOrderId() {
    // Unboxing would throw NullPointerException if the key were absent, but every construction
    // path stores it.
    return (int) arguments.get("orderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes the same keys that fromBundle reads, so the result can be fed straight back to
    // fromBundle; the model is encoded as a Parcelable or a Serializable depending on its class.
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
    EditProblemFragmentArgs that = (EditProblemFragmentArgs) object;
    if (arguments.containsKey("inspectionModel") != that.arguments.containsKey("inspectionModel")) {
      return false;
    }
    // The model is compared with InspectionToDoSelected.equals; orderId is then compared as a
    // plain int.
    if (getInspectionModel() != null ? !getInspectionModel().equals(that.getInspectionModel()) : that.getInspectionModel() != null) {
      return false;
    }
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != that.getOrderId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a model hash of 5 and an orderId of 7 give 31*(31+5)+7 = 1116+7 = 1123.
    result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
    result = 31 * result + getOrderId();
    return result;
  }

  @Override
  public String toString() {
    return "EditProblemFragmentArgs{"
        + "inspectionModel=" + getInspectionModel()
        + ", orderId=" + getOrderId()
        + "}";
  }

  /**
   * Builds an args object in code, taking the required values up front and allowing later
   * overrides.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull InspectionToDoSelected inspectionModel, int orderId) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
    }

    /**
     * Copies every entry of an existing args object, so one field can be changed with a setter
     * before build.
     */
    public Builder(@NonNull EditProblemFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EditProblemFragmentArgs build() {
      // Each build hands the map to the private constructor, which copies it, so repeated builds
      // give independent objects.
      EditProblemFragmentArgs result = new EditProblemFragmentArgs(arguments);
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
      // No range check; any int, including 0 or a negative number, is stored as is.
      this.arguments.put("orderId", orderId);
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
  }
}
