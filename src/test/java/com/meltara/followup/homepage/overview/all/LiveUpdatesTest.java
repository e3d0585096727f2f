package com.meltara.followup.homepage.overview.all;

import static com.meltara.followup.homepage.overview.all.OtherParty.call;
import static com.meltara.followup.homepage.overview.all.OtherParty.mechanic;
import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.homepage.HomepageActivity;

import com.pusher.client.Pusher;
import com.pusher.client.channel.Channel;
import com.pusher.client.connection.ConnectionState;

import org.junit.Test;

import standin.RestServer;

/** On the overview, what others change at the server shows without any action in the app. */
public class LiveUpdatesTest extends Harness {

    /** Waits until the screen's Pusher connection has joined the company channel. */
    public static void subscribed(Pusher pusher) {
        waitUntil(() -> {
            Channel c = pusher.getChannel(RestServer.COMPANY + "-my-channel");
            return c != null && c.isSubscribed();
        });
    }

    private HomepageActivity overview() {
        HomepageActivity home = signIn();
        subscribed(((AllFragment) shown(home, R.id.home_fragment)).pusher);
        text(home.getWindow().getDecorView(), "DEF456");
        return home;
    }

    private static void shows(HomepageActivity home, String plate, int id, String text) {
        waitUntil(() -> ((TextView) inRow(home, plate, id)).getText().toString().equals(text));
    }

    @Test
    public void changesByOthersUpdateTheOverviewRows() {
        HomepageActivity home = overview();
        shows(home, "DEF456", R.id.status_text, home.getString(R.string.inspection_finished_status));
        // the office sends order 2 to the customer: OrderUpdated with the full order
        call("POST", "standin/orders/2/send", null, "{}");
        shows(home, "DEF456", R.id.status_text, home.getString(R.string.sent_to_costumer_status));
        // a second client marks an item of order 1 ok: OrderUpdatedWithOrderID, the app fetches the order
        shows(home, "ABC123", R.id.acceptable_num, " 1");
        mechanic("POST", "orders", "{\"order_id\":1,\"inspection_item_id\":" + item(1, "Brakes").get("id") + ",\"status\":\"ok\"}");
        shows(home, "ABC123", R.id.acceptable_num, " 2");
    }

    @Test
    public void newOrdersByOthersShowOnTheOverview() {
        HomepageActivity home = overview();
        View root = home.getWindow().getDecorView();
        // the user has paged down to the oldest orders
        NestedScrollView scroll = home.findViewById(R.id.nested_scroll_view);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        text(root, "VWX234");
        // the office opens an order: OrderCreatedWithOrderID without an order, the list is queried again from its start
        call("POST", "standin/orders", null, "{\"plate_number\":\"NEW111\"}");
        text(root, "NEW111");
        // a second client opens one: OrderCreated with the full order, put at the top
        mechanic("POST", "orders", "{\"plate_number\":\"NEW222\",\"mileage\":\"1000\"}");
        waitUntil(() -> find(((RecyclerView) root.findViewById(R.id.items)).getChildAt(0), "NEW222") != null);
        assertNotNull(find(root, "NEW111"));
    }

    @Test
    public void theOverviewLeavesThePusherChannelWhenItCloses() {
        HomepageActivity home = signIn();
        Pusher pusher = ((AllFragment) shown(home, R.id.home_fragment)).pusher;
        subscribed(pusher);
        home.recreate();
        waitUntil(() -> pusher.getConnection().getState() == ConnectionState.DISCONNECTED);
    }
}
