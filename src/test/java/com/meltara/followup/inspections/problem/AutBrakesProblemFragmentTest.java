/*
 * Tests of the roller brake test problem screen. rateWheels opens the item, checks that it is an
 * AutBrakesProblemFragment and taps one state button on each of the four wheels. assertSaved waits
 * for the list to come back, then compares the item's status, problem type and each field's value
 * and state with fixed expectations. Saving goes through continue, or through system back followed
 * by the save_changes choice. The last test shows that an emptied depth blocks saving and that
 * ".5" is stored as 0.5.
 */
package com.meltara.followup.inspections.problem;

import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.inspections.InspectionListActivity;
import com.meltara.followup.inspections.fragment.InspectionListFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h1600dp")
public class AutBrakesProblemFragmentTest extends Harness {

    /**
     * Wheel views in the order their fields are stored, so WHEELS[i] matches fields.get(i) in
     * assertSaved.
     */
    private static final int[] WHEELS = {R.id.leftFront, R.id.frontRight, R.id.leftBack, R.id.rightBack};

    private static Fragment rateWheels(InspectionListActivity activity) {
        Fragment screen = openItem(activity, "Brake test (roller)");
        assertTrue(screen instanceof AutBrakesProblemFragment);
        // ok, recommended, ok, must_replace are the taps that assertSaved expects as normal,
        // recommended_to_replace, normal, replace_immediately.
        int[] buttons = {R.id.ok, R.id.recommended, R.id.ok, R.id.must_replace};
        for (int i = 0; i < 4; i++) click(screen.requireView().findViewById(WHEELS[i]).findViewById(buttons[i]));
        return screen;
    }

    private static void assertSaved(int order, InspectionListActivity activity) {
        // The save is over once the list fragment is shown again in the container.
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        JsonObject item = item(order, "Brake test (roller)");
        assertEquals("problem", item.get("status_of_inspection_item").getAsString());
        assertEquals("aut_brakes", item.get("problem_type").getAsString());
        JsonArray fields = item.getAsJsonArray("fields");
        // rateWheels types no depth, so 8, 8, 6.5, 6.5 are what the screen saves after only the
        // state buttons are tapped.
        double[] values = {8, 8, 6.5, 6.5};
        String[] states = {"normal", "recommended_to_replace", "normal", "replace_immediately"};
        for (int i = 0; i < 4; i++) {
            assertEquals(values[i], fields.get(i).getAsJsonObject().get("value").getAsDouble(), 0.001);
            assertEquals(states[i], fields.get(i).getAsJsonObject().get("state").getAsString());
        }
    }

    @Test
    public void anAutBrakesProblemIsCreatedWithMeasuredValuesAndStates() {
        int order = newOrder("AUT123");
        InspectionListActivity activity = openInspection("AUT123");
        View view = rateWheels(activity).requireView();
        click(view.findViewById(R.id.continue_button));
        assertSaved(order, activity);
    }

    @Test
    public void savingThroughSystemBackSendsTheMeasurementsAndType() {
        int order = newOrder("AUT456");
        InspectionListActivity activity = openInspection("AUT456");
        rateWheels(activity);
        // System back on the rated screen leads to a window whose save_changes button
        // clickInWindows taps.
        activity.getOnBackPressedDispatcher().onBackPressed();
        clickInWindows(activity.getString(R.string.save_changes));
        assertSaved(order, activity);
    }

    @Test
    public void aDepthMayStartWithAPointAndSavingThroughSystemBackNeedsEveryDepth() {
        int order = newOrder("AUT789");
        InspectionListActivity activity = openInspection("AUT789");
        View view = rateWheels(activity).requireView();
        EditText leftFront = view.findViewById(R.id.leftFront).findViewById(R.id.value);
        // A lone "." must be accepted as typed input; the field is then emptied, so leftFront has
        // no depth for the save below.
        leftFront.setText(".");
        leftFront.setText("");
        activity.getOnBackPressedDispatcher().onBackPressed();
        clickInWindows(activity.getString(R.string.save_changes));
        // The missing depth shows please_enter_tire_depth, and the item stays not_checked because
        // nothing was stored.
        assertEquals(activity.getString(R.string.please_enter_tire_depth), ShadowToast.getTextOfLatestToast());
        assertEquals("not_checked", item(order, "Brake test (roller)").get("status_of_inspection_item").getAsString());

        // ".5" is read as 0.5 and saved as the value of field 0, the left front wheel.
        leftFront.setText(".5");
        click(view.findViewById(R.id.continue_button));
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        JsonObject field = item(order, "Brake test (roller)").getAsJsonArray("fields").get(0).getAsJsonObject();
        assertEquals(0.5, field.get("value").getAsDouble(), 0.001);
    }
}
