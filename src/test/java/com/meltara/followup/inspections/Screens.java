package com.meltara.followup.inspections;

import static com.meltara.followup.Harness.next;
import static com.meltara.followup.Harness.waitForStoredUser;
import static com.meltara.followup.Harness.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meltara.followup.R;
import com.meltara.followup.homepage.HomepageActivity;
import com.meltara.followup.inspections.fragment.InspectionListFragment;
import com.meltara.followup.login.LoginActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;

import standin.RestServer;

/** Steps the order tests share: sign in, open an order from the overview, find and click what a screen shows. */
public final class Screens {
    private Screens() {
    }

    public static HomepageActivity signIn() {
        LoginActivity login = signIn(RestServer.EMAIL, RestServer.PASSWORD);
        waitForStoredUser();
        return next(login, HomepageActivity.class);
    }

    /** Starts the sign-in screen, fills in the form and taps continue. */
    public static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_text)).setText(email);
        ((EditText) login.findViewById(R.id.password_text)).setText(password);
        login.findViewById(R.id.continue_button).performClick();
        return login;
    }

    /** Taps "add service" on a problem screen and types a search into the services sheet it opens. */
    public static Dialog searchServices(View screen, String search) {
        click(screen.findViewById(R.id.add_service_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.search)).setText(search);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return sheet;
    }

    /** Signs in and taps the order's row on the overview; the inspection list opens for a draft order. */
    public static InspectionListActivity openInspection(String plate) {
        HomepageActivity home = signIn();
        click(row(home, plate));
        return next(home, InspectionListActivity.class);
    }

    /** The fragment the nav host shows, once it is resumed with a view. */
    public static Fragment shown(FragmentActivity activity, int host) {
        Fragment[] f = new Fragment[1];
        waitUntil(() -> {
            f[0] = activity.getSupportFragmentManager().findFragmentById(host).getChildFragmentManager().getPrimaryNavigationFragment();
            return f[0] != null && f[0].isResumed() && f[0].getView() != null;
        });
        return f[0];
    }

    /** Waits until the tree shows a text view whose text starts with the given text, and returns it. */
    public static TextView text(View root, String text) {
        TextView[] hit = new TextView[1];
        waitUntil(() -> (hit[0] = find(root, text)) != null);
        return hit[0];
    }

    public static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The list row (the clickable ancestor) that shows the text. */
    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    public static View row(View root, String text) {
        View v = text(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** The view with the id inside the row that shows the text. */
    public static View inRow(Activity activity, String text, int id) {
        return inRow(activity.getWindow().getDecorView(), text, id);
    }

    public static View inRow(View root, String text, int id) {
        View v = text(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Another party's step at the stand-in (its own /standin routes); returns the answer's data. */
    public static JsonObject standIn(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("followup.server.url").replace("/api/", "/standin/") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh draft order with every checklist item unchecked, made at the stand-in; returns its id. */
    public static int newOrder(String plate) {
        return standIn("orders", "{\"plate_number\":\"" + plate + "\"}").get("id").getAsInt();
    }

    /** Taps the item's row on the inspection list and returns the problem screen that opens. */
    public static Fragment openItem(InspectionListActivity activity, String name) {
        click(row(activity, name));
        Fragment[] f = new Fragment[1];
        waitUntil(() -> !((f[0] = shown(activity, R.id.inspection_list_fragment)) instanceof InspectionListFragment));
        return f[0];
    }

    /** Clicks the view showing the text in whichever window holds it (popup menus, dialogs). */
    public static void clickInWindows(String text) {
        View hit = null;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object root : new ArrayList<>((List<?>) views.get(global))) if (hit == null) hit = find((View) root, text);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (hit == null) throw new AssertionError("no window shows " + text);
        View v = hit;
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) click(v);
        else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
            waitUntil(() -> true);
        }
    }

    /** The order as the stand-in holds it now (its own route, GET /standin/orders/{id}). */
    public static JsonObject order(int id) {
        try (InputStream in = new URL(System.getProperty("followup.server.url").replace("/api/", "/standin/orders/") + id).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The item of the order with the given name, from either list. */
    public static JsonObject item(int orderId, String name) {
        JsonObject o = order(orderId);
        for (String list : new String[]{"items_inspection_not_checked", "items_inspection_selected"})
            for (JsonElement e : o.getAsJsonArray(list))
                if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        throw new AssertionError("no item " + name);
    }

    public static void click(View v) {
        v.performClick();
        waitUntil(() -> true);
    }
}
