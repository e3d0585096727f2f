/*
 * Typed holder for the three required navigation arguments of the new-password screen: a
 * ResetPasswordModel under "model" and two strings under "token" and "companyId". fromBundle
 * checks the values and copies them out of a Bundle, toBundle writes them back, and Builder
 * assembles a new set in code. Every way of creating an instance rejects a missing or null value.
 * So each instance holds all three keys with non-null values, which the getters, equals and
 * hashCode rely on.
 */
package com.meltara.followup.resetpassword;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.ResetPasswordModel;

import java.io.Serializable;
import java.util.HashMap;

public class NewPasswordFragmentArgs implements NavArgs {
  /**
   * Values are stored untyped, and each getter casts on read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills all three keys before it returns the instance.
   */
  private NewPasswordFragmentArgs() {
  }

  private NewPasswordFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setter calls on the Builder that supplied the map do not reach
    // this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static NewPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewPasswordFragmentArgs __result = new NewPasswordFragmentArgs();
    // The class loader is set before any value is read, so a Parcelable model can be rebuilt with
    // this app's classes.
    bundle.setClassLoader(NewPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("model")) {
      // Depends only on the ResetPasswordModel type; it throws if that type is neither Parcelable
      // nor Serializable.
      if (!Parcelable.class.isAssignableFrom(ResetPasswordModel.class) && !Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
        throw new UnsupportedOperationException(ResetPasswordModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ResetPasswordModel model = (ResetPasswordModel) bundle.get("model");
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("model", model);
    } else {
      // A missing key is an error because none of these arguments has a default value.
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("token")) {
      // String is Serializable, so this check, and the matching one for companyId, never throws.
      if (!Parcelable.class.isAssignableFrom(String.class) && !Serializable.class.isAssignableFrom(String.class)) {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      String token = (String) bundle.get("token");
      // A key that is present but holds null is rejected, just as a missing key is.
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("token", token);
    } else {
      throw new IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("companyId")) {
      if (!Parcelable.class.isAssignableFrom(String.class) && !Serializable.class.isAssignableFrom(String.class)) {
        throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      String companyId = (String) bundle.get("companyId");
      if (companyId == null) {
        throw new IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("companyId", companyId);
    } else {
      throw new IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("model")) {
      ResetPasswordModel model = (ResetPasswordModel) arguments.get("model");
      // The model is stored as a Parcelable if its type allows it, otherwise as a Serializable.
      // The null alternative is never taken, because every instance holds a non-null model.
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
      // String is not Parcelable and the token is never null, so the Serializable branch below is
      // the one that runs; the same holds for companyId.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NewPasswordFragmentArgs that = (NewPasswordFragmentArgs) object;
    // Each key is compared first by presence and then by value with equals, in the order model,
    // token, companyId.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds with a multiplier of 31 starting from 1: hash codes m, t and c give ((31 + m) * 31 +
    // t) * 31 + c, so three zero hashes give 29791. int overflow wraps silently.
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
    result = 31 * result + (getCompanyId() != null ? getCompanyId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewPasswordFragmentArgs{"
        + "model=" + getModel()
        + ", token=" + getToken()
        + ", companyId=" + getCompanyId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ResetPasswordModel model, @NonNull String token,
        @NonNull String companyId) {
      // Each value is checked before it is stored; a null throws IllegalArgumentException, and no
      // Builder is returned.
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

    public Builder(@NonNull NewPasswordFragmentArgs original) {
      // Copies the entries, so the new Builder starts with the same model, token and companyId
      // objects and can replace them without changing original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public NewPasswordFragmentArgs build() {
      // The constructor copies the map, so setter calls made on this Builder after build leave the
      // result unchanged, and one Builder can produce several instances.
      NewPasswordFragmentArgs result = new NewPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setModel(@NonNull ResetPasswordModel model) {
      // Like the constructor, each setter rejects null; it returns this so calls can be chained.
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
      return this;
    }

    @NonNull
    public Builder setToken(@NonNull String token) {
      if (token == null) {
        throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("token", token);
      return this;
    }

    @NonNull
    public Builder setCompanyId(@NonNull String companyId) {
      if (companyId == null) {
        throw new IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("companyId", companyId);
      return this;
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
  }
}
