package com.meltara.followup;

import static com.meltara.followup.inspections.Screens.click;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.meltara.followup.data.local.AppDatabase;
import com.meltara.followup.data.local.repository.FiltersRepository;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.prefs.ConfigsImpl;
import com.meltara.followup.utils.CommonUtils;
import com.meltara.followup.utils.UploadViewModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/** Base of the app's tests: fresh stand-ins and a fresh app state for each test, and ways to wait for the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected StandIns standIns;

    static {
        // Retrofit delivers callbacks on the main thread only on Android's VM, which Robolectric plays here.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startStandIns() throws Exception {
        for (Class<?> type : new Class<?>[]{AppDatabase.class, UserRepository.class, FiltersRepository.class,
                ConfigsImpl.class}) {
            Field instance = type.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        CommonUtils.COMPANY_ID = "";
        CommonUtils.USER_TOKEN = "";
        standIns = StandIns.start();
    }

    @After
    public void stopStandIns() {
        standIns.stop();
    }

    /** Runs the steps while the REST port answers every request with 200 and the body, as a faulty server would. */
    protected void whileServerAnswers(String body, Runnable steps) throws IOException {
        standIns.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                URI.create(System.getProperty("followup.server.url")).getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, b.length);
            exchange.getResponseBody().write(b);
            exchange.close();
        });
        server.start();
        try {
            steps.run();
        } finally {
            server.stop(0);
            standIns = StandIns.start();
        }
    }

    /** Taps continue on a problem screen while the servers are down: the failure is shown and lowers the list's uploading flag. */
    protected void continueFailsAndLowersTheUploadingFlag(FragmentActivity activity, View screen) throws Exception {
        standIns.stop();
        click(screen.findViewById(R.id.continue_button));
        waitUntil(() -> activity.getString(R.string.trouble_connecting_to_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new ViewModelProvider(activity).get(UploadViewModel.class).getIsUploading().getValue().isUploading);
        standIns = StandIns.start();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * LoginPresenter queues the user's write and opens the homepage at once, whose overview reads the user; on a
     * device the write wins that race, here the test waits for it.
     */
    public static void waitForStoredUser() {
        waitUntil(() -> UserRepository.getInstance(RuntimeEnvironment.getApplication()).getFirstUser() != null);
    }

    /** Waits for the activity to start another one, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
