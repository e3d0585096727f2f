/*
 * Runs the sign-in screen: it checks the typed email and password, then hands a login request to
 * the presenter, which reports back through the View callbacks below. The presenter is built in
 * onCreate and registers itself through setPresenter, so mPresenter is set before any login can be
 * tried. An FCM registration token is fetched in the background and kept in token; a login sent
 * before that fetch ends carries a null regId. onResume skips the form and opens the homepage
 * whenever UserRepository already holds a user.
 */
package com.meltara.followup.login;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.response.UserLoginResponse;
import com.meltara.followup.data.requests.UserLoginRequest;
import com.meltara.followup.databinding.ActivitySignInBinding;
import com.meltara.followup.homepage.HomepageActivity;
import com.meltara.followup.resetpassword.ResetPasswordActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.regex.Pattern;

public class LoginActivity extends AppCompatActivity implements LoginContract.View {
  private static final String TAG = "PlateNumberDialog";
  private ActivitySignInBinding mBinding;
  private LoginContract.Presenter mPresenter;
  /**
   * FCM registration token, null until the fetch in onCreate succeeds; a failed fetch leaves it as
   * it was.
   */
  private String token;
  /**
   * Flipped by each tap on the eye icon; it starts false, so the first tap takes the first branch.
   */
  private boolean isChecked = false;
  private static Tracker mTracker;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    VeCheckApplication application = (VeCheckApplication) getApplication();
    // A default FirebaseApp must exist before FirebaseMessaging.getInstance() is used below.
    FirebaseApp.initializeApp(this);

    // The constructor calls setPresenter(this) on this view, so the new object needs no assignment
    // here.
    new LoginPresenter(this, this);

