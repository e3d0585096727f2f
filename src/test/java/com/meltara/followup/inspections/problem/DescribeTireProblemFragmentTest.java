/*
 * Exercises the tire problem screen, which takes one tread depth per wheel and turns each depth
 * into a stored state. A save happens only when all four depth fields hold a value. If any is
 * empty, whether Continue or system back with save changes was used, a toast is shown and the item
 * stays not_checked. The stored fields must come back in the same wheel order as the inputs, each
 * with its value, state and tire type. The tests also cover tires stored beforehand as winter
 * tires, and a save that fails.
 */
package com.meltara.followup.inspections.problem;

import static com.meltara.followup.homepage.overview.all.OtherParty.mechanic;
import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.inspections.InspectionListActivity;
import com.meltara.followup.inspections.fragment.InspectionListFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs on a 1600dp-tall screen configuration.
 */
@Config(qualifiers = "h1600dp")
public class DescribeTireProblemFragmentTest extends Harness {

    @Test
    public void aTireProblemNeedsEveryDepthAndIsCreatedWithItsStates() {
        int order = newOrder("TIR123");
        InspectionListActivity activity = openInspection("TIR123");
        Fragment screen = openItem(activity, "Tires");
        assertTrue(screen instanceof DescribeTireProblemFragment);
        View view = screen.requireView();
        // The wheel order here, left front, front right, left back and right back, is the order in
        // which the stored fields array is checked below, index by index.
        int[] wheels = {R.id.leftFront, R.id.frontRight, R.id.leftBack, R.id.rightBack};
        // The empty fourth depth is the only missing value, and it alone must block the save.
        String[] depths = {"6", "6", "2.5", ""};
        for (int i = 0; i < 4; i++) ((EditText) view.findViewById(wheels[i]).findViewById(R.id.value)).setText(depths[i]);
        click(view.findViewById(R.id.continue_button));
        assertEquals(activity.getString(R.string.please_enter_tire_depth), ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the stored status is still the new order's not_checked.
        assertEquals("not_checked", item(order, "Tires").get("status_of_inspection_item").getAsString());

        ((EditText) view.findViewById(R.id.rightBack).findViewById(R.id.value)).setText("3.5");
        click(view.findViewById(R.id.continue_button));
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        JsonObject item = item(order, "Tires");
        assertEquals("problem", item.get("status_of_inspection_item").getAsString());
        assertEquals("tire", item.get("problem_type").getAsString());
        JsonArray fields = item.getAsJsonArray("fields");
        // Worked values: 6 mm gives tire_ok, 2.5 gives must_replace and 3.5 gives
        // recommended_to_replace, all under the summer type, since no type was chosen.
        double[] values = {6, 6, 2.5, 3.5};
        String[] states = {"tire_ok", "tire_ok", "must_replace", "recommended_to_replace"};
        for (int i = 0; i < 4; i++) {
            JsonObject f = fields.get(i).getAsJsonObject();
            assertEquals(values[i], f.get("value").getAsDouble(), 0.001);
            assertEquals(states[i], f.get("state").getAsString());
            assertEquals("summer", f.get("type").getAsString());
        }
    }

    @Test
    public void typingAndSteppingDepthsKeepTheScreenAndSystemBackNeedsEveryDepth() {
        int order = newOrder("TIR456");
        InspectionListActivity activity = openInspection("TIR456");
        View view = openItem(activity, "Tires").requireView();
        ((EditText) view.findViewById(R.id.leftFront).findViewById(R.id.value)).setText(".");
        View frontRight = view.findViewById(R.id.frontRight);
        click(frontRight.findViewById(R.id.plusBtn));
        ((EditText) frontRight.findViewById(R.id.value)).setText("");
        // Pressing minus on a field that was just cleared must leave it empty instead of putting a
        // number in it.
        click(frontRight.findViewById(R.id.minusBtn));
        assertEquals("", ((EditText) frontRight.findViewById(R.id.value)).getText().toString());
        // System back asks whether to save changes; choosing save runs the same depth check as
        // Continue.
        activity.getOnBackPressedDispatcher().onBackPressed();
        clickInWindows(activity.getString(R.string.save_changes));
        assertEquals(activity.getString(R.string.please_enter_tire_depth), ShadowToast.getTextOfLatestToast());
        assertEquals("not_checked", item(order, "Tires").get("status_of_inspection_item").getAsString());
    }

    @Test
    public void storedWinterTiresAreCheckedAgainstTheWinterThresholds() {
        int order = newOrder("TIR789");
        int item = item(order, "Tires").get("id").getAsInt();
        StringBuilder fields = new StringBuilder();
        // Builds four comma-separated field objects, adding a comma before every object except the
        // first, one for each wheel name.
        for (String name : new String[]{"left_front", "right_front", "left_back", "right_back"})
            fields.append(fields.length() == 0 ? "" : ",").append("{\"name\":\"").append(name)
                    .append("\",\"type\":\"winter\",\"value\":4.5,\"state\":\"recommended_to_replace\",\"dot\":false,\"uneven_wear\":false}");
        // Stores a tire problem on the item through the orders endpoint before the screen opens,
        // with every depth at 4.5 and type winter.
        mechanic("POST", "orders", "{\"order_id\":" + order + ",\"inspection_item_id\":" + item
                + ",\"status\":\"problem\",\"type\":\"tire\",\"title\":\"Winter set\",\"fields\":[" + fields + "]}");
        InspectionListActivity activity = openInspection("TIR789");
        // Continues without editing anything, so the save recomputes each state from the stored
        // depths.
        click(openItem(activity, "Tires").requireView().findViewById(R.id.continue_button));
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        for (JsonElement f : item(order, "Tires").getAsJsonArray("fields")) {
            assertEquals("winter", f.getAsJsonObject().get("type").getAsString());
            // Under the winter type, 4.5 must still come out as recommended_to_replace, and the
            // type must stay winter.
            assertEquals("recommended_to_replace", f.getAsJsonObject().get("state").getAsString());
        }
    }

    @Test
    public void aFailedSaveIsShownAndLowersTheUploadingFlag() throws Exception {
        newOrder("TIR012");
        InspectionListActivity activity = openInspection("TIR012");
        View view = openItem(activity, "Tires").requireView();
        for (int wheel : new int[]{R.id.leftFront, R.id.frontRight, R.id.leftBack, R.id.rightBack})
            ((EditText) view.findViewById(wheel).findViewById(R.id.value)).setText("6");
        continueFailsAndLowersTheUploadingFlag(activity, view);
    }
}
