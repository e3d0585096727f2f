/*
 * Static helpers for cancelling network calls, reading text from input widgets, and turning a
 * timestamp into a relative phrase such as "3 hours ago". getTimeAgo compares the timestamp with
 * the current clock and picks a phrase from string resources by walking duration thresholds from
 * shortest to longest.
 */
package com.meltara.followup.utils;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meltara.followup.R;

import java.util.Calendar;

import retrofit2.Call;

public class CommonUtils {
    private static final String TAG = "CommonUtils";
    public static String USER_TOKEN = "";
    public static String COMPANY_ID = "";

    public static void cancelTask(Call<?> call) {
        // Only a call that has already been executed is cancelled; null or unstarted calls are
        // left alone.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public static String getTextFromEditText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * A null group, or one with no button checked, gives an empty string; otherwise returns the
     * label of the checked button.
     */
    public static String getRadioGroupValue(RadioGroup radioGroup) {
        if (radioGroup == null) {
            Log.d(TAG, "getRadioGroupValue: radioGroup is null");
            return "";
        }

        RadioButton checkedButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        return checkedButton == null ? "" : checkedButton.getText().toString();
    }

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int WEEKS_MILLIS = 7 * DAY_MILLIS;
    /**
     * The 30L makes this long arithmetic, because 30 days is 2,592,000,000 ms, which exceeds the
     * int maximum of 2,147,483,647. The shorter units all fit in an int.
     */
    private static final long MONTHS_MILLIS = 30L * DAY_MILLIS;
    private static final long YEAR_MILLIS = 12 * MONTHS_MILLIS;


    public static String getTimeAgo(long time, Context context) {
        // Smaller values are taken as seconds and scaled to milliseconds, so 1,500,000,000 becomes
        // 1,500,000,000,000.
        if (time < 1000000000000L) {
            time = time * SECOND_MILLIS;
        }

        long now = Calendar.getInstance().getTime().getTime();
        // A time in the future, or one that is not positive after scaling, yields null, so callers
        // must handle a null result.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return context.getResources().getString(R.string.just_now);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return context.getResources().getString(R.string.a_minute_ago);
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Counts here and below use integer division, so 45.5 minutes gives "45" and 3 hours
            // 20 minutes gives "3".
            return diff / MINUTE_MILLIS + " " + context.getResources().getString(R.string.minutes_ago);
        } else if (diff < 90 * MINUTE_MILLIS) {
            return context.getResources().getString(R.string.an_hour_ago);
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " " + context.getResources().getString(R.string.hours_ago);
        } else if (diff < 48 * HOUR_MILLIS) {
            return context.getResources().getString(R.string.yesterday);
        } else if (diff < 7 * DAY_MILLIS) {
            return diff / DAY_MILLIS + " " + context.getResources().getString(R.string.days_ago);
        } else if ((diff / DAY_MILLIS) >= 7 && (diff / DAY_MILLIS) < 14) {
            return context.getResources().getString(R.string.last_week);
        } else if ((diff / DAY_MILLIS) >= 14 && (diff / DAY_MILLIS) < 30) {
            return diff / WEEKS_MILLIS + " " + context.getResources().getString(R.string.weeks_ago);
        } else if ((diff / DAY_MILLIS) >= 30 && (diff / DAY_MILLIS) < 60) {
            return context.getResources().getString(R.string.last_month);
        } else if ((diff / MONTHS_MILLIS) >= 2 && (diff / MONTHS_MILLIS) < 12) {
            return diff / MONTHS_MILLIS + " " + context.getResources().getString(R.string.months_ago);
        } else {
            // Reached from 12 months (360 days) up; 400 days gives 400 / 360 = 1 year.
            return diff / YEAR_MILLIS + " " + context.getResources().getString(R.string.years_ago);
        }

    }
}
