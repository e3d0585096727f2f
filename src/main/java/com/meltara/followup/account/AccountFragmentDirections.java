/*
 * Builds the navigation actions that leave the account screen. Each is an ActionOnlyNavDirections
 * that wraps one action id and carries no arguments, and the private constructor leaves only these
 * static factories.
 */
package com.meltara.followup.account;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.meltara.followup.R;

public class AccountFragmentDirections {
  private AccountFragmentDirections() {
  }

  /**
   * Each call returns a new object, and the target screen is whatever the navigation graph maps
   * the action id to.
   */
  @NonNull
  public static NavDirections actionAccountFragmentToEditProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_editProfileFragment);
  }

  @NonNull
  public static NavDirections actionAccountFragmentToChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_changePasswordFragment);
  }

  @NonNull
  public static NavDirections actionAccountFragmentToLanguageFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_languageFragment);
  }
}
