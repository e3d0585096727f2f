/*
 * Opens the ABC123 list and passes its pusher to subscribed before anything changes. It waits for
 * the ok counter to read 1, then posts an ok status for Brakes as the mechanic. It then waits for
 * the same TextView to read 2, with no reload of the screen.
 */
package com.meltara.followup.inspections.fragment;

import static com.meltara.followup.homepage.overview.all.LiveUpdatesTest.subscribed;
import static com.meltara.followup.homepage.overview.all.OtherParty.mechanic;
import static com.meltara.followup.inspections.Screens.*;

import android.widget.TextView;

import com.meltara.followup.Harness;
import com.meltara.followup.R;

import org.junit.Test;

/** On an open inspection list, a second client's change to the order shows without a reload. */
public class InspectionListLiveUpdatesTest extends Harness {

    @Test
    public void aSecondClientsChangeShowsOnTheOpenList() {
        InspectionListFragment list = (InspectionListFragment) shown(openInspection("ABC123"), R.id.inspection_list_fragment);
        subscribed(list.pusher);
        TextView ok = list.requireView().findViewById(R.id.ok_text);
        waitUntil(() -> ok.getText().toString().equals("1"));
        // The post names the item id read from order 1, so it changes the very order the open list
        // shows.
        mechanic("POST", "orders", "{\"order_id\":1,\"inspection_item_id\":" + item(1, "Brakes").get("id") + ",\"status\":\"ok\"}");
        waitUntil(() -> ok.getText().toString().equals("2"));
    }
}
