/*
 * Drives the app once end to end, printing what each screen shows and saving screenshots. It
 * starts StandIns and builds LoginActivity, then prints its visible texts and saves a PNG. Next it
 * fills in the credentials and taps continue, polling the main looper until the login screen
 * starts another activity. It waits for the stored user, then builds that activity, lets it settle
 * and records it the same way. StandIns is stopped in finally, whether the run succeeds or fails.
 */
package com.meltara.followup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.followup.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.RestServer;
import standin.StandIns;

/**
 * The app's start on this machine: starts the stand-ins, points the app at them, launches the launcher activity
 * (LoginActivity) under Robolectric, prints what the screen shows and writes a screenshot; then signs in with the
 * seeded user (-Dstart.email / -Dstart.password override it) and does the same for the screen that opens.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Set before any network client is created, so callbacks are delivered on the main looper
        // that this test idles.
        System.setProperty("java.vm.name", "Dalvik"); // as in Harness: Retrofit answers on the main thread
        StandIns standIns = StandIns.start();
        try {
            // setup runs create, start and resume, so the views exist and are laid out before they
            // are drawn.
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            show(login.get(), "sign-in");
            LoginActivity activity = login.get();
            ((EditText) activity.findViewById(R.id.email_text)).setText(
                    System.getProperty("start.email", RestServer.EMAIL));
            ((EditText) activity.findViewById(R.id.password_text)).setText(
                    System.getProperty("start.password", RestServer.PASSWORD));
            activity.findViewById(R.id.continue_button).performClick();
            Activity next = null;
            // Up to 100 passes with 100 ms sleeps, about ten seconds. Each pass idles the main
            // looper so that network answers posted there are handled.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                android.content.Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null) {
                    Harness.waitForStoredUser();
                    // Builds whatever activity the Intent names, so the run follows sign-in to any
                    // screen. asSubclass throws if the named class is not an Activity.
                    next = Robolectric.buildActivity(
                            Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
                            started).setup().get();
                } else {
                    Thread.sleep(100);
                }
            }
            // No activity was started within the polling window, so the login screen is recorded
            // again to show what it reports, such as an error.
            if (next == null) {
                System.out.println("Sign-in did not open another screen.");
                show(activity, "sign-in-after");
                return;
            }
            // About two seconds of idling and sleeping, so the new screen's own loads can finish
            // before it is captured.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            show(next, "after-sign-in");
        } finally {
            // Runs even when a step throws, so the services do not stay up for later tests.
            standIns.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(decor);
        // Sized from the laid-out decor view. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots under the working directory if it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with all its children, so only what the user can
        // see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Prints the text, or the hint in brackets when the field is empty. An empty email
            // field with hint "Email" prints "[Email]", and a view with neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("   " + shown);
            }
        }
        // Walks children in order, depth first, so the lines follow the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
