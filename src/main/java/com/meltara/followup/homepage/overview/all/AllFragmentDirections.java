/*
 * Navigation directions out of AllFragment: an action to the inspection list with no arguments,
 * and a details action that carries an order and an optional selected to-do item. The details
 * action keeps its arguments in a map and turns them into a Bundle only in getArguments, which
 * picks Parcelable or Serializable for each type. equals and hashCode are built from those
 * arguments and the action id, so two actions with equal arguments compare equal.
 */
package com.meltara.followup.homepage.overview.all;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Static factories only. The private constructor prevents instances.
 */
public class AllFragmentDirections {
  private AllFragmentDirections() {
  }

  /**
   * Navigates by action id alone, with no arguments.
   */
  public static NavDirections actionAllFragmentToInspectionListFragment() {
    return new ActionOnlyNavDirections(R.id.action_allFragment_to_inspectionListFragment);
  }

  /**
   * Entry point for the details action. inspectionModel is required, and a null fails at once with
   * IllegalArgumentException.
   */
  @NonNull
  public static AllFragmentToDetailsFragment allFragmentToDetailsFragment(
      @NonNull InspectionListModel inspectionModel) {
    return new AllFragmentToDetailsFragment(inspectionModel);
  }

  public static class AllFragmentToDetailsFragment implements NavDirections {
    /**
     * Keyed by argument name. A key is present only once its argument has been set, and
     * getArguments and equals depend on that.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private AllFragmentToDetailsFragment(@NonNull InspectionListModel inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
    }

    @NonNull
    public AllFragmentToDetailsFragment setInspectionModel(
        @NonNull InspectionListModel inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    @NonNull
    public AllFragmentToDetailsFragment setInspectionSelected(
        @Nullable InspectionToDoSelected inspectionSelected) {
      // Null is accepted and stored, so the key counts as set even with a null value.
      this.arguments.put("inspectionSelected", inspectionSelected);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("inspectionModel")) {
        InspectionListModel inspectionModel = (InspectionListModel) arguments.get("inspectionModel");
        // The type check chooses the Bundle method. A Parcelable type, or a null value, goes
        // through putParcelable. Otherwise a Serializable type uses putSerializable, and any other
        // type throws UnsupportedOperationException only when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(InspectionListModel.class) || inspectionModel == null) {
          __result.putParcelable("inspectionModel", Parcelable.class.cast(inspectionModel));
        } else if (Serializable.class.isAssignableFrom(InspectionListModel.class)) {
          __result.putSerializable("inspectionModel", Serializable.class.cast(inspectionModel));
        } else {
          throw new UnsupportedOperationException(InspectionListModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("inspectionSelected")) {
        InspectionToDoSelected inspectionSelected = (InspectionToDoSelected) arguments.get("inspectionSelected");
        if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionSelected == null) {
          __result.putParcelable("inspectionSelected", Parcelable.class.cast(inspectionSelected));
        } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
          __result.putSerializable("inspectionSelected", Serializable.class.cast(inspectionSelected));
        } else {
          throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset inspectionSelected is still written as an explicit null, so the Bundle holds
        // the key either way.
        __result.putSerializable("inspectionSelected", null);
      }
      return __result;
    }

    @NonNull
    public InspectionListModel getInspectionModel() {
      return (InspectionListModel) arguments.get("inspectionModel");
    }

    @Nullable
    public InspectionToDoSelected getInspectionSelected() {
      return (InspectionToDoSelected) arguments.get("inspectionSelected");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      AllFragmentToDetailsFragment that = (AllFragmentToDetailsFragment) object;
      // Key presence is compared as well as the value, so an unset argument is not equal to one
      // set to null.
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines both argument values and the action id with the multiplier 31. Null values count
      // as 0, so an unset argument and a null one hash the same, while equals still tells them
      // apart.
      int result = 1;
      result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
      result = 31 * result + (getInspectionSelected() != null ? getInspectionSelected().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "AllFragmentToDetailsFragment(actionId=" + getActionId() + "){"
          + "inspectionModel=" + getInspectionModel()
          + ", inspectionSelected=" + getInspectionSelected()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.allFragment_to_detailsFragment;
    }
  }
}
