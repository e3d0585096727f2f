/*
 * Application subclass that sets up the Lingver locale library when the process starts, and hands
 * out one lazily created Google Analytics tracker.
 */
package com.meltara.followup;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.yariksoffice.lingver.Lingver;

public class VeCheckApplication extends Application {

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the library gets an Application that is already set up
        // before any activity is created.
        Lingver.init(this);
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     */
    public synchronized Tracker getDefaultTracker() {
        // Because the method is synchronized, concurrent first calls still create only one
        // Tracker, and every later call returns that same instance.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
