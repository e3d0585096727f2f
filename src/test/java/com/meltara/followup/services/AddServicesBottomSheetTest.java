/*
 * Exercises the sheets for searching and adding services, using the seeded Brakes problem. The
 * tests add a found service to the problem's tasks, remove a task, and hide a label that has no
 * colour. They also check that open sheets close when the activity is recreated, and that a failed
 * search shows a toast in the item screen's sheet and in the sheet made from BottomSheetFragment.
 * Tasks are checked by reading the stored item back from the server, in stored order.
 */
package com.meltara.followup.services;

import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.inspections.InspectionListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Services of the seeded brakes problem on DEF456 (order 2), edited on the brakes screen. */
@Config(qualifiers = "h1600dp")
public class AddServicesBottomSheetTest extends Harness {

    /**
     * Reads the task names of the Brakes item on order 2, in the order the server stores them.
     */
    private static List<String> tasks() {
        List<String> names = new ArrayList<>();
        JsonArray tasks = item(2, "Brakes").getAsJsonArray("tasks");
        for (JsonElement t : tasks) names.add(t.getAsJsonObject().get("name").getAsString());
        return names;
    }

    @Test
    public void aServiceFoundInTheSheetIsAddedToTheProblem() {
        InspectionListActivity activity = openInspection("DEF456");
        View screen = openItem(activity, "Brakes").requireView();
        Dialog sheet = searchServices(screen, "disc");
        View sheetRoot = sheet.getWindow().getDecorView();
        text(sheetRoot, "Replace brake discs");
        // The seeded task's name does not match disc, so its row leaving the sheet shows that the
        // results were filtered.
        waitUntil(() -> find(sheetRoot, "Replace front brake pads") == null);
        click(row(sheetRoot, "Replace brake discs"));
        click(sheet.findViewById(R.id.done_button));
        waitUntil(() -> tasks().contains("Replace brake discs"));
        // The sheet closes only after done, once the task is stored.
        waitUntil(() -> !sheet.isShowing());
        text(screen, "Replace brake discs");
        // The existing task stays first and the added one comes after it.
        assertEquals(List.of("Replace front brake pads", "Replace brake discs"), tasks());
    }

    @Test
    public void aServiceIsRemovedFromTheProblem() {
        InspectionListActivity activity = openInspection("DEF456");
        View screen = openItem(activity, "Brakes").requireView();
        click(inRow(screen, "Replace front brake pads", R.id.deleteBtn));
        // The seeded problem has one task, so removing it leaves the list empty.
        waitUntil(() -> tasks().isEmpty());
        waitUntil(() -> find(screen, "Replace front brake pads") == null);
    }

    @Test
    public void aServiceWhoseLabelHasNoColourIsListedWithoutTheLabel() {
        InspectionListActivity activity = openInspection("DEF456");
        View sheetRoot = searchServices(openItem(activity, "Brakes").requireView(), "storage").getWindow().getDecorView();
        text(sheetRoot, "Tyre storage");
        // The label Seasonal must not appear anywhere in the sheet.
        assertNull(find(sheetRoot, "Seasonal"));
    }

    /** The sheet that makes a new problem from an item, opened on the same screen. */
    private static Dialog problemSheet(InspectionListActivity activity, String search) {
        // Opens the sheet with an empty model and 2 as the second argument, and shows it on the
        // activity's fragment manager.
        BottomSheetFragment.newInstance(new InspectionToDoSelected(), 2).show(activity.getSupportFragmentManager(), null);
        waitUntil(() -> true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.search)).setText(search);
        // Advances the main looper by 300 ms, so the delayed work started by typing in the search
        // field runs before the sheet is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return sheet;
    }

    @Test
    public void theSheetsCloseWhenTheScreenIsRecreated() {
        InspectionListActivity activity = openInspection("DEF456");
        click(openItem(activity, "Brakes").requireView().findViewById(R.id.add_service_button));
        problemSheet(activity, "");
        activity.recreate();
        waitUntil(() -> activity.isDestroyed());
        // Each dialog shown so far, including both sheets, must be closed once the activity is
        // destroyed.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void aFailedSearchIsShownInBothSheets() {
        InspectionListActivity activity = openInspection("DEF456");
        View screen = openItem(activity, "Brakes").requireView();
        // Only the REST server is stopped, so every search from here on fails.
        standIns.rest.stop();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.trouble_connecting_to_internet);
        searchServices(screen, "disc");
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first toast, so the second wait can only end on a toast raised by the other
        // sheet.
        ShadowToast.reset();
        problemSheet(activity, "disc");
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }
}
