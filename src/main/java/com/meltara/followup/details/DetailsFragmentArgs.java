/*
 * Holds the navigation arguments for the details screen in a raw HashMap keyed by argument name. A
 * required InspectionListModel sits under "inspectionModel" and an optional InspectionToDoSelected
 * under "inspectionSelected". Instances come only from fromBundle or Builder.build. Both paths
 * reject a null inspectionModel, so getInspectionModel on an instance is never null. toBundle
 * writes the same two keys back to a Bundle for the navigation library.
 */
package com.meltara.followup.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

public class DetailsFragmentArgs implements NavArgs {
  /**
   * The keys are the Bundle key strings, and the getters cast values on read. Whether a key is
   * present matters separately from its value, because equals compares key presence.
   */
  private final HashMap arguments = new HashMap();

  private DetailsFragmentArgs() {
  }

  private DetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DetailsFragmentArgs fromBundle(Bundle bundle) {
    DetailsFragmentArgs __result = new DetailsFragmentArgs();
    // Gives the Bundle the app's class loader so it can rebuild InspectionListModel and
    // InspectionToDoSelected objects when their values are read.
    bundle.setClassLoader(DetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inspectionModel")) {
      InspectionListModel inspectionModel;
      // The check is on the declared class, not the value, so the same branch runs on every call;
      // it guards the cast below.
      if (Parcelable.class.isAssignableFrom(InspectionListModel.class) || Serializable.class.isAssignableFrom(InspectionListModel.class)) {
        inspectionModel = (InspectionListModel) bundle.get("inspectionModel");
      } else {
        throw new UnsupportedOperationException(InspectionListModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just as a missing key is rejected further
      // down.
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("inspectionModel", inspectionModel);
    } else {
      throw new IllegalArgumentException("Required argument \"inspectionModel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("inspectionSelected")) {
      InspectionToDoSelected inspectionSelected;
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        inspectionSelected = (InspectionToDoSelected) bundle.get("inspectionSelected");
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("inspectionSelected", inspectionSelected);
    } else {
      // A missing selection is stored as an explicit null, so after fromBundle the key is always
      // present.
      __result.arguments.put("inspectionSelected", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public InspectionListModel getInspectionModel() {
    return (InspectionListModel) arguments.get("inspectionModel");
  }

  @SuppressWarnings("unchecked")
  public InspectionToDoSelected getInspectionSelected() {
    return (InspectionToDoSelected) arguments.get("inspectionSelected");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("inspectionModel")) {
      InspectionListModel inspectionModel = (InspectionListModel) arguments.get("inspectionModel");
      // A null value takes the Parcelable branch whatever the type, since putParcelable accepts
      // null. Parcelable is preferred when a class implements both interfaces.
      if (Parcelable.class.isAssignableFrom(InspectionListModel.class) || inspectionModel == null) {
        __result.putParcelable("inspectionModel", (Parcelable) Parcelable.class.cast(inspectionModel));
      } else if (Serializable.class.isAssignableFrom(InspectionListModel.class)) {
        __result.putSerializable("inspectionModel", (Serializable) Serializable.class.cast(inspectionModel));
      } else {
        throw new UnsupportedOperationException(InspectionListModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("inspectionSelected")) {
      InspectionToDoSelected inspectionSelected = (InspectionToDoSelected) arguments.get("inspectionSelected");
      if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionSelected == null) {
        __result.putParcelable("inspectionSelected", (Parcelable) Parcelable.class.cast(inspectionSelected));
      } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
        __result.putSerializable("inspectionSelected", (Serializable) Serializable.class.cast(inspectionSelected));
      } else {
        throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A Builder that never set inspectionSelected still yields the key with a null value.
      // Reading the result back through fromBundle therefore gives the key as present.
      __result.putSerializable("inspectionSelected", null);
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
    DetailsFragmentArgs that = (DetailsFragmentArgs) object;
    // Key presence is compared as well as value. A fromBundle instance with no selection has the
    // key mapped to null, while a Builder instance that never called setInspectionSelected lacks
    // it. The two are unequal even though both getters return null.
    if (arguments.containsKey("inspectionModel") != that.arguments.containsKey("inspectionModel")) {
      return false;
    }
    if (getInspectionModel() != null ? !getInspectionModel().equals(that.getInspectionModel()) : that.getInspectionModel() != null) {
      return false;
    }
    if (arguments.containsKey("inspectionSelected") != that.arguments.containsKey("inspectionSelected")) {
      return false;
    }
    if (getInspectionSelected() != null ? !getInspectionSelected().equals(that.getInspectionSelected()) : that.getInspectionSelected() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash uses only the getter values, so instances that differ only in key presence still
    // share a hash, which stays consistent with equals.
    result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
    result = 31 * result + (getInspectionSelected() != null ? getInspectionSelected().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailsFragmentArgs{"
        + "inspectionModel=" + getInspectionModel()
        + ", inspectionSelected=" + getInspectionSelected()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The model must be supplied up front; the selection stays absent until setInspectionSelected
     * is called.
     */
    public Builder(InspectionListModel inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
    }

    /**
     * Copies the original's entries, so later setters change only this Builder's map; the model
     * objects themselves are shared.
     */
    public Builder(DetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public DetailsFragmentArgs build() {
      // The private constructor copies this map with putAll, so changing the Builder after build
      // leaves the built arguments unchanged.
      DetailsFragmentArgs result = new DetailsFragmentArgs(arguments);
      return result;
    }

    public Builder setInspectionModel(InspectionListModel inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    /**
     * Unlike setInspectionModel, this setter accepts null; passing null still adds the key, which
     * affects equals.
     */
    public Builder setInspectionSelected(InspectionToDoSelected inspectionSelected) {
      this.arguments.put("inspectionSelected", inspectionSelected);
      return this;
    }

    @SuppressWarnings("unchecked")
    public InspectionListModel getInspectionModel() {
      return (InspectionListModel) arguments.get("inspectionModel");
    }

    @SuppressWarnings("unchecked")
    public InspectionToDoSelected getInspectionSelected() {
      return (InspectionToDoSelected) arguments.get("inspectionSelected");
    }
  }
}
