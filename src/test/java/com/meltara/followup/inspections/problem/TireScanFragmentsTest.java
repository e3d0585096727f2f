/*
 * Exercises the tread scan and Hunter scan tire screens, which open on items whose depths are
 * already measured. The describe helper opens the item, checks the screen class and the prefilled
 * left front depth, then sets a title and saves. After that it checks the four stored depths in
 * wheel order. openWithoutFields hands the list fragment a model built by hand, with fields null
 * and only the four referent fields, so a screen can be opened on an item that has no
 * measurements.
 */
package com.meltara.followup.inspections.problem;

import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionFields;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.inspections.InspectionListActivity;
import com.meltara.followup.inspections.fragment.InspectionListFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Tread and hunt tire scans arrive measured ("information"), so their screens open to describe them. */
@Config(qualifiers = "h1600dp")
public class TireScanFragmentsTest extends Harness {

    /**
     * depths must hold at least four values, in the order left front, right front, left back,
     * right back.
     */
    private static void describe(String name, Class<?> screenType, double... depths) {
        int order = newOrder("SCN123");
        InspectionListActivity activity = openInspection("SCN123");
        Fragment screen = openItem(activity, name);
        assertTrue(screenType.isInstance(screen));
        View view = screen.requireView();
        // The prefilled text is String.valueOf of the double, so 6.4 is expected as "6.4"; a whole
        // depth such as 6 would be expected as "6.0".
        assertEquals(String.valueOf(depths[0]), ((EditText) view.findViewById(R.id.leftFront).findViewById(R.id.value)).getText().toString());
        ((EditText) view.findViewById(R.id.problem_name)).setText("Rear tires worn");
        click(view.findViewById(R.id.continue_button));
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        JsonObject item = item(order, name);
        assertEquals("Rear tires worn", item.get("title").getAsString());
        JsonArray fields = item.getAsJsonArray("fields");
        for (int i = 0; i < 4; i++) {
            assertEquals(depths[i], fields.get(i).getAsJsonObject().get("value").getAsDouble(), 0.001);
            // Every stored field is expected to carry the summer type.
            assertEquals("summer", fields.get(i).getAsJsonObject().get("type").getAsString());
        }
    }

    @Test
    public void aTreadTireScanIsDescribed() {
        describe("Tread depth scan", TreadTireFragment.class, 6.4, 6.1, 3.2, 2.6);
    }

    @Test
    public void aHuntTireScanIsDescribed() {
        describe("Tire scan (Hunter)", HuntTireFragment.class, 6.3, 6.2, 3.1, 2.5);
    }

    @Test
    public void aHuntTireItemWithoutFieldsOpensOnItsReferentFields() {
        openWithoutFields(newOrder("SCN456"), "SCN456", "Tire scan (Hunter)", "hunt_tire", "information", HuntTireFragment.class);
    }

    @Test
    public void aFailedHuntTireSaveIsShownAndLowersTheUploadingFlag() throws Exception {
        newOrder("SCN789");
        InspectionListActivity activity = openInspection("SCN789");
        View view = openItem(activity, "Tire scan (Hunter)").requireView();
        continueFailsAndLowersTheUploadingFlag(activity, view);
    }

    @Test
    public void aTreadTireItemWithoutFieldsOpensOnItsReferentFieldsAndSystemBackNeedsEveryDepth() {
        int order = newOrder("SCN321");
        InspectionListActivity activity = openWithoutFields(order, "SCN321", "Tread depth scan", "tread_tire", "not_checked", TreadTireFragment.class);
        // The services search is opened on the tire screen, which the list container is showing at
        // this point.
        Dialog sheet = searchServices(shown(activity, R.id.inspection_list_fragment).requireView(), "disc");
        click(row(sheet.getWindow().getDecorView(), "Replace brake discs"));
        click(sheet.findViewById(R.id.done_button));
        // Back with save changes must run the depth check, and it fails because the four referent
        // fields are given no depths.
        activity.getOnBackPressedDispatcher().onBackPressed();
        clickInWindows(activity.getString(R.string.save_changes));
        assertEquals(activity.getString(R.string.please_enter_tire_depth), ShadowToast.getTextOfLatestToast());
        // The model was built with status not_checked, but the stored item keeps its own status,
        // information, since nothing was saved.
        assertEquals("information", item(order, "Tread depth scan").get("status_of_inspection_item").getAsString());
    }

    @Test
    public void aFailedTreadTireSaveIsShownAndLowersTheUploadingFlag() throws Exception {
        newOrder("SCN654");
        InspectionListActivity activity = openInspection("SCN654");
        View view = openItem(activity, "Tread depth scan").requireView();
        continueFailsAndLowersTheUploadingFlag(activity, view);
    }

    /** Opens the order's item as the list does, but with no fields, only the four referent fields. */
    private static InspectionListActivity openWithoutFields(int order, String plate, String name, String type, String status, Class<?> screen) {
        InspectionListActivity activity = openInspection(plate);
        text(activity.getWindow().getDecorView(), name);
        InspectionToDoSelected model = new InspectionToDoSelected();
        // Only the id comes from the stored item; every other value is set here, so the screen
        // sees exactly this name, type and status.
        model.id = item(order, name).get("id").getAsInt();
        model.name = name;
        model.type = type;
        model.status_of_inspection_item = status;
        model.fields = null;
        for (String wheel : new String[]{"left_front", "right_front", "left_back", "right_back"})
            model.referent_fields.add(new InspectionFields(wheel, "", "0"));
        ((InspectionListFragment) shown(activity, R.id.inspection_list_fragment)).onItemClicked(model);
        waitUntil(() -> screen.isInstance(shown(activity, R.id.inspection_list_fragment)));
        return activity;
    }
}
