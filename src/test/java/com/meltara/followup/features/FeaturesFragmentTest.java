/*
 * Builds FeaturesFragment as an activity through Robolectric and checks that the pager adapter and
 * the tab layout both report two pages. It then checks that continue starts an activity whose data
 * is the market details URI for the app's package.
 */
package com.meltara.followup.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltara.followup.Harness;
import com.meltara.followup.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "what's new" screen, started by an intent. */
public class FeaturesFragmentTest extends Harness {

    @Test
    public void whatsNewShowsTwoPagesAndOpensTheStorePage() {
        FeaturesFragment screen = Robolectric.buildActivity(FeaturesFragment.class).setup().get();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabCount());
        screen.findViewById(R.id.continue_button).performClick();
        assertEquals("market://details?id=com.meltara.followup", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
