/*
 * Walks the password reset flow that starts from the sign-in screen's forgot password link. The
 * flow moves through the find account, reset, security code and new password destinations of one
 * NavController, and each step waits for the destination id. The activity field is set by
 * findAccount, and every other helper depends on it, so findAccount or one of its callers must run
 * first. sentCode reads the last code sent for the seeded email from a side endpoint on the same
 * REST server, so tests can type the real code or one certain to be wrong. The tests cover errors
 * from an unknown email, a wrong code, an unreachable server, a null answer, leaving the code
 * screen before its answer, mismatched passwords and resending over SMS.
 */
package com.meltara.followup.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.homepage.HomepageActivity;
import com.meltara.followup.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.RestServer;
import standin.StandIns;

public class ResetPasswordActivityTest extends Harness {

    /**
     * Set by findAccount, and used by every helper below.
     */
    private ResetPasswordActivity activity;

    /** Opens the flow from the sign-in screen and looks up the email. */
    private void findAccount(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        // next returns the activity that the login screen started, which is the reset screen.
        activity = next(login, ResetPasswordActivity.class);
        type(R.id.email_text, email);
        activity.findViewById(R.id.continue_button).performClick();
    }

    /** Sends a code by email or SMS, and waits for the code screen. */
    private void toCodeScreen(boolean sms) {
        findAccount(RestServer.EMAIL);
        waitFor(R.id.resetPasswordFragment);
        // Choosing the phone radio button sends the code by SMS, and the email radio button sends
        // it by email, before continuing.
        activity.findViewById(sms ? R.id.phone_radioButton : R.id.email_radioButton).performClick();
        activity.findViewById(R.id.continue_button).performClick();
        waitFor(R.id.securityCodeFragment);
    }

