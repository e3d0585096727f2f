/*
 * Signs in through Screens and drives the HomepageActivity overview against RestServer. The tests
 * cover paging, refresh, search, status filters, the new-order sheet and logout. rows counts
 * adapter items, overview waits for the first page, and nextPage scrolls to the bottom to load the
 * second page. later moves the main looper's clock past the screen's delayed reloads, and refresh
 * is triggered by calling SwipeRefreshLayout's private listener through reflection.
 */
package com.meltara.followup.homepage;

import static com.meltara.followup.inspections.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.data.local.repository.FiltersRepository;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionOrdersModel;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.meltara.followup.inspections.InspectionListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The order overview, its search and filters, the new-order sheet and opening an order. */
public class HomepageActivityTest extends Harness {

    /**
     * Reads the adapter count rather than visible children, so rows laid out off screen count too.
     */
    private static int rows(HomepageActivity home) {
        return ((RecyclerView) home.findViewById(R.id.items)).getAdapter().getItemCount();
    }

    private static HomepageActivity overview() {
        HomepageActivity home = signIn();
        waitUntil(() -> rows(home) > 0);
        return home;
    }

    /**
     * Runs the main-looper tasks posted within the next millis; the search and filter reloads are
     * posted with a delay and would not run otherwise.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Scrolls the overview to its end, where the next page is loaded. */
    private static void nextPage(HomepageActivity home) {
        NestedScrollView scroll = home.findViewById(R.id.nested_scroll_view);
        // Scrolls to content height minus viewport height, the bottom; e.g. 3000 and 1600 give
        // 1400. Then 9 rows are expected: the first page's 7 plus 2 from the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitUntil(() -> rows(home) == 9);
    }

