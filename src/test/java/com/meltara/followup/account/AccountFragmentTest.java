/*
 * Checks the account tab's screens from sign-in through to the server and the local store. Each
 * test signs in and opens a row through open, then acts on the form. The outcome is checked
 * against the server through OtherParty or a raw HTTP call, against the stored user through
 * UserRepository, or against the latest toast. The default locale is saved per instance and
 * restored after each test, because the language test changes it.
 */
package com.meltara.followup.account;

import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.account.changepassword.ChangePasswordFragment;
import com.meltara.followup.account.editprofile.EditProfileFragment;
import com.meltara.followup.account.language.LanguageFragment;
import com.meltara.followup.data.local.entity.UserEntity;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.homepage.HomepageActivity;
import com.meltara.followup.homepage.overview.all.OtherParty;
import com.meltara.followup.utils.CustomEditTextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import standin.RestServer;

/** The account hub and its screens. */
public class AccountFragmentTest extends Harness {
    /**
     * JUnit makes a new instance per test, so this captures the locale as it was before the test
     * ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Restores it so a locale switch made by one test does not change the texts other tests
        // expect.
        Locale.setDefault(locale);
    }

    /**
     * Looked up on every call because Harness clears the repository singleton before each test.
     */
    private static UserRepository users() {
        return UserRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Signs in, opens the account tab and taps one of its rows; returns the screen that opens. */
    private static Fragment open(HomepageActivity home, int row) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.accountFragment);
        // Taps the row in the account fragment's view, then returns whatever fragment the home
        // container shows after the tap.
        click(shown(home, R.id.home_fragment).requireView().findViewById(row));
        return shown(home, R.id.home_fragment);
    }

    /**
     * Plain HTTP request with a bearer token that only reads the status code. A 401 is returned as
     * a code rather than thrown.
     */
    private static int status(String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("followup.server.url") + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        return c.getResponseCode();
    }

    @Test
    public void anEditedProfileReachesTheServerAndTheStoredUser() {
        HomepageActivity home = signIn();
        Fragment edit = open(home, R.id.account_constraint);
        assertTrue(edit instanceof EditProfileFragment);
        ((EditText) edit.requireView().findViewById(R.id.name)).setText("Erika");
        click(edit.requireView().findViewById(R.id.continue_button));
        // Returning to the account hub marks the save as finished, so the server and store checks
        // come after it.
        waitUntil(() -> shown(home, R.id.home_fragment) instanceof AccountFragment);
        JsonObject user = OtherParty.mechanic("GET", "users/1", null).getAsJsonObject("data");
        assertEquals("Erika", user.get("first_name").getAsString());
        // The phone number is checked as well, to show that saving a new first name left the other
        // fields as they were.
        assertEquals("+46701234567", user.get("phone_number").getAsString());
        assertEquals("Erika", users().getFirstUser().getFirstName());
    }

    @Test
    public void aStoredEmptyNameOpensAndAnEmptyNameIsRefused() {
        HomepageActivity home = signIn();
        UserEntity user = users().getFirstUser();
        user.setLastName("");
        users().updateUser(user);
        // Waits until the empty last name can be read back, so the form opens with it.
        waitUntil(() -> users().getFirstUser().getLastName().isEmpty());
        View form = open(home, R.id.account_constraint).requireView();
        click(form.findViewById(R.id.continue_button));
        // The refusal toast plus a hidden progress view show that the empty name was turned down
        // and the form did not stay busy.
        waitUntil(() -> home.getString(R.string.request_not_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void leavingAPasswordChangeBeforeItsAnswerIsSafe() {
        HomepageActivity home = signIn();
        View form = open(home, R.id.password_constraint).requireView();
        ((CustomEditTextView) form.findViewById(R.id.last_name)).setText("newsecret1");
        ((CustomEditTextView) form.findViewById(R.id.repeat_password)).setText("newsecret1");
        // performClick starts the request without idling the looper, and back is pressed at once,
        // so the answer arrives after the form has left.
        form.findViewById(R.id.continue_button).performClick();
        form.findViewById(R.id.back_button).performClick();
        home.getSupportFragmentManager().findFragmentById(R.id.home_fragment).getChildFragmentManager().executePendingTransactions();
        // Idles the looper for half a second so the late answer is handled. The test passes if
        // that causes no crash and the hub is still shown.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(shown(home, R.id.home_fragment) instanceof AccountFragment);
    }

    @Test
    public void aChangedPasswordSignsIn() {
        HomepageActivity home = signIn();
        View form = open(home, R.id.password_constraint).requireView();
        ((CustomEditTextView) form.findViewById(R.id.last_name)).setText("newsecret1");
        ((CustomEditTextView) form.findViewById(R.id.repeat_password)).setText("newsecret1");
        click(form.findViewById(R.id.continue_button));
        waitUntil(() -> home.getString(R.string.password_changed).equals(ShadowToast.getTextOfLatestToast()));
        // Signs in against the server with the new password to show that the change was stored
        // there.
        OtherParty.call("POST", "api/login", null, "{\"email\":\"" + RestServer.EMAIL + "\",\"password\":\"newsecret1\"}");
    }

    @Test
    public void differentPasswordsAreNotSent() {
        HomepageActivity home = signIn();
        Fragment change = open(home, R.id.password_constraint);
        assertTrue(change instanceof ChangePasswordFragment);
        View form = change.requireView();
        ((CustomEditTextView) form.findViewById(R.id.last_name)).setText("newsecret1");
        ((CustomEditTextView) form.findViewById(R.id.repeat_password)).setText("newsecret2");
        click(form.findViewById(R.id.continue_button));
        CustomEditTextView repeat = form.findViewById(R.id.repeat_password);
        // The mismatch error sits on the repeat field's inner EditText, and a hidden progress view
        // shows that no request was started.
        assertEquals(home.getString(R.string.passwords_doesnt_match), repeat.mEditText.getError().toString());
        assertEquals(View.GONE, form.findViewById(R.id.progress_view).getVisibility());
        // The old password still signs in, which shows that no change reached the server.
        OtherParty.call("POST", "api/login", null, "{\"email\":\"" + RestServer.EMAIL + "\",\"password\":\"" + RestServer.PASSWORD + "\"}");
    }

    @Test
    public void aLanguageChangeSwitchesTheAppsLocaleAndTexts() {
        HomepageActivity home = signIn();
        Fragment language = open(home, R.id.language_constraint);
        assertTrue(language instanceof LanguageFragment);
        // Choosing this row sets the Swedish locale and restarts the homepage, so the old activity
        // finishes and a new one opens with Swedish texts.
        click(language.requireView().findViewById(R.id.text2));
        assertTrue(home.isFinishing());
        HomepageActivity again = next(home, HomepageActivity.class);
        assertEquals("sv", Locale.getDefault().getLanguage());
        text(again.getWindow().getDecorView(), "Översikt");
    }

    @Test
    public void logoutEndsTheSessionAndForgetsTheUser() throws IOException {
        HomepageActivity home = signIn();
        String token = users().getFirstUser().getAccessToken();
        String orders = RestServer.COMPANY + "/v1/orders";
        // The token works before logout and gets 401 after it, so logout ends the session on the
        // server as well as locally.
        assertEquals(200, status(orders, token));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.accountFragment);
        click(shown(home, R.id.home_fragment).requireView().findViewById(R.id.logout_constraint));
        // Waits for both the deleted user and the finishing activity, since the two happen
        // separately.
        waitUntil(() -> users().getFirstUser() == null && home.isFinishing());
        assertEquals(401, status(orders, token));
    }
}
