/*
 * Describes the single navigation action from the security-code screen to the new-password screen
 * and the three values it carries: the reset model, the token and the company id. The static
 * factory is the only way to obtain an action. Its constructor and setters reject null, so a held
 * value is never null. A NavController reads getActionId to choose the destination and
 * getArguments to build that destination's argument Bundle. equals and hashCode cover all three
 * values plus the action id.
 */
package com.meltara.followup.resetpassword;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.meltara.followup.R;
import com.meltara.followup.data.model.ResetPasswordModel;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class SecurityCodeFragmentDirections {
  /**
   * No instances are made of the outer class; only the static factory below is used.
   */
  private SecurityCodeFragmentDirections() {
  }

  @NonNull
  public static ActionSecurityCodeFragmentToNewPasswordFragment actionSecurityCodeFragmentToNewPasswordFragment(
      @NonNull ResetPasswordModel model, @NonNull String token, @NonNull String companyId) {
    // Each call returns a new action object, so setters called on one do not affect another.
    return new ActionSecurityCodeFragmentToNewPasswordFragment(model, token, companyId);
  }

  public static class ActionSecurityCodeFragmentToNewPasswordFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; getArguments writes only the keys it finds here.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks run in parameter order and each value is stored as soon as it passes. A later null
     * still throws before the object is returned, so no half-filled action escapes.
     */
    private ActionSecurityCodeFragmentToNewPasswordFragment(@NonNull ResetPasswordModel model,
        @NonNull String token, @NonNull String companyId) {
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("token", token);
      if (companyId == null) {
        throw new IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("companyId", companyId);
    }

    /**
     * Setters replace a value in place and return this, so calls can be chained before navigate.
     */
    @NonNull
    public ActionSecurityCodeFragmentToNewPasswordFragment setModel(@NonNull ResetPasswordModel model) {
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
      return this;
    }

    @NonNull
    public ActionSecurityCodeFragmentToNewPasswordFragment setToken(@NonNull String token) {
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("token", token);
      return this;
    }

    @NonNull
    public ActionSecurityCodeFragmentToNewPasswordFragment setCompanyId(@NonNull String companyId) {
      if (companyId == null) {
        throw new IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("companyId", companyId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built from the current map on each call, so setter changes made before
      // navigate are reflected.
      Bundle __result = new Bundle();
      if (arguments.containsKey("model")) {
        ResetPasswordModel model = (ResetPasswordModel) arguments.get("model");
        // The branch taken depends on whether ResetPasswordModel implements Parcelable.
        // Serializable is the fallback, and a type with neither throws.
        if (Parcelable.class.isAssignableFrom(ResetPasswordModel.class) || model == null) {
          __result.putParcelable("model", (Parcelable) Parcelable.class.cast(model));
        } else if (Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
          __result.putSerializable("model", (Serializable) Serializable.class.cast(model));
        } else {
          throw new UnsupportedOperationException(ResetPasswordModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("token")) {
        String token = (String) arguments.get("token");
        // String is not Parcelable but is Serializable, so a token such as "abc" is written with
        // putSerializable. The null branch is not reached because every path that stores a token
        // rejects null.
        if (Parcelable.class.isAssignableFrom(String.class) || token == null) {
          __result.putParcelable("token", (Parcelable) Parcelable.class.cast(token));
        } else if (Serializable.class.isAssignableFrom(String.class)) {
          __result.putSerializable("token", (Serializable) Serializable.class.cast(token));
        } else {
          throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("companyId")) {
        String companyId = (String) arguments.get("companyId");
        // The company id follows the same serializable path as the token.
        if (Parcelable.class.isAssignableFrom(String.class) || companyId == null) {
          __result.putParcelable("companyId", (Parcelable) Parcelable.class.cast(companyId));
        } else if (Serializable.class.isAssignableFrom(String.class)) {
          __result.putSerializable("companyId", (Serializable) Serializable.class.cast(companyId));
        } else {
          throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResetPasswordModel getModel() {
      return (ResetPasswordModel) arguments.get("model");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getToken() {
      return (String) arguments.get("token");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCompanyId() {
      return (String) arguments.get("companyId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Only objects of exactly this class can be equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSecurityCodeFragmentToNewPasswordFragment that = (ActionSecurityCodeFragmentToNewPasswordFragment) object;
      if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
        return false;
      }
      if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
        return false;
      }
      if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
        return false;
      }
      if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
        return false;
      }
      if (arguments.containsKey("companyId") != that.arguments.containsKey("companyId")) {
        return false;
      }
      if (getCompanyId() != null ? !getCompanyId().equals(that.getCompanyId()) : that.getCompanyId() != null) {
        return false;
      }
      // The action id is a constant, so this check always passes for two objects of this class. It
      // still keeps equals consistent with hashCode, which folds the id in.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the three values in order with multiplier 31 and adds the action id last; a null
      // value counts as 0.
      result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
      result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
      result = 31 * result + (getCompanyId() != null ? getCompanyId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSecurityCodeFragmentToNewPasswordFragment(actionId=" + getActionId() + "){"
          + "model=" + getModel()
          + ", token=" + getToken()
          + ", companyId=" + getCompanyId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph; NavController.navigate looks it up to
      // find the destination.
      return R.id.action_securityCodeFragment_to_newPasswordFragment;
    }
  }
}
