/*
 * Exercises the screen for describing a general problem on an inspection item, driving it through
 * the shared Screens helpers and then reading the stored item back from the server as JSON. Each
 * test opens an inspection by plate, opens one item and edits, deletes or adds services. It waits
 * until the inspection list is shown again, which marks the save as finished, before checking the
 * stored status, title, description, tasks and fields. Two tests read the fragment's Pusher client
 * to check that live updates reach the screen and that pausing and resuming it swaps the
 * connection.
 */
package com.meltara.followup.inspections.problem;

import static com.meltara.followup.homepage.overview.all.LiveUpdatesTest.subscribed;
import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.inspections.InspectionListActivity;
import com.meltara.followup.inspections.fragment.InspectionListFragment;
import com.pusher.client.Pusher;
import com.pusher.client.connection.ConnectionState;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Runs on a 1600dp-tall screen configuration.
 */
@Config(qualifiers = "h1600dp")
public class DescribeProblemFragmentTest extends Harness {

    /**
     * Replaces the whole text of the EditText with the given id inside the screen; a view with
     * that id that is not an EditText throws ClassCastException.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aGenericProblemIsCreatedWithoutTypeOrMeasurements() {
        // Creates a fresh order so that the stored item starts without any problem data, and keeps
        // its id for reading the item back later.
        int order = newOrder("GEN123");
        InspectionListActivity activity = openInspection("GEN123");
        Fragment screen = openItem(activity, "Lights");
        assertTrue(screen instanceof DescribeProblemFragment);
        type(screen.requireView(), R.id.problem_name, "Broken bulb");
        type(screen.requireView(), R.id.describe_problem, "Left low beam is out");
        click(screen.requireView().findViewById(R.id.continue_button));
        // Waits for the list to come back, which happens only after the save, so the item is read
        // once the save has finished.
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        JsonObject item = item(order, "Lights");
        assertEquals("problem", item.get("status_of_inspection_item").getAsString());
        assertEquals("Broken bulb", item.get("title").getAsString());
        assertEquals("Left low beam is out", item.get("description").getAsString());
        // A general problem must leave out the problem_type key entirely and store an empty fields
        // array.
        assertFalse(item.has("problem_type"));
        assertEquals(0, item.getAsJsonArray("fields").size());
    }

    @Test
    public void editingAProblemUpdatesItsText() {
        // Uses the seeded ABC123 inspection, which is order 1, where Wipers and washers already
        // holds a problem titled Worn wiper blades with one task.
        InspectionListActivity activity = openInspection("ABC123");
        View screen = openItem(activity, "Wipers and washers").requireView();
        assertEquals("Worn wiper blades", ((EditText) screen.findViewById(R.id.problem_name)).getText().toString());
        type(screen, R.id.describe_problem, "Both blades streak");
        click(screen.findViewById(R.id.continue_button));
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        JsonObject item = item(1, "Wipers and washers");
        assertEquals("Both blades streak", item.get("description").getAsString());
        assertEquals("Worn wiper blades", item.get("title").getAsString());
        // Editing only the description must keep the title and the single existing task.
        assertEquals(1, item.getAsJsonArray("tasks").size());
    }

    @Test
    public void deletingAProblemResetsTheItem() {
        InspectionListActivity activity = openInspection("ABC123");
        View screen = openItem(activity, "Wipers and washers").requireView();
        click(screen.findViewById(R.id.deleteBtn));
        // Deleting takes two confirmations, first the delete entry and then yes, each clicked in
        // whatever window shows it.
        clickInWindows(activity.getString(R.string.delete_inspection));
        clickInWindows(activity.getString(R.string.yes));
        waitUntil(() -> shown(activity, R.id.inspection_list_fragment) instanceof InspectionListFragment);
        JsonObject item = item(1, "Wipers and washers");
        // After a delete the item is back to not_checked, with no tasks and no files.
        assertEquals("not_checked", item.get("status_of_inspection_item").getAsString());
        assertEquals(0, item.getAsJsonArray("tasks").size());
        assertEquals(0, item.getAsJsonArray("files").size());
    }

    @Test
    public void servicesAddedWhileEditingShowOnceAndCanBeRemovedAgain() {
        InspectionListActivity activity = openInspection("ABC123");
        // Cast to the concrete fragment so that its pusher field can be reached.
        DescribeProblemFragment problem = (DescribeProblemFragment) openItem(activity, "Wipers and washers");
        View screen = problem.requireView();
        RecyclerView services = screen.findViewById(R.id.recyclerViewServices);
        subscribed(problem.pusher);
        Dialog sheet = searchServices(screen, "replace");
        View sheetRoot = sheet.getWindow().getDecorView();
        text(sheetRoot, "Replace headlight bulb");
        click(row(sheetRoot, "Replace headlight bulb"));
        click(row(sheetRoot, "Replace brake discs"));
        click(sheet.findViewById(R.id.done_button));
        // The item held one task, and two services were picked, so the stored count reaches 1 + 2
        // = 3.
        waitUntil(() -> item(1, "Wipers and washers").getAsJsonArray("tasks").size() == 3);
        // the stand-in publishes the order's update; the screen reloads the stored services
        long settled = System.currentTimeMillis() + 1500;
        // Waits through 1.5 seconds of wall-clock time, so the adapter is counted after the reload
        // and not before it.
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(3, services.getAdapter().getItemCount());
        click(inRow(screen, "Replace headlight bulb", R.id.deleteBtn));
        // Deleting one of the three services leaves 2 stored tasks, and the removed name must no
        // longer appear anywhere in the item's JSON.
        waitUntil(() -> item(1, "Wipers and washers").getAsJsonArray("tasks").size() == 2);
        assertFalse(item(1, "Wipers and washers").toString().contains("Replace headlight bulb"));
        waitUntil(() -> services.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aPausedScreenClosesItsLiveConnectionAndOpensANewOneOnResume() {
        InspectionListActivity activity = openInspection("ABC123");
        DescribeProblemFragment problem = (DescribeProblemFragment) openItem(activity, "Wipers and washers");
        Pusher first = problem.pusher;
        subscribed(first);
        // Lowering the maximum lifecycle to STARTED pauses the fragment and raising it to RESUMED
        // resumes it; commitNow applies each step at once, in that order.
        for (Lifecycle.State state : new Lifecycle.State[]{Lifecycle.State.STARTED, Lifecycle.State.RESUMED})
            problem.getParentFragmentManager().beginTransaction().setMaxLifecycle(problem, state).commitNow();
        // After the resume, problem.pusher holds the client created on resume, which is checked
        // here instead of the first one.
        subscribed(problem.pusher);
        // The client from before the pause must end up DISCONNECTED.
        waitUntil(() -> first.getConnection().getState() == ConnectionState.DISCONNECTED);
    }
}
