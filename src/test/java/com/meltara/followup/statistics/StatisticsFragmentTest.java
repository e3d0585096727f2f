/*
 * Signs in, switches the bottom navigation to the statistics screen and checks its figures against
 * the seeded orders. It checks the overall sent and accepted counts first. It then picks the year
 * period and checks the sent count and accepted label for this year, as the statistics endpoint
 * itself reports them.
 */
package com.meltara.followup.statistics;

import static com.meltara.followup.inspections.Screens.click;
import static com.meltara.followup.inspections.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.meltara.followup.Harness;
import com.meltara.followup.R;
import com.meltara.followup.homepage.HomepageActivity;
import com.meltara.followup.homepage.overview.all.OtherParty;
import com.meltara.followup.inspections.Screens;

import org.junit.Test;

import standin.RestServer;

/** The employee's statistics as the stand-in counts them from its orders. */
public class StatisticsFragmentTest extends Harness {

    /**
     * Reads the text of the TextView with the given id under root; a view of any other type fails
     * the cast.
     */
    private static String shows(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsShowTheStoresNumbersForEachPeriod() {
        HomepageActivity home = Screens.signIn();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.statisticsFragment);
        View root = shown(home, R.id.home_fragment).getView();
        // of the seeded user's orders six were sent to the customer and four accepted
        waitUntil(() -> shows(root, R.id.total_num).equals("6") && shows(root, R.id.accepted_num).equals("4"));
        click(root.findViewById(R.id.year_button));
        // The yearly figures are fetched over HTTP with a fresh login token rather than fixed in
        // the test. The seeded orders were created between hours and weeks before the server
        // started, so how many fall in this year depends on the run date.
        String token = OtherParty.call("POST", "api/login", null, "{\"email\":\"" + RestServer.EMAIL + "\",\"password\":\""
                + RestServer.PASSWORD + "\"}").get("access_token").getAsString();
        JsonObject year = OtherParty.call("GET", "api/" + RestServer.COMPANY + "/v1/statistics/employee?filter=this_year",
                token, null).getAsJsonObject("statistic_employee");
        int sent = year.get("sent").getAsInt(), accepted = year.get("accepted").getAsInt();
        // Builds the label the screen is expected to show. For example, 6 sent and 4 accepted give
        // "4 (66%)", because 400 / 6 truncates to 66. With none accepted the label is "0%" and
        // nothing is divided, so zero sent cannot throw.
        String percent = accepted == 0 ? "0%" : accepted + " (" + accepted * 100 / sent + "%)";
        waitUntil(() -> shows(root, R.id.sent_statistics).equals(String.valueOf(sent))
                && shows(root, R.id.accepted_statistics).equals(percent));
    }
}
