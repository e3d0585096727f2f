/*
 * Carries the arguments of the inspection list screen in a map keyed by argument name and converts
 * them from and to an Android Bundle. fromBundle requires orderId, plateNr and orderStatus and
 * treats userModel and createdAt as optional, storing null when they are absent. toBundle writes
 * the same keys back, so the screen can read them again with fromBundle. The nested Builder fills
 * its own map, either from an existing instance or from the three required values, and build
 * copies that map into a new instance. equals, hashCode and toString all read through the getters.
 */
package com.meltara.followup.inspections.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.response.UserModel;

import java.io.Serializable;
import java.util.HashMap;

public class InspectionListFragmentArgs implements NavArgs {
  /**
   * Every path that creates an instance puts orderId in this map, either through fromBundle, which
   * throws without it, or through a Builder. getOrderId relies on this when it unboxes the stored
   * Integer.
   */
  private final HashMap arguments = new HashMap();

  private InspectionListFragmentArgs() {
  }

  /**
   * The entries are copied, so later setter calls on the Builder that supplied the map do not
   * change an instance already built.
   */
  private InspectionListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Checks the bundle key by key and stops at the first failure. A missing orderId, plateNr or
   * orderStatus, or a null plateNr or orderStatus, throws IllegalArgumentException before later
   * keys are read. For example, a bundle holding only orderId 7 and plateNr "AB-12" fails at
   * orderStatus.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static InspectionListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InspectionListFragmentArgs __result = new InspectionListFragmentArgs();
    // Points the bundle at this app's class loader so that values of app classes such as UserModel
    // can be rebuilt when the bundle is unparceled.
    bundle.setClassLoader(InspectionListFragmentArgs.class.getClassLoader());
    // containsKey is checked first because getInt returns 0 for an absent key, which would hide a
    // missing orderId.
    if (bundle.containsKey("orderId")) {
      int orderId;
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("plateNr")) {
      String plateNr;
      // String is Serializable, so this check always passes and the value is read with the untyped
      // get and a cast.
      if (Parcelable.class.isAssignableFrom(String.class) || Serializable.class.isAssignableFrom(String.class)) {
        plateNr = (String) bundle.get("plateNr");
      } else {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The key can be present with a null value, which is rejected separately from the key being
      // absent.
      if (plateNr == null) {
        throw new IllegalArgumentException("Argument \"plateNr\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("plateNr", plateNr);
    } else {
      throw new IllegalArgumentException("Required argument \"plateNr\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderStatus")) {
      String orderStatus;
      if (Parcelable.class.isAssignableFrom(String.class) || Serializable.class.isAssignableFrom(String.class)) {
        orderStatus = (String) bundle.get("orderStatus");
      } else {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (orderStatus == null) {
        throw new IllegalArgumentException("Argument \"orderStatus\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("orderStatus", orderStatus);
    } else {
      throw new IllegalArgumentException("Required argument \"orderStatus\" is missing and does not have an android:defaultValue");
    }
    // userModel is optional, so a missing key does not throw and no null check follows the read.
    if (bundle.containsKey("userModel")) {
      UserModel userModel;
      if (Parcelable.class.isAssignableFrom(UserModel.class) || Serializable.class.isAssignableFrom(UserModel.class)) {
        userModel = (UserModel) bundle.get("userModel");
      } else {
        throw new UnsupportedOperationException(UserModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("userModel", userModel);
    } else {
      // An absent userModel is still stored, as null, so containsKey later reports the key as
      // present in equals and toBundle.
      __result.arguments.put("userModel", null);
    }
    if (bundle.containsKey("createdAt")) {
      String createdAt;
      if (Parcelable.class.isAssignableFrom(String.class) || Serializable.class.isAssignableFrom(String.class)) {
        createdAt = (String) bundle.get("createdAt");
      } else {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("createdAt", createdAt);
    } else {
      // Same rule as userModel: an absent createdAt becomes a stored null entry.
      __result.arguments.put("createdAt", null);
    }
    return __result;
  }

  public int getOrderId() {
    return (int) arguments.get("orderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPlateNr() {
    return (String) arguments.get("plateNr");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOrderStatus() {
    return (String) arguments.get("orderStatus");
  }

  /**
   * Null when the bundle held no userModel or the Builder never had setUserModel called.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public UserModel getUserModel() {
    return (UserModel) arguments.get("userModel");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCreatedAt() {
    return (String) arguments.get("createdAt");
  }

  /**
   * Writes each stored value under the key fromBundle reads. The required keys are written only if
   * the map holds them, while userModel and createdAt are always written, as null when absent.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("orderId")) {
      int orderId = (int) arguments.get("orderId");
      __result.putInt("orderId", orderId);
    }
    if (arguments.containsKey("plateNr")) {
      String plateNr = (String) arguments.get("plateNr");
      // String is not Parcelable, so a non-null value falls through to putSerializable. Only null
      // takes the putParcelable branch, where casting null succeeds.
      if (Parcelable.class.isAssignableFrom(String.class) || plateNr == null) {
        __result.putParcelable("plateNr", (Parcelable) Parcelable.class.cast(plateNr));
      } else if (Serializable.class.isAssignableFrom(String.class)) {
        __result.putSerializable("plateNr", (Serializable) Serializable.class.cast(plateNr));
      } else {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("orderStatus")) {
      String orderStatus = (String) arguments.get("orderStatus");
      if (Parcelable.class.isAssignableFrom(String.class) || orderStatus == null) {
        __result.putParcelable("orderStatus", (Parcelable) Parcelable.class.cast(orderStatus));
      } else if (Serializable.class.isAssignableFrom(String.class)) {
        __result.putSerializable("orderStatus", (Serializable) Serializable.class.cast(orderStatus));
      } else {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("userModel")) {
      UserModel userModel = (UserModel) arguments.get("userModel");
      if (Parcelable.class.isAssignableFrom(UserModel.class) || userModel == null) {
        __result.putParcelable("userModel", (Parcelable) Parcelable.class.cast(userModel));
      } else if (Serializable.class.isAssignableFrom(UserModel.class)) {
        __result.putSerializable("userModel", (Serializable) Serializable.class.cast(userModel));
      } else {
        throw new UnsupportedOperationException(UserModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Writing an explicit null keeps the key present in the bundle, so fromBundle stores a null
      // entry rather than taking its absent branch.
      __result.putSerializable("userModel", null);
    }
    if (arguments.containsKey("createdAt")) {
      String createdAt = (String) arguments.get("createdAt");
      if (Parcelable.class.isAssignableFrom(String.class) || createdAt == null) {
        __result.putParcelable("createdAt", (Parcelable) Parcelable.class.cast(createdAt));
      } else if (Serializable.class.isAssignableFrom(String.class)) {
        __result.putSerializable("createdAt", (Serializable) Serializable.class.cast(createdAt));
      } else {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("createdAt", null);
    }
    return __result;
  }

  /**
   * Compares key presence and then the value for each of the five arguments in order, stopping at
   * the first difference. orderId is compared as an int and the rest through equals, with null
   * matching only null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    InspectionListFragmentArgs that = (InspectionListFragmentArgs) object;
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != that.getOrderId()) {
      return false;
    }
    if (arguments.containsKey("plateNr") != that.arguments.containsKey("plateNr")) {
      return false;
    }
    if (getPlateNr() != null ? !getPlateNr().equals(that.getPlateNr()) : that.getPlateNr() != null) {
      return false;
    }
    if (arguments.containsKey("orderStatus") != that.arguments.containsKey("orderStatus")) {
      return false;
    }
    if (getOrderStatus() != null ? !getOrderStatus().equals(that.getOrderStatus()) : that.getOrderStatus() != null) {
      return false;
    }
    // Presence is checked before the value. An instance from a Builder that never set userModel
    // therefore differs from one made by fromBundle with userModel null, even though both getters
    // return null.
    if (arguments.containsKey("userModel") != that.arguments.containsKey("userModel")) {
      return false;
    }
    if (getUserModel() != null ? !getUserModel().equals(that.getUserModel()) : that.getUserModel() != null) {
      return false;
    }
    if (arguments.containsKey("createdAt") != that.arguments.containsKey("createdAt")) {
      return false;
    }
    if (getCreatedAt() != null ? !getCreatedAt().equals(that.getCreatedAt()) : that.getCreatedAt() != null) {
      return false;
    }
    return true;
  }

  /**
   * Combines the five values with the multiply-by-31 scheme, counting null as 0. For example,
   * orderId 7 with all other values null gives (31 + 7) * 31^4 = 35093798.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getOrderId();
    result = 31 * result + (getPlateNr() != null ? getPlateNr().hashCode() : 0);
    result = 31 * result + (getOrderStatus() != null ? getOrderStatus().hashCode() : 0);
    result = 31 * result + (getUserModel() != null ? getUserModel().hashCode() : 0);
    result = 31 * result + (getCreatedAt() != null ? getCreatedAt().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InspectionListFragmentArgs{"
        + "orderId=" + getOrderId()
        + ", plateNr=" + getPlateNr()
        + ", orderStatus=" + getOrderStatus()
        + ", userModel=" + getUserModel()
        + ", createdAt=" + getCreatedAt()
        + "}";
  }

  /**
   * Mutable counterpart for creating or changing the arguments. build copies its map, so one
   * Builder can produce several independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from all entries of an existing instance, including any stored null optional values.
     */
    public Builder(InspectionListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects a null plateNr or orderStatus with IllegalArgumentException. The optional keys stay
     * out of the map until their setters are called.
     */
    public Builder(int orderId, @NonNull String plateNr, @NonNull String orderStatus) {
      this.arguments.put("orderId", orderId);
      if (plateNr == null) {
        throw new IllegalArgumentException("Argument \"plateNr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plateNr", plateNr);
      if (orderStatus == null) {
        throw new IllegalArgumentException("Argument \"orderStatus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("orderStatus", orderStatus);
    }

    @NonNull
    public InspectionListFragmentArgs build() {
      InspectionListFragmentArgs result = new InspectionListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public Builder setPlateNr(@NonNull String plateNr) {
      if (plateNr == null) {
        throw new IllegalArgumentException("Argument \"plateNr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plateNr", plateNr);
      return this;
    }

    @NonNull
    public Builder setOrderStatus(@NonNull String orderStatus) {
      if (orderStatus == null) {
        throw new IllegalArgumentException("Argument \"orderStatus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("orderStatus", orderStatus);
      return this;
    }

    /**
     * Accepts null and stores it as an entry, unlike the setters for the required values.
     */
    @NonNull
    public Builder setUserModel(@Nullable UserModel userModel) {
      this.arguments.put("userModel", userModel);
      return this;
    }

    @NonNull
    public Builder setCreatedAt(@Nullable String createdAt) {
      this.arguments.put("createdAt", createdAt);
      return this;
    }

    /**
     * The Builder's getters read its current map, so they reflect every setter call made so far.
     */
    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPlateNr() {
      return (String) arguments.get("plateNr");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderStatus() {
      return (String) arguments.get("orderStatus");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public UserModel getUserModel() {
      return (UserModel) arguments.get("userModel");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCreatedAt() {
      return (String) arguments.get("createdAt");
    }
  }
}