    // The binding is created before any listener below, since each of them reads mBinding.
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor bounds, e.g. behind
      // the status bar.
      getWindow().setFlags(
              WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
              WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // Get token
    FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new OnCompleteListener<String>() {
              @Override
              public void onComplete(@NonNull Task<String> task) {
                // On failure only a warning is logged, and token keeps its earlier value, which is
                // null on a first run.
                if (!task.isSuccessful()) {
                  Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                  return;
                }

                // Get new FCM registration token
                token = task.getResult();
              }
            });
    // Listen for enter button, when logging into the app
    mBinding.passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Triggers on an Enter key event or on the Done action.
        if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() || (actionId == EditorInfo.IME_ACTION_DONE)) {
          Log.i(TAG, "Enter pressed");
          tryToLogin();
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling for it
        // still runs.
        return false;
      }
    });
    // Show or hide password possibilities
    mBinding.matchedShowOrHide.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!isChecked) {
          mBinding.matchedShowOrHide.setImageResource(R.drawable.ic_seen);
          mBinding.passwordText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
          isChecked = true;
          // Changing the input type can move the cursor, so it is put back after the last
          // character, e.g. at index 6 for a 6-character password.
          mBinding.passwordText.setSelection(mBinding.passwordText.getText().length());
        } else {
          mBinding.matchedShowOrHide.setImageResource(R.drawable.ic_icon_ionic_md_eye);
          mBinding.passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          isChecked = false;
          mBinding.passwordText.setSelection(mBinding.passwordText.getText().length());
        }
      }
    });

    // Forgot password activity
    mBinding.forgotPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getApplicationContext(), ResetPasswordActivity.class);
        startActivity(intent);
      }
    });

    // The tracker must be set before sendScreenName, which uses it straight away.
    mTracker = application.getDefaultTracker();
    sendScreenName();
  }

  /**
   * Sets the screen name on the tracker, then sends one screen view hit under that name.
   */
  private void sendScreenName() {
    mTracker.setScreenName("LoginActivity");
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  private String getColoredSpanned(String text, String color) {
    return "<font color=" + color + ">" + text + "</font>";
  }

  private void tryToLogin() {
    String email = mBinding.emailText.getText().toString();
    String password = mBinding.passwordText.getText().toString();
    // The token is read at submit time, so it is null if the FCM fetch has not completed yet.
    String regId = token;

    // The alert of an earlier empty email goes once the form is sent again.
    mBinding.emailAlert.setVisibility(View.GONE);
    // TextUtils.isEmpty covers null and zero length; a lone space is not empty and falls to the
    // pattern check below.
    if (TextUtils.isEmpty(email)) {
      mBinding.emailAlert.setVisibility(View.VISIBLE);
      mBinding.emailText.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.input_required));
    } else if (!Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(),
            email)) {
      // Reached for non-empty text such as "user@"; Pattern.matches needs the whole string to
      // match, not just a part of it.
      mBinding.emailText.setBackground(ContextCompat.getDrawable(getApplicationContext(),
              R.drawable.input_required));
      mBinding.emailText.setError(getString(R.string.wong_email));
    } else if (TextUtils.isEmpty(password)) {
      // An empty password only gets the required background; no error text is set.
      mBinding.passwordText.setBackground(ContextCompat.getDrawable(getApplicationContext(),
              R.drawable.input_required));
    } else {
      // The outcome arrives later through showProgress, hideProgress and the success or failure
      // callbacks.
      mPresenter.login(new UserLoginRequest(email, password, regId));
    }
  }

  /**
   * Runs on every return to this screen, including after the homepage or reset-password screen
   * closes. A stored user sends the app to the homepage; otherwise the form is shown empty again.
   */
  @Override
  protected void onResume() {
    super.onResume();

    UserRepository userRepository = UserRepository.getInstance(
            (Application) getApplicationContext());
    if (userRepository != null && userRepository.getFirstUser() != null) {
      mBinding.progressBar4.setVisibility(View.GONE);
      mBinding.backButton1.setVisibility(View.GONE);
      // This activity is not finished, so coming back to it runs onResume again, which reopens the
      // homepage while the user is still stored.
      startActivity(new Intent(getApplicationContext(), HomepageActivity.class));
    } else {
      mBinding.emailText.setVisibility(View.VISIBLE);
      mBinding.passwordText.setVisibility(View.VISIBLE);
      // Both fields are cleared on each resume, so typed credentials do not survive leaving the
      // screen.
      mBinding.passwordText.setText("");
      mBinding.emailText.setText("");
      mBinding.continueButton.setVisibility(View.VISIBLE);
      mBinding.text.setVisibility(View.VISIBLE);
      mBinding.backButton1.setVisibility(View.VISIBLE);
      mBinding.emailHint.setVisibility(View.VISIBLE);
      mBinding.passwordHint.setVisibility(View.VISIBLE);
      mBinding.progressBar4.setVisibility(View.GONE);
      // The button is only wired when no user is stored; setting it again on a later resume
      // replaces the old listener.
      mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          tryToLogin();
        }
      });
    }
  }


  @Override
  public void onRequestFailed() {
    // Shows a fixed short text; nothing from the failure is displayed.
    Toast.makeText(getApplicationContext(), "1", Toast.LENGTH_SHORT).show();

  }

  @Override
  public void onRequestFailed(Throwable throwable) {
    // The throwable is not shown; only a fixed short text appears.
    Toast.makeText(getApplicationContext(), "2", Toast.LENGTH_SHORT).show();

  }

  @Override
  public void onRequestFailed(String message) {
    // The message argument is not shown; a fixed short text appears.
    Toast.makeText(getApplicationContext(), "3", Toast.LENGTH_SHORT).show();

  }

  @Override
  public void onRequestFailed(int messageResource) {
    // The resource id is not used; every call shows the same credentials text.
    Toast.makeText(getApplicationContext(), "Wrong username or password!",
            Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showProgress() {
    // INVISIBLE keeps the button's space in the layout, so swapping it with the progress bar does
    // not shift the other views.
    mBinding.continueButton.setVisibility(View.INVISIBLE);
    mBinding.progressBar4.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    mBinding.continueButton.setVisibility(View.VISIBLE);
    mBinding.progressBar4.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onSuccessfulLogin(UserLoginResponse data) {
    // The presenter calls this only after the user is saved, so onResume finds that user on a
    // later return.
    startActivity(new Intent(getApplicationContext(), HomepageActivity.class));
  }

  @Override
  public void setPresenter(LoginContract.Presenter presenter) {
    // Called from the LoginPresenter constructor, before any login can be started.
    mPresenter = presenter;
  }
}