    @Test
    public void theOverviewListsTheOrdersPageByPageAndRefreshes() throws Exception {
        HomepageActivity home = overview();
        assertEquals(7, rows(home));
        text(home.getWindow().getDecorView(), "ABC123");
        nextPage(home);
        // a refresh starts again from the first page instead of appending the current one again
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_to_refresh);
        // Reads the listener the screen registered and calls onRefresh, the same path a user's
        // swipe takes.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Back to 7 rows, not 9 or 16, so the refresh replaced the list with the first page.
        waitUntil(() -> rows(home) == 7);
    }

    @Test
    public void aRefreshWithoutAConnectionKeepsTheUserSignedIn() throws Exception {
        HomepageActivity home = overview();
        // Only the REST server is stopped; the refresh must show the connection toast, leave the
        // activity open and keep the stored user.
        standIns.rest.stop();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_to_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> home.getString(R.string.trouble_connecting_to_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.isFinishing());
        assertNotNull(UserRepository.getInstance(RuntimeEnvironment.getApplication()).getFirstUser());
    }

    @Test
    public void aSearchNarrowsTheOrdersAlsoAfterPaging() {
        HomepageActivity home = overview();
        nextPage(home);
        ((EditText) home.findViewById(R.id.search)).setText("def4");
        // 1100 ms passes so the delayed search runs; lowercase "def4" still narrows the list to
        // the one DEF456 row.
        later(1100);
        waitUntil(() -> rows(home) == 1);
        text(home.getWindow().getDecorView(), "DEF456");
    }

    @Test
    public void aStatusFilterNarrowsTheOrdersAndItsChipRemovesIt() {
        HomepageActivity home = overview();
        click(home.findViewById(R.id.filter_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(text(sheet.getWindow().getDecorView(), home.getString(R.string.draft)));
        click(sheet.findViewById(R.id.done_button));
        // the choice is stored during the 800 ms the overview waits before it reads the store again
        waitUntil(() -> FiltersRepository.getInstance(RuntimeEnvironment.getApplication()).getAllFilters() != null);
        // 900 ms moves the clock past the reload delay; two draft orders then remain.
        later(900);
        waitUntil(() -> rows(home) == 2);
        // The chip's delete button removes the filter: all 7 rows return and the filter store
        // reads null again.
        click(inRow(home, home.getString(R.string.draft), R.id.delete_button));
        waitUntil(() -> rows(home) == 7
                && FiltersRepository.getInstance(RuntimeEnvironment.getApplication()).getAllFilters() == null);
    }

    @Test
    public void canceledOrdersShowOnlyUnderTheirOwnFilter() {
        HomepageActivity home = overview();
        View root = home.getWindow().getDecorView();
        // YZA567 is canceled and absent without a filter; with the cancel filter it is the only
        // row.
        assertNull(find(root, "YZA567"));
        click(home.findViewById(R.id.filter_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(text(sheet.getWindow().getDecorView(), home.getString(R.string.cancel_status)));
        click(sheet.findViewById(R.id.done_button));
        waitUntil(() -> FiltersRepository.getInstance(RuntimeEnvironment.getApplication()).getAllFilters() != null);
        later(900);
        waitUntil(() -> rows(home) == 1);
        text(root, "YZA567");
    }

    @Test
    public void aNewPlateCreatesAnOrderAndOpensItsInspectionList() {
        HomepageActivity home = overview();
        click(home.findViewById(R.id.add_car_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.plate_edit_text)).setText("NEW777");
        click(sheet.findViewById(R.id.done_button));
        InspectionListActivity list = next(home, InspectionListActivity.class);
        // Defaults to 0 if the extra is missing; the server's copy of the new order must carry the
        // typed plate and draft_status.
        int id = list.getIntent().getIntExtra("ORDER_ID", 0);
        assertEquals("NEW777", order(id).getAsJsonObject("car").get("plate_number").getAsString());
        assertEquals("draft_status", order(id).get("status").getAsString());
    }

    @Test
    public void aPlateTheServerRefusesShowsWhyAndCanBeSentAgain() {
        HomepageActivity home = overview();
        click(home.findViewById(R.id.add_car_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.plate_edit_text)).setText("   ");
        click(sheet.findViewById(R.id.done_button));
        waitUntil(() -> sheet.findViewById(R.id.done_button).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.request_not_successful), ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.plate_edit_text)).setText("NEW888");
        click(sheet.findViewById(R.id.done_button));
        next(home, InspectionListActivity.class);
    }

    @Test
    public void aPageWithoutAListStillTakesNewOrders() {
        // With a null second argument, a page whose data is null must not break setList, addItem
        // or addMore; the count of 1 is the single added item.
        ToDoItemAdapter adapter = new ToDoItemAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setList(new Gson().fromJson("{\"data\":null}", InspectionOrdersModel.class));
        adapter.addItem(new Gson().fromJson("{\"id\":1}", InspectionListModel.class));
        adapter.addMore(new Gson().fromJson("{\"data\":null}", InspectionOrdersModel.class));
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void anEmptyPlateIsRefused() {
        HomepageActivity home = overview();
        click(home.findViewById(R.id.add_car_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Done with nothing typed sets plate_number_required on the field and starts no activity.
        click(sheet.findViewById(R.id.done_button));
        assertEquals(home.getString(R.string.plate_number_required),
                ((EditText) sheet.findViewById(R.id.plate_edit_text)).getError().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anOrderOpensItsInspectionListOrItsDetailsByStatus() {
        HomepageActivity home = overview();
        // Which screen opens depends on status: ABC123 starts InspectionListActivity, while MNO345
        // moves the nav host to detailsFragment.
        click(row(home, "ABC123"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(InspectionListActivity.class.getName(), started.getComponent().getClassName());
        click(row(home, "MNO345"));
        assertEquals(R.id.detailsFragment,
                Navigation.findNavController(home, R.id.home_fragment).getCurrentDestination().getId());
    }

    @Test
    public void theQuickLogoutForgetsTheUser() {
        HomepageActivity home = overview();
        // Logout finishes the activity at once; the stored user is removed later, hence the wait.
        click(home.findViewById(R.id.logout_button));
        assertTrue(home.isFinishing());
        waitUntil(() -> UserRepository.getInstance(RuntimeEnvironment.getApplication()).getFirstUser() == null);
    }
}
