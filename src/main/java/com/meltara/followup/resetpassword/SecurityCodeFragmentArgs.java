/*
 * Carries the security-code screen's two required arguments, the checked radio id and the reset
 * model, between a Bundle and typed getters. fromBundle checks that each key is present and
 * non-null, throwing IllegalArgumentException otherwise. toBundle writes whatever the map holds
 * back out under the same keys. Builder starts from an existing instance or from both values and
 * produces a fresh instance whose map is a copy. The keys "checkedId" and "model" are the contract
 * shared by every method, and each getter casts from the untyped map.
 */
package com.meltara.followup.resetpassword;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.ResetPasswordModel;

import java.io.Serializable;
import java.util.HashMap;

public class SecurityCodeFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the getters return null for any key that was never put.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SecurityCodeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SecurityCodeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SecurityCodeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SecurityCodeFragmentArgs __result = new SecurityCodeFragmentArgs();
    // The class loader is set before any read so that a parcelled model can be rebuilt with this
    // class's loader.
    bundle.setClassLoader(SecurityCodeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("checkedId")) {
      // Integer implements Serializable, so this check never throws. The matching model check
      // below depends on what ResetPasswordModel implements.
      if (!Parcelable.class.isAssignableFrom(Integer.class) && !Serializable.class.isAssignableFrom(Integer.class)) {
        throw new UnsupportedOperationException(Integer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Integer checkedId = (Integer) bundle.get("checkedId");
      if (checkedId == null) {
        throw new IllegalArgumentException("Argument \"checkedId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("checkedId", checkedId);
    } else {
      // There is no default, so a missing checkedId fails before the model is even looked at. When
      // both are missing, the message names checkedId.
      throw new IllegalArgumentException("Required argument \"checkedId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("model")) {
      if (!Parcelable.class.isAssignableFrom(ResetPasswordModel.class) && !Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
        throw new UnsupportedOperationException(ResetPasswordModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ResetPasswordModel model = (ResetPasswordModel) bundle.get("model");
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("model", model);
    } else {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Integer getCheckedId() {
    return (Integer) arguments.get("checkedId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ResetPasswordModel getModel() {
    return (ResetPasswordModel) arguments.get("model");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("checkedId")) {
      Integer checkedId = (Integer) arguments.get("checkedId");
      // Integer is not Parcelable, so a held value takes the serializable branch: a checkedId of 7
      // is written with putSerializable under "checkedId". A null would go through putParcelable
      // as null, but fromBundle and Builder never store one.
      if (Parcelable.class.isAssignableFrom(Integer.class) || checkedId == null) {
        __result.putParcelable("checkedId", (Parcelable) Parcelable.class.cast(checkedId));
      } else if (Serializable.class.isAssignableFrom(Integer.class)) {
        __result.putSerializable("checkedId", (Serializable) Serializable.class.cast(checkedId));
      } else {
        throw new UnsupportedOperationException(Integer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("model")) {
      ResetPasswordModel model = (ResetPasswordModel) arguments.get("model");
      if (Parcelable.class.isAssignableFrom(ResetPasswordModel.class) || model == null) {
        __result.putParcelable("model", (Parcelable) Parcelable.class.cast(model));
      } else if (Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
        __result.putSerializable("model", (Serializable) Serializable.class.cast(model));
      } else {
        throw new UnsupportedOperationException(ResetPasswordModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // one of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SecurityCodeFragmentArgs that = (SecurityCodeFragmentArgs) object;
    if (arguments.containsKey("checkedId") != that.arguments.containsKey("checkedId")) {
      return false;
    }
    // Values are compared with equals, so two Integer ids match by value; whether two models match
    // depends on ResetPasswordModel.equals.
    if (getCheckedId() != null ? !getCheckedId().equals(that.getCheckedId()) : that.getCheckedId() != null) {
      return false;
    }
    if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
      return false;
    }
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the two values in a fixed order with multiplier 31, counting null as 0. For example,
    // checkedId 5 with a null model gives 31*1+5 = 36, then 36*31+0 = 1116.
    int result = 1;
    result = 31 * result + (getCheckedId() != null ? getCheckedId().hashCode() : 0);
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SecurityCodeFragmentArgs{"
        + "checkedId=" + getCheckedId()
        + ", model=" + getModel()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static class Builder {
    /**
     * Holds the arguments being assembled; this map is separate from the map of any instance
     * already built.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map's entries, not the objects they point to, so the new builder and the original
     * share the same model object.
     */
    public Builder(@NonNull SecurityCodeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Integer checkedId, @NonNull ResetPasswordModel model) {
      if (checkedId == null) {
        throw new IllegalArgumentException("Argument \"checkedId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkedId", checkedId);
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
    }

    @NonNull
    public SecurityCodeFragmentArgs build() {
      // The private constructor copies this map, so setter calls made on the builder afterwards do
      // not change the built instance.
      SecurityCodeFragmentArgs result = new SecurityCodeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCheckedId(@NonNull Integer checkedId) {
      // Setters reject null just as the constructor does, so any built instance holds both keys
      // with non-null values.
      if (checkedId == null) {
        throw new IllegalArgumentException("Argument \"checkedId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkedId", checkedId);
      return this;
    }

    @NonNull
    public Builder setModel(@NonNull ResetPasswordModel model) {
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Integer getCheckedId() {
      return (Integer) arguments.get("checkedId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResetPasswordModel getModel() {
      return (ResetPasswordModel) arguments.get("model");
    }
  }
}