    private void toNewPassword() {
        toCodeScreen(false);
        // The code is sent asynchronously, so the test polls until the server reports one.
        waitUntil(() -> sentCode() != null);
        type(R.id.code, sentCode().get("code").getAsString());
        activity.findViewById(R.id.continue_button).performClick();
        waitFor(R.id.newPasswordFragment);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void waitFor(int destination) {
        // Looks up the NavController of the reset_password_fragment host, and then polls its
        // current destination id.
        NavController nav = Navigation.findNavController(activity, R.id.reset_password_fragment);
        waitUntil(() -> nav.getCurrentDestination().getId() == destination);
    }

    /** The last code the stand-in sent for the seeded user, with its channel; null before any. */
    private JsonObject sentCode() {
        try {
            // Turns the REST base URL into the side endpoint by swapping /api/ for /standin/ and
            // adds the email as a query parameter, URL-encoded because it contains @.
            URL url = new URL(standIns.rest.url().replace("/api/", "/standin/") + "reset-code?email="
                    + URLEncoder.encode(RestServer.EMAIL, "UTF-8"));
            try (InputStream in = url.openStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.FileNotFoundException e) {
            return null;
        } catch (java.io.IOException e) {
            // Any other I/O error fails the test.
            throw new AssertionError(e);
        }
    }

    private void waitForToast(int text) {
        // Compares with the text of the latest toast, so an earlier toast with other text does not
        // end the wait.
        waitUntil(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets answers still on their way arrive. */
    private static void settle() {
        // Waits through 300 ms of wall-clock time.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheFourScreens() {
        toNewPassword();
        type(R.id.new_password_text, "fresh789");
        type(R.id.repeat_password_text, "fresh789");
        activity.findViewById(R.id.continue_button).performClick();
        LoginActivity login = next(activity, LoginActivity.class);
        // The password_has_been_changed toast must already be showing when the login screen opens.
        assertEquals(activity.getString(R.string.password_has_been_changed), ShadowToast.getTextOfLatestToast());
        // the old password is refused, the new one signs in
        ((EditText) login.findViewById(R.id.email_text)).setText(RestServer.EMAIL);
        ((EditText) login.findViewById(R.id.password_text)).setText(RestServer.PASSWORD);
        login.findViewById(R.id.continue_button).performClick();
        waitUntil(() -> "Wrong username or password!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.password_text)).setText("fresh789");
        login.findViewById(R.id.continue_button).performClick();
        waitForStoredUser();
        assertNotNull(next(login, HomepageActivity.class));
    }

    @Test
    public void anUnknownEmailIsNotFound() {
        findAccount("nobody@workshop.test");
        waitForToast(R.string.we_can_not_find_user);
        // The flow stays on the find account screen.
        waitFor(R.id.findAccountFragment);
    }

    @Test
    public void aWrongCodeIsRefused() {
        toCodeScreen(false);
        waitUntil(() -> sentCode() != null);
        String code = sentCode().get("code").getAsString();
        // Types a code that cannot be the sent one: 000001 if the sent code is 000000, otherwise
        // 000000.
        type(R.id.code, code.equals("000000") ? "000001" : "000000");
        activity.findViewById(R.id.continue_button).performClick();
        waitForToast(R.string.code_is_invalid);
        waitFor(R.id.securityCodeFragment);
    }

    @Test
    public void aCodeThatCannotBeSentIsReportedOnTheCodeScreen() throws Exception {
        findAccount(RestServer.EMAIL);
        waitFor(R.id.resetPasswordFragment);
        // Stopping the servers makes the code request fail; the finally block starts them again
        // and puts them back in the shared field, so the teardown still has a running set.
        standIns.stop();
        try {
            activity.findViewById(R.id.continue_button).performClick();
            // Even when sending fails, the flow moves to the code screen, and the failure is shown
            // there as a toast.
            waitFor(R.id.securityCodeFragment);
            waitForToast(R.string.trouble_connecting_to_internet);
        } finally {
            standIns = StandIns.start();
        }
    }

    @Test
    public void aCodeCheckWithoutAnAnswerIsReported() throws Exception {
        toCodeScreen(false);
        waitUntil(() -> sentCode() != null);
        // Waits for answers already on their way, so the null answer set below applies only to the
        // code check.
        settle();
        type(R.id.code, "123456");
        whileServerAnswers("null", () -> {
            activity.findViewById(R.id.continue_button).performClick();
            waitForToast(R.string.request_not_successful);
        });
        waitFor(R.id.securityCodeFragment);
    }

    @Test
    public void leavingTheCodeScreenBeforeItsAnswerIsSafe() {
        toCodeScreen(false);
        waitUntil(() -> sentCode() != null);
        type(R.id.code, sentCode().get("code").getAsString());
        activity.findViewById(R.id.continue_button).performClick();
        // Back is pressed right after continue, before the code check has been answered.
        activity.findViewById(R.id.back_button).performClick();
        // Applies the pending back navigation in the nav host's child fragment manager at once,
        // instead of waiting for the looper.
        activity.getSupportFragmentManager().findFragmentById(R.id.reset_password_fragment)
                .getChildFragmentManager().executePendingTransactions();
        // Polls until the server reports no code for the email, and then waits for late answers;
        // the flow must still rest on the reset screen.
        waitUntil(() -> sentCode() == null);
        settle();
        waitFor(R.id.resetPasswordFragment);
    }

    @Test
    public void differentNewPasswordsAreNotSent() {
        toNewPassword();
        type(R.id.new_password_text, "fresh789");
        type(R.id.repeat_password_text, "fresh780");
        activity.findViewById(R.id.continue_button).performClick();
        assertEquals(activity.getString(R.string.passwords_doesnt_match),
                ((EditText) activity.findViewById(R.id.repeat_password_text)).getError().toString());
        // the one-time reset token is still unused: the matching pair goes through
        type(R.id.new_password_text, "fresh780");
        activity.findViewById(R.id.continue_button).performClick();
        assertNotNull(next(activity, LoginActivity.class));
        assertEquals(activity.getString(R.string.password_has_been_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendAgainUsesTheChosenChannel() {
        toCodeScreen(true);
        // The code screen names the number the SMS went to, after the we_sent_a_code text.
        assertEquals(activity.getString(R.string.we_sent_a_code) + " +46701234567",
                ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        waitUntil(() -> sentCode() != null);
        String first = sentCode().get("code").getAsString();
        activity.findViewById(R.id.send_code_again).performClick();
        waitForToast(R.string.code_has_been_sent_again);
        JsonObject again = sentCode();
        assertEquals("sms", again.get("channel").getAsString());
        // Sending again must use the SMS channel chosen before, and must produce a code different
        // from the first one.
        assertNotEquals(first, again.get("code").getAsString());
    }
}
