package com.meltara.followup.services;

import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.inspections.InspectionListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Services of the seeded brakes problem on DEF456 (order 2), edited on the brakes screen. */
@Config(qualifiers = "h1600dp")
public class AddServicesBottomSheetTest extends Harness {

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
        waitUntil(() -> find(sheetRoot, "Replace front brake pads") == null);
        click(row(sheetRoot, "Replace brake discs"));
        click(sheet.findViewById(R.id.done_button));
        waitUntil(() -> tasks().contains("Replace brake discs"));
        waitUntil(() -> !sheet.isShowing());
        text(screen, "Replace brake discs");
        assertEquals(List.of("Replace front brake pads", "Replace brake discs"), tasks());
    }

    @Test
    public void aServiceIsRemovedFromTheProblem() {
        InspectionListActivity activity = openInspection("DEF456");
        View screen = openItem(activity, "Brakes").requireView();
        click(inRow(screen, "Replace front brake pads", R.id.deleteBtn));
        waitUntil(() -> tasks().isEmpty());
        waitUntil(() -> find(screen, "Replace front brake pads") == null);
    }
}
