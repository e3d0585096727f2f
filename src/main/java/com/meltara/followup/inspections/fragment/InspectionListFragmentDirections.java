/*
 * Builds the NavDirections objects that the Android Navigation component uses to leave the
 * inspection list screen. Each one pairs an action id from R.id with the arguments that action's
 * destination receives. Callers pick one of the seven static factories. The detail action carries
 * no arguments and comes back as an ActionOnlyNavDirections; the six other actions each return an
 * instance of a matching nested class that keeps an InspectionToDoSelected, an order id and an
 * editing flag in its own HashMap. A caller may adjust those values through chained setters and
 * then hand the object to a NavController, which reads getActionId and getArguments to navigate.
 */
package com.meltara.followup.inspections.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionToDoSelected;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds static factories only and keeps no state, so every call yields a fresh directions object
 * that shares nothing with earlier ones.
 */
public class InspectionListFragmentDirections {
  /**
   * Private so the class cannot be instantiated; all access goes through the static methods.
   */
  private InspectionListFragmentDirections() {
  }

  /**
   * Has no arguments to carry, so it returns the library's ActionOnlyNavDirections, whose
   * getArguments yields an empty Bundle and whose action id is the constant passed here.
   */
  @NonNull
  public static NavDirections inspectionListFragmentToDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.inspectionListFragment_to_detailsFragment);
  }

  /**
   * All three values are required up front. A null inspectionModel makes the nested constructor
   * throw IllegalArgumentException before any object is returned.
   */
  @NonNull
  public static InspectionListFragmentToDescribeProblemFragment inspectionListFragmentToDescribeProblemFragment(
      @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
    return new InspectionListFragmentToDescribeProblemFragment(inspectionModel, orderId, isEditing);
  }

  /**
   * Takes the same inputs as the describe-problem factory; the returned type is what binds them to
   * the describeTireProblem action id.
   */
  @NonNull
  public static ActionInspectionListFragmentToDescribeTireProblemFragment actionInspectionListFragmentToDescribeTireProblemFragment(
      @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
    return new ActionInspectionListFragmentToDescribeTireProblemFragment(inspectionModel, orderId, isEditing);
  }

  /**
   * The orderId int and isEditing flag are stored as given with no range check, so a zero or
   * negative orderId passes through unchanged.
   */
  @NonNull
  public static ActionInspectionListFragmentToTreadTireFragment actionInspectionListFragmentToTreadTireFragment(
      @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
    return new ActionInspectionListFragmentToTreadTireFragment(inspectionModel, orderId, isEditing);
  }

  /**
   * Passing the same model, orderId and flag twice yields two distinct objects that still compare
   * equal.
   */
  @NonNull
  public static ActionInspectionListFragmentToHuntTireFragment actionInspectionListFragmentToHuntTireFragment(
      @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
    return new ActionInspectionListFragmentToHuntTireFragment(inspectionModel, orderId, isEditing);
  }

  /**
   * Builds and null-checks its arguments the same way as the other argument-carrying factories.
   */
  @NonNull
  public static ActionInspectionListFragmentToAutBrakesProblemFragment actionInspectionListFragmentToAutBrakesProblemFragment(
      @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
    return new ActionInspectionListFragmentToAutBrakesProblemFragment(inspectionModel, orderId, isEditing);
  }

  /**
   * The nested type, not the arguments, decides which action id NavController follows.
   */
  @NonNull
  public static ActionInspectionListFragmentToBrakesProblemFragment actionInspectionListFragmentToBrakesProblemFragment(
      @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
    return new ActionInspectionListFragmentToBrakesProblemFragment(inspectionModel, orderId, isEditing);
  }

  /**
   * Mutable directions for the describe-problem action. The constructor fills the argument map,
   * setters may overwrite entries, and getArguments turns the map into a Bundle when NavController
   * navigates. Setter calls therefore only count if they happen before the object is passed to
   * navigate.
   */
  public static class InspectionListFragmentToDescribeProblemFragment implements NavDirections {
    /**
     * Raw HashMap keyed by argument name; orderId and isEditing are stored boxed as Integer and
     * Boolean, and the getters cast and unbox them back. The constructor puts all three keys and
     * no method removes any, so every key is present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so only the outer factory method can create it. The null check runs before any put,
     * so a rejected call leaves no partly filled object behind.
     */
    private InspectionListFragmentToDescribeProblemFragment(@NonNull InspectionToDoSelected inspectionModel,
        int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      // These key strings are reused as the Bundle keys in getArguments and by the getters. If one
      // were renamed here alone, getArguments would skip that entry and the matching getter would
      // unbox a null.
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    @NonNull
    public InspectionListFragmentToDescribeProblemFragment setInspectionModel(
        @NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    /**
     * Overwrites the existing orderId entry; since the key already exists, the map still holds
     * exactly three entries.
     */
    @NonNull
    public InspectionListFragmentToDescribeProblemFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public InspectionListFragmentToDescribeProblemFragment setIsEditing(boolean isEditing) {
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    /**
     * Builds a new Bundle on each call. Later setter calls change what a later call returns, but
     * not a Bundle already handed out.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("inspectionModel")) {
        InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
        // The type test depends on InspectionToDoSelected's declared interfaces, not on the value.
        // If the type implements Parcelable, or the value is null, it goes in with putParcelable,
        // and Parcelable.class.cast(null) returns null without throwing. Otherwise a Serializable
        // type uses putSerializable, and a type that is neither throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
          __result.putParcelable("inspectionModel", Parcelable.class.cast(inspectionModel));
        } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
          __result.putSerializable("inspectionModel", Serializable.class.cast(inspectionModel));
        } else {
          throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Unboxing here could only throw NullPointerException if the key mapped to null, which the
      // int-typed constructor and setter cannot store.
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
    @Nullable
    public InspectionToDoSelected getInspectionModel() {
      return (InspectionToDoSelected) arguments.get("inspectionModel");
    }

    /**
     * Casts the boxed Integer back to int; the key is set at construction, so the unboxing never
     * meets a null here.
     */
    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEditing() {
      return (boolean) arguments.get("isEditing");
    }

    /**
     * Two directions are equal only if they are the same nested class, hold the same keys, carry
     * models equal by InspectionToDoSelected.equals, have the same orderId and flag, and have the
     * same action id. Because of the getClass test, a DescribeProblem and a DescribeTireProblem
     * instance built from identical arguments are never equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      InspectionListFragmentToDescribeProblemFragment that = (InspectionListFragmentToDescribeProblemFragment) object;
      if (arguments.containsKey("inspectionModel") != that.arguments.containsKey("inspectionModel")) {
        return false;
      }
      // Null-aware comparison: uses equals when this model is non-null, and otherwise requires the
      // other side's model to be null too.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each field into a running value with multiplier 31, in the order equals checks them,
     * so equal objects hash alike. Example with model hash 2, orderId 5 and isEditing true: 1
     * gives 31+2=33, then 33*31+5=1028, then 1028*31+1=31869, then 987939 plus the action id,
     * wrapping on int overflow. Setters change these inputs, so an instance mutated while it is a
     * HashMap key can no longer be found there.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
      result = 31 * result + getOrderId();
      result = 31 * result + (getIsEditing() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows the action id and each argument; the model appears through its own toString.
     */
    @Override
    public String toString() {
      return "InspectionListFragmentToDescribeProblemFragment(actionId=" + getActionId() + "){"
          + "inspectionModel=" + getInspectionModel()
          + ", orderId=" + getOrderId()
          + ", isEditing=" + getIsEditing()
          + "}";
    }

    /**
     * Names the navigation action in the app's resources. NavController looks this id up among the
     * current destination's actions to choose the target.
     */
    @Override
    public int getActionId() {
      return R.id.inspectionListFragment_to_describeProblemFragment;
    }
  }

  /**
   * Directions for the describeTireProblem action. It holds the same three arguments under the
   * same key names as the describe-problem directions; only the class and action id differ, and
   * that is what keeps equals false between the two.
   */
  public static class ActionInspectionListFragmentToDescribeTireProblemFragment implements NavDirections {
    /**
     * Each instance has its own map, so two directions objects never share argument state. The
     * model is kept by reference, as put stores the object itself.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Reachable only through the outer factory; a null model throws before the map is touched.
     */
    private ActionInspectionListFragmentToDescribeTireProblemFragment(
        @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    /**
     * The previous model reference is replaced, not merged, and the same object comes back for
     * chaining.
     */
    @NonNull
    public ActionInspectionListFragmentToDescribeTireProblemFragment setInspectionModel(
        @NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    /**
     * The last call wins when setOrderId runs several times.
     */
    @NonNull
    public ActionInspectionListFragmentToDescribeTireProblemFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionInspectionListFragmentToDescribeTireProblemFragment setIsEditing(boolean isEditing) {
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    /**
     * Produces a fresh Bundle per call holding three entries, since all three keys are present in
     * the map.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("inspectionModel")) {
        InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
        // The declared type of InspectionToDoSelected decides whether the model goes in as a
        // Parcelable or a Serializable. Changing which interface that class implements changes
        // which Bundle getter matches on the reading side.
        if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
          __result.putParcelable("inspectionModel", Parcelable.class.cast(inspectionModel));
        } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
          __result.putSerializable("inspectionModel", Serializable.class.cast(inspectionModel));
        } else {
          throw new UnsupportedOperationException(InspectionToDoSelected.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("orderId")) {
        int orderId = (int) arguments.get("orderId");
        __result.putInt("orderId", orderId);
      }
      // The Boolean is unboxed before putBoolean, so the Bundle stores the primitive.
      if (arguments.containsKey("isEditing")) {
        boolean isEditing = (boolean) arguments.get("isEditing");
        __result.putBoolean("isEditing", isEditing);
      }
      return __result;
    }

    /**
     * Returns the stored reference without copying. If InspectionToDoSelected is mutable, changes
     * made through the result also show in what getArguments later puts into the Bundle.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public InspectionToDoSelected getInspectionModel() {
      return (InspectionToDoSelected) arguments.get("inspectionModel");
    }

    /**
     * Unboxes the stored Integer; after setOrderId(-1) it returns -1 unchanged.
     */
    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEditing() {
      return (boolean) arguments.get("isEditing");
    }

    /**
     * Checks run cheapest first: identity, then class, then each argument. The first mismatch
     * returns false without evaluating the rest.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInspectionListFragmentToDescribeTireProblemFragment that = (ActionInspectionListFragmentToDescribeTireProblemFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with model hash 0, orderId 0 and isEditing false: 1 becomes 31, then 961, then
     * 29791, then 923521 plus this class's action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
      result = 31 * result + getOrderId();
      result = 31 * result + (getIsEditing() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prefixes the class name and action id so the text tells the six directions types apart.
     */
    @Override
    public String toString() {
      return "ActionInspectionListFragmentToDescribeTireProblemFragment(actionId=" + getActionId() + "){"
          + "inspectionModel=" + getInspectionModel()
          + ", orderId=" + getOrderId()
          + ", isEditing=" + getIsEditing()
          + "}";
    }

    /**
     * NavController resolves this id against the current destination; if neither an action nor a
     * destination with this id is known, navigate throws IllegalArgumentException.
     */
    @Override
    public int getActionId() {
      return R.id.action_inspectionListFragment_to_describeTireProblemFragment;
    }
  }

  /**
   * Directions for the treadTire action; the model, order id and editing flag reach the
   * destination through the Bundle from getArguments.
   */
  public static class ActionInspectionListFragmentToTreadTireFragment implements NavDirections {
    /**
     * Holds exactly three entries after construction; setters overwrite them and never add keys.
     */
    private final HashMap arguments = new HashMap();

    /**
     * A null model throws IllegalArgumentException with a message naming the argument. The int and
     * boolean cannot be null, so they need no check.
     */
    private ActionInspectionListFragmentToTreadTireFragment(
        @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    /**
     * Chainable. It rejects null like the constructor, so the model stays non-null after any
     * sequence of setters.
     */
    @NonNull
    public ActionInspectionListFragmentToTreadTireFragment setInspectionModel(
        @NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    @NonNull
    public ActionInspectionListFragmentToTreadTireFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    /**
     * Stores the flag boxed. Calling setIsEditing(false) on an object built with true flips what
     * getIsEditing and the next Bundle report.
     */
    @NonNull
    public ActionInspectionListFragmentToTreadTireFragment setIsEditing(boolean isEditing) {
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    /**
     * Copies each key only when present; with all three always set, every Bundle from this object
     * holds inspectionModel, orderId and isEditing.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("inspectionModel")) {
        InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
        if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
          __result.putParcelable("inspectionModel", Parcelable.class.cast(inspectionModel));
        } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
          __result.putSerializable("inspectionModel", Serializable.class.cast(inspectionModel));
        } else {
          // Raised when the arguments are read, not at construction. A model type that is neither
          // Parcelable nor Serializable passes the factory and setters and fails only when
          // getArguments is called.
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
    @Nullable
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

    /**
     * Returns false for any object of another class, including the other five directions types,
     * even when the arguments match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInspectionListFragmentToTreadTireFragment that = (ActionInspectionListFragmentToTreadTireFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with model hash 1, orderId 10 and isEditing false: 32, then 1002, then 31062, then
     * 962922 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
      result = 31 * result + getOrderId();
      result = 31 * result + (getIsEditing() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInspectionListFragmentToTreadTireFragment(actionId=" + getActionId() + "){"
          + "inspectionModel=" + getInspectionModel()
          + ", orderId=" + getOrderId()
          + ", isEditing=" + getIsEditing()
          + "}";
    }

    /**
     * Constant for this class. It also feeds equals and hashCode, and every object of this class
     * shares it.
     */
    @Override
    public int getActionId() {
      return R.id.action_inspectionListFragment_to_treadTireFragment;
    }
  }

  /**
   * Directions for the huntTire action, with the same three required arguments and the same Bundle
   * layout as its sibling classes.
   */
  public static class ActionInspectionListFragmentToHuntTireFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private; the outer huntTire factory is its only caller and forwards its inputs unchanged.
     */
    private ActionInspectionListFragmentToHuntTireFragment(
        @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    /**
     * Returns this after replacing the model, so the end of a chain is the same instance the
     * factory returned.
     */
    @NonNull
    public ActionInspectionListFragmentToHuntTireFragment setInspectionModel(
        @NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    @NonNull
    public ActionInspectionListFragmentToHuntTireFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionInspectionListFragmentToHuntTireFragment setIsEditing(boolean isEditing) {
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    /**
     * Recomputes the Bundle from the map on each call, so it reflects the most recent setter
     * values.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("inspectionModel")) {
        InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
        // Parcelable takes precedence over Serializable when the type implements both, because
        // this branch is tested first.
        if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
          __result.putParcelable("inspectionModel", Parcelable.class.cast(inspectionModel));
        } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
          __result.putSerializable("inspectionModel", Serializable.class.cast(inspectionModel));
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

    /**
     * Typed view of the stored model; no copy is made.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public InspectionToDoSelected getInspectionModel() {
      return (InspectionToDoSelected) arguments.get("inspectionModel");
    }

    /**
     * Would throw NullPointerException only if the orderId key were missing, and construction
     * always sets it.
     */
    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEditing() {
      return (boolean) arguments.get("isEditing");
    }

    /**
     * The key-presence tests use != on both sides, so a.equals(b) and b.equals(a) agree for two
     * instances of this class.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInspectionListFragmentToHuntTireFragment that = (ActionInspectionListFragmentToHuntTireFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the same fields as equals, so objects that are equal share a hash. Example with model
     * hash 3, orderId 1 and isEditing true: 34, then 1055, then 32706, then 1013886 plus the
     * action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
      result = 31 * result + getOrderId();
      result = 31 * result + (getIsEditing() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInspectionListFragmentToHuntTireFragment(actionId=" + getActionId() + "){"
          + "inspectionModel=" + getInspectionModel()
          + ", orderId=" + getOrderId()
          + ", isEditing=" + getIsEditing()
          + "}";
    }

    /**
     * Resource id of the huntTire action.
     */
    @Override
    public int getActionId() {
      return R.id.action_inspectionListFragment_to_huntTireFragment;
    }
  }

  /**
   * Directions for the autBrakesProblem action. Like the other nested types, it can be changed
   * through its setters until it is handed to NavController.
   */
  public static class ActionInspectionListFragmentToAutBrakesProblemFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null model, then stores all three arguments.
     */
    private ActionInspectionListFragmentToAutBrakesProblemFragment(
        @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    /**
     * Replaces the model and returns this, not a copy, so earlier references to this object see
     * the change too.
     */
    @NonNull
    public ActionInspectionListFragmentToAutBrakesProblemFragment setInspectionModel(
        @NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    /**
     * Stores any int as given.
     */
    @NonNull
    public ActionInspectionListFragmentToAutBrakesProblemFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionInspectionListFragmentToAutBrakesProblemFragment setIsEditing(boolean isEditing) {
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    /**
     * Builds a Bundle whose keys match the map keys one to one.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("inspectionModel")) {
        InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
        // isAssignableFrom inspects InspectionToDoSelected.class, so every non-null model of this
        // class takes the same branch.
        if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
          __result.putParcelable("inspectionModel", Parcelable.class.cast(inspectionModel));
        } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
          __result.putSerializable("inspectionModel", Serializable.class.cast(inspectionModel));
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
    @Nullable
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

    /**
     * Comparing an object with itself returns true at once; null or any other class returns false
     * before any field is read.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInspectionListFragmentToAutBrakesProblemFragment that = (ActionInspectionListFragmentToAutBrakesProblemFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with model hash 0, orderId 2 and isEditing true: 31, then 963, then 29854, then
     * 925474 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
      result = 31 * result + getOrderId();
      result = 31 * result + (getIsEditing() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reads each value through its getter, so the text shows the same values equals and hashCode
     * use.
     */
    @Override
    public String toString() {
      return "ActionInspectionListFragmentToAutBrakesProblemFragment(actionId=" + getActionId() + "){"
          + "inspectionModel=" + getInspectionModel()
          + ", orderId=" + getOrderId()
          + ", isEditing=" + getIsEditing()
          + "}";
    }

    /**
     * Fixed action id for this class.
     */
    @Override
    public int getActionId() {
      return R.id.action_inspectionListFragment_to_autBrakesProblemFragment;
    }
  }

  /**
   * Directions for the brakesProblem action, with the same arguments, checks and Bundle conversion
   * as the five other nested classes.
   */
  public static class ActionInspectionListFragmentToBrakesProblemFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Called only from the brakes factory. It throws for a null model and otherwise fills all
     * three keys.
     */
    private ActionInspectionListFragmentToBrakesProblemFragment(
        @NonNull InspectionToDoSelected inspectionModel, int orderId, boolean isEditing) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      this.arguments.put("orderId", orderId);
      this.arguments.put("isEditing", isEditing);
    }

    /**
     * Null-checked replacement of the model, returning this.
     */
    @NonNull
    public ActionInspectionListFragmentToBrakesProblemFragment setInspectionModel(
        @NonNull InspectionToDoSelected inspectionModel) {
      if (inspectionModel == null) {
        throw new IllegalArgumentException("Argument \"inspectionModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inspectionModel", inspectionModel);
      return this;
    }

    /**
     * The new value shows up in the next getArguments call.
     */
    @NonNull
    public ActionInspectionListFragmentToBrakesProblemFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionInspectionListFragmentToBrakesProblemFragment setIsEditing(boolean isEditing) {
      this.arguments.put("isEditing", isEditing);
      return this;
    }

    /**
     * Returns a new Bundle each time, so changes to a Bundle already returned do not flow back
     * into this object.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("inspectionModel")) {
        InspectionToDoSelected inspectionModel = (InspectionToDoSelected) arguments.get("inspectionModel");
        if (Parcelable.class.isAssignableFrom(InspectionToDoSelected.class) || inspectionModel == null) {
          __result.putParcelable("inspectionModel", Parcelable.class.cast(inspectionModel));
        } else if (Serializable.class.isAssignableFrom(InspectionToDoSelected.class)) {
          __result.putSerializable("inspectionModel", Serializable.class.cast(inspectionModel));
        } else {
          // The message names the model class, so a failed conversion points at the type that
          // needs Parcelable or Serializable.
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
    @Nullable
    public InspectionToDoSelected getInspectionModel() {
      return (InspectionToDoSelected) arguments.get("inspectionModel");
    }

    /**
     * Unboxes the stored Integer back to int.
     */
    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEditing() {
      return (boolean) arguments.get("isEditing");
    }

    /**
     * Compares argument presence and values in turn; a difference in isEditing alone is enough to
     * return false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInspectionListFragmentToBrakesProblemFragment that = (ActionInspectionListFragmentToBrakesProblemFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with model hash 4, orderId 0 and isEditing false: 35, then 1085, then 33635, then
     * 1042685 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getInspectionModel() != null ? getInspectionModel().hashCode() : 0);
      result = 31 * result + getOrderId();
      result = 31 * result + (getIsEditing() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Text form listing the class name, the action id and the three arguments.
     */
    @Override
    public String toString() {
      return "ActionInspectionListFragmentToBrakesProblemFragment(actionId=" + getActionId() + "){"
          + "inspectionModel=" + getInspectionModel()
          + ", orderId=" + getOrderId()
          + ", isEditing=" + getIsEditing()
          + "}";
    }

    /**
     * NavController follows this action id when these directions are passed to navigate.
     */
    @Override
    public int getActionId() {
      return R.id.action_inspectionListFragment_to_brakesProblemFragment;
    }
  }
}
