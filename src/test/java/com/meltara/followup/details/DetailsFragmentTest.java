/*
 * Opens orders from the signed-in overview into DetailsFragment and checks the status label and
 * task names it shows. The orders are first changed through RestServer's own routes. The test then
 * compares the screen with the order data the server holds after a task is tapped.
 */
package com.meltara.followup.details;

import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.homepage.HomepageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A 1600dp-tall screen gives the details list room to lay out every row the tests look up with
 * text().
 */
@Config(qualifiers = "h1600dp")
public class DetailsFragmentTest extends Harness {

    /**
     * Scans each selected item's tasks_accepted in order 2 as the server holds it now; returns the
     * first matching task's status, or null when no task has that name.
     */
    private static String taskStatus(String name) {
        for (JsonElement e : order(2).getAsJsonArray("items_inspection_selected"))
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tasks_accepted"))
                if (t.getAsJsonObject().get("name").getAsString().equals(name)) return t.getAsJsonObject().get("status").getAsString();
        return null;
    }

    @Test
    public void anAcceptedOrdersServicesAreShownAndATaskIsFinished() {
        // Order 2 is sent and accepted at the server before sign-in, so its details open with the
        // accepted status.
        standIn("orders/2/send", "{}");
        standIn("orders/2/accept", "{}");
        HomepageActivity home = signIn();
        click(row(home, "DEF456"));
        Fragment[] shown = new Fragment[1];
        // The array holds the fragment found in the lambda, since a lambda cannot assign a local
        // variable.
        waitUntil(() -> (shown[0] = shown(home, R.id.home_fragment)) instanceof DetailsFragment);
        View view = shown[0].requireView();
        TextView status = view.findViewById(R.id.status);
        text(view, "Replace rear tires");
        text(view, "Replace front brake pads");
        text(view, "Wheel alignment");
        assertEquals(home.getString(R.string.accepted), status.getText().toString());

        // Tapping one task's status image finishes only that task at the server: the order becomes
        // in_treatment_status, the other tasks stay not_finished_status, and the label follows.
        click(inRow(view, "Wheel alignment", R.id.image_status));
        waitUntil(() -> "finished_status".equals(taskStatus("Wheel alignment")));
        JsonObject order = order(2);
        assertEquals("in_treatment_status", order.get("status").getAsString());
        assertEquals("not_finished_status", taskStatus("Replace rear tires"));
        waitUntil(() -> home.getString(R.string.in_treatment).equals(status.getText().toString()));
    }

    @Test
    public void anOrderWhoseHistoryStartsAtItsSendingOpens() {
        // Order 4 is archived first; its details still open and show sent_to_costumer_seen_status.
        standIn("orders/4/archive", "{}");
        HomepageActivity home = signIn();
        click(row(home, "JKL012"));
        Fragment[] shown = new Fragment[1];
        waitUntil(() -> (shown[0] = shown(home, R.id.home_fragment)) instanceof DetailsFragment);
        View view = shown[0].requireView();
        text(view, "Replace rear tires");
        assertEquals(home.getString(R.string.sent_to_costumer_seen_status), ((TextView) view.findViewById(R.id.status)).getText().toString());
    }
}
