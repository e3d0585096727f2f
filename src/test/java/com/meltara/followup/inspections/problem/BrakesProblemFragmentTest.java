/*
 * Tests of the Brakes problem screen, which stores one state per wheel under the names left_front,
 * right_front, left_back and right_back. The first test rates all four wheels and checks the saved
 * status, type, names and states. The second saves through system back with three wheels unrated,
 * expects a refusal, then rates all four and hands over to continueFailsAndLowersTheUploadingFlag.
 * The third posts a stored problem whose left_front has no state and checks that continue is
 * refused.
 */
package com.meltara.followup.inspections.problem;

import static com.meltara.followup.homepage.overview.all.OtherParty.mechanic;
import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class BrakesProblemFragmentTest extends Harness {

    @Test
    public void aBrakesProblemIsCreatedWithTheStateOfEachWheel() {
        int order = newOrder("BRK123");
        InspectionListActivity activity = openInspection("BRK123");
        Fragment screen = openItem(activity, "Brakes");
        assertTrue(screen instanceof BrakesProblemFragment);
        View view = screen.requireView();
        int[] wheels = {R.id.leftFront, R.id.frontRight, R.id.leftBack, R.id.rightBack};
        // ok, ok, recommended, must_replace are expected as normal, normal,
        // recommended_to_replace, replace_immediately.
        int[] buttons = {R.id.ok, R.id.ok, R.id.recommended, R.id.must_replace};
        for (int i = 0; i < 4; i++) click(view.findViewById(wheels[i]).findViewById(buttons[i]));
        click(view.findViewById(R.id.continue_button));
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        JsonObject item = item(order, "Brakes");
        assertEquals("problem", item.get("status_of_inspection_item").getAsString());
        assertEquals("brakes", item.get("problem_type").getAsString());
        JsonArray fields = item.getAsJsonArray("fields");
        // frontRight is stored as right_front, and fields come back in the order of the wheels
        // array.
        String[] names = {"left_front", "right_front", "left_back", "right_back"};
        String[] states = {"normal", "normal", "recommended_to_replace", "replace_immediately"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], fields.get(i).getAsJsonObject().get("name").getAsString());
            assertEquals(states[i], fields.get(i).getAsJsonObject().get("state").getAsString());
        }
    }

    @Test
    public void savingThroughSystemBackNeedsEveryWheelAndAFailedSaveIsShown() throws Exception {
        int order = newOrder("BRK456");
        InspectionListActivity activity = openInspection("BRK456");
        View view = openItem(activity, "Brakes").requireView();
        int[] wheels = {R.id.leftFront, R.id.frontRight, R.id.leftBack, R.id.rightBack};
        // Only the left front is rated, so three wheels have no state when saving through back.
        click(view.findViewById(wheels[0]).findViewById(R.id.ok));
        activity.getOnBackPressedDispatcher().onBackPressed();
        clickInWindows(activity.getString(R.string.save_changes));
        // A missing wheel state shows please_enter_tire_depth, and the item is still not_checked.
        assertEquals(activity.getString(R.string.please_enter_tire_depth), ShadowToast.getTextOfLatestToast());
        assertEquals("not_checked", item(order, "Brakes").get("status_of_inspection_item").getAsString());

        // Taps ok on all four wheels, the left front a second time, before the failing continue is
        // checked on this same view.
        for (int wheel : wheels) click(view.findViewById(wheel).findViewById(R.id.ok));
        continueFailsAndLowersTheUploadingFlag(activity, view);
    }

    @Test
    public void aStoredWheelWithoutAStateIsToBeRated() {
        int order = newOrder("BRK789");
        int item = item(order, "Brakes").get("id").getAsInt();
        // The problem is posted as the mechanic before the list opens; left_front has no state key
        // while the others are normal, and positions are sent as strings.
        mechanic("POST", "orders", "{\"order_id\":" + order + ",\"inspection_item_id\":" + item + ",\"status\":\"problem\",\"type\":\"brakes\","
                + "\"title\":\"Pads\",\"fields\":[{\"name\":\"left_front\",\"position\":\"0\"},{\"name\":\"right_front\",\"state\":\"normal\",\"position\":\"1\"},"
                + "{\"name\":\"left_back\",\"state\":\"normal\",\"position\":\"2\"},{\"name\":\"right_back\",\"state\":\"normal\",\"position\":\"3\"}]}");
        InspectionListActivity activity = openInspection("BRK789");
        View view = openItem(activity, "Brakes").requireView();
        // With the stored left_front unrated, continue is refused with please_enter_tire_depth
        // even though nothing was tapped.
        click(view.findViewById(R.id.continue_button));
        assertEquals(activity.getString(R.string.please_enter_tire_depth), ShadowToast.getTextOfLatestToast());
    }
}
