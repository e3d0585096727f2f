/*
 * Robolectric tests of the inspection list screen. Each test opens an order's list through
 * openInspection and takes the view of the fragment shown in inspection_list_fragment. It then
 * drives that view with clicks, and uses waitUntil until the item JSON read through item(...) or
 * the views reach the expected state. Tests that change items first create their own order with
 * newOrder and work only on it, while the counting test reads the fixed order ABC123. The last
 * test reaches the list from the homepage and keeps an ActivityController so it can recreate the
 * screen.
 */
package com.meltara.followup.inspections.fragment;

import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.data.model.UpdatedInspectionItem;
import com.meltara.followup.homepage.HomepageActivity;
import com.meltara.followup.inspections.InspectionListActivity;
import com.meltara.followup.utils.UploadViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A 1600dp-tall screen lets the list lay out more rows at once, so rows looked up by their text
 * exist as views.
 */
@Config(qualifiers = "h1600dp")
public class InspectionListFragmentTest extends Harness {

    /**
     * Returns the current text of the TextView with this id under root, as a String; it throws if
     * the id is absent or the view is not a TextView.
     */
    private static String shows(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads status_of_inspection_item of the named item in the given order as a string, such as
     * "ok" or "not_checked" in the tests below.
     */
    private static String status(int order, String item) {
        return item(order, item).get("status_of_inspection_item").getAsString();
    }

    @Test
    public void theListShowsTheOrdersItemsAndCounters() {
        // The counters are checked against the fixed contents of ABC123: 1 deviation, 1 ok and 3
        // info, with one service on Wipers and washers.
        InspectionListActivity activity = openInspection("ABC123");
        View root = shown(activity, R.id.inspection_list_fragment).requireView();
        // The whole label is compared, so Tires must show with the trailing " *" exactly.
        assertEquals("Tires *", text(root, "Tires").getText().toString());
        assertEquals("1 services added", ((TextView) inRow(activity, "Wipers and washers", R.id.required_text)).getText());
        assertEquals("(1)", ((TextView) inRow(activity, "Wipers and washers", R.id.textView2)).getText());
        // text(...) is called only for its lookup of these rows, while Air conditioning must give
        // no view at all.
        text(root, "Lights");
        text(root, "Tire scan (Hunter)");
        assertNull(find(root, "Air conditioning"));
        assertEquals("ABC123", shows(root, R.id.plate_text));
        assertEquals("1", shows(root, R.id.deviation_text));
        assertEquals("1", shows(root, R.id.ok_text));
        assertEquals("3", shows(root, R.id.info_text));
    }

    @Test
    public void anItemIsMarkedOkAndBackToNotChecked() {
        int order = newOrder("OK123");
        InspectionListActivity activity = openInspection("OK123");
        View root = shown(activity, R.id.inspection_list_fragment).requireView();
        // The first tap on the status image must turn Lights to "ok" and the second back to
        // "not_checked".
        click(inRow(activity, "Lights", R.id.image_status));
        waitUntil(() -> "ok".equals(status(order, "Lights")));
        // The second tap waits until the Lights text found is the service_name view again, so it
        // is made on the row as shown after the first change.
        waitUntil(() -> text(root, "Lights").getId() == R.id.service_name);
        click(inRow(activity, "Lights", R.id.image_status));
        waitUntil(() -> "not_checked".equals(status(order, "Lights")));
    }

    @Test
    public void finishIsRefusedWhileAMandatoryItemIsUncheckedThenFinishesTheInspection() {
        int order = newOrder("FIN123");
        InspectionListActivity activity = openInspection("FIN123");
        View root = shown(activity, R.id.inspection_list_fragment).requireView();
        View finish = root.findViewById(R.id.continue_button);
        // Looks up the Lights row first, so the rows exist before the loop taps their status
        // images.
        text(root, "Lights");
        // Before each of the three taps the button is still disabled and drawn at alpha 0.7, so it
        // enables only once Lights, Tires and Brakes are all checked.
        for (String mandatory : new String[]{"Lights", "Tires", "Brakes"}) {
            assertFalse(finish.isEnabled());
            assertEquals(0.7f, finish.getAlpha(), 0.01f);
            click(inRow(activity, mandatory, R.id.image_status));
        }
        waitUntil(finish::isEnabled);
        click(finish);
        waitUntil(activity::isFinishing);
        // Finishing the activity alone is not enough: the order itself must carry
        // inspection_finished_status.
        assertEquals("inspection_finished_status", order(order).get("status").getAsString());
    }

    @Test
    public void aFinishThatFailsCanBeTappedAgain() {
        int order = newOrder("FAIL123");
        InspectionListActivity activity = openInspection("FAIL123");
        View root = shown(activity, R.id.inspection_list_fragment).requireView();
        View finish = root.findViewById(R.id.continue_button);
        text(root, "Lights");
        for (String mandatory : new String[]{"Lights", "Tires", "Brakes"}) {
            click(inRow(activity, mandatory, R.id.image_status));
            // Each status is awaited, so no change is still pending when standIns.rest is stopped
            // below and only the finish request meets the stopped service.
            waitUntil(() -> "ok".equals(status(order, mandatory)));
        }
        waitUntil(finish::isEnabled);
        standIns.rest.stop();
        click(finish);
        // After the failed finish, the button is visible again, progressBar5 is gone and a toast
        // has been shown, so the user can tap finish once more.
        waitUntil(() -> finish.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.progressBar5).getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theListShowsAgainWhenItsScreenIsRecreatedAfterAnUpload() {
        HomepageActivity home = signIn();
        click(row(home, "ABC123"));
        Intent[] started = new Intent[1];
        // started is a one-element array so the lambda can store the intent it polls; the loop
        // ends at the first activity home started.
        waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        // Building the activity from that intent gives it the same extras as the homepage gave,
        // and the controller allows recreate() below.
        ActivityController<InspectionListActivity> screen = Robolectric.buildActivity(InspectionListActivity.class, started[0]).setup();
        text(screen.get().getWindow().getDecorView(), "Wipers and washers");
        // what a problem screen reports when its files are stored
        new ViewModelProvider(screen.get()).get(UploadViewModel.class)
                .selectIsUploading(new UpdatedInspectionItem(item(1, "Wipers and washers").get("id").getAsInt(), false, 2));
        // The activity is destroyed and rebuilt while the UploadViewModel holds that value; Wipers
        // and washers must still be listed afterwards.
        screen.recreate();
        text(screen.get().getWindow().getDecorView(), "Wipers and washers");
    }
}
