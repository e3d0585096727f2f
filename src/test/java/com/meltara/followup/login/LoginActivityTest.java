/*
 * Exercises sign-in. It checks that a successful login stores the user and login settings and then
 * opens the homepage, and that a second start skips the form. The form's own checks must stop any
 * request when the email or password is missing or wrong in form. Server answers with no user, or
 * with a refusal, must show a toast and store no user. The seeded account comes from the
 * RestServer constants.
 */
package com.meltara.followup.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.meltara.followup.inspections.Screens.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.data.local.entity.UserEntity;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.prefs.ConfigsImpl;
import com.meltara.followup.homepage.HomepageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

public class LoginActivityTest extends Harness {

    /**
     * Uses the repository singleton bound to the Robolectric application, which is the same store
     * the activity writes to.
     */
    private UserRepository users() {
        return UserRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signingInStoresTheUserAndOpensTheHomepage() {
        LoginActivity activity = signIn(RestServer.EMAIL, RestServer.PASSWORD);
        // The user is written off the main thread, so the test waits for it before reading it
        // back.
        waitForStoredUser();
        assertNotNull(next(activity, HomepageActivity.class));
        UserEntity user = users().getFirstUser();
        assertEquals(RestServer.EMAIL, user.getEmail());
        assertEquals(RestServer.COMPANY, user.getCompanyName());
        // the logged-in flag and the socket token are kept side by side
        ConfigsImpl configs = ConfigsImpl.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(configs.isLoggedIn());
        assertFalse(configs.getSocketToken().isEmpty());
        // the next start goes straight to the homepage
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(next(again, HomepageActivity.class));
    }

    @Test
    public void theFormsChecksSendNothingUntilEmailAndPasswordAreGiven() {
        LoginActivity activity = signIn("", "secret");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_alert).getVisibility());
        activity = signIn("not-an-email", "secret");
        assertEquals(activity.getString(R.string.wong_email),
                ((EditText) activity.findViewById(R.id.email_text)).getError().toString());
        activity = signIn(RestServer.EMAIL, "");
        // Runs whatever is queued on the main looper, so the checks below see the form's final
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        // The continue button staying visible, with no activity started and no toast, shows that
        // no request went out.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.continue_button).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anAnswerWithoutAUserShowsAToast() throws Exception {
        // The server answers with the body null, so the login answer holds no user.
        whileServerAnswers("null", () -> {
            signIn(RestServer.EMAIL, RestServer.PASSWORD);
            waitUntil(() -> ShadowToast.getLatestToast() != null);
        });
        // No user may be stored after that answer.
        assertNull(users().getFirstUser());
    }

    @Test
    public void aWrongPasswordShowsTheToastAndStoresNothing() {
        signIn(RestServer.EMAIL, "not-the-password");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The exact text shown for a refused sign-in.
        assertEquals("Wrong username or password!", ShadowToast.getTextOfLatestToast());
        assertNull(users().getFirstUser());
    }
}
