/*
 * Attaches a TextWatcher whose afterTextChanged cancels the previously scheduled report and
 * schedules a new one after the delay. Only the last edit in a quiet period reaches the callback.
 */
package com.meltara.followup.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Reports the text of an EditText once it has not changed for the given delay, on the main thread.
 */
public class EditTextDebounce {
    private final EditText editText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The report scheduled by the latest edit, kept so that the next edit can cancel it.
     */
    private Runnable pending;

    public interface DebounceCallback {
        void onFinished(String text);
    }

    private EditTextDebounce(EditText editText) {
        this.editText = editText;
    }

    public static EditTextDebounce create(EditText editText) {
        return new EditTextDebounce(editText);
    }

    /**
     * Each call adds another listener to the EditText.
     */
    public void watch(DebounceCallback callback, int delayMillis) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a 500 ms delay, typing "a" at 0 ms schedules a report for 500 ms. Typing
                // "b" at 100 ms cancels it and schedules one for 600 ms, so the callback runs
                // once, with "ab".
                handler.removeCallbacks(pending);
                // The Editable is read when the runnable runs, not when it is made, so the
                // callback sees the text as it is when the timer fires.
                pending = () -> callback.onFinished(s.toString());
                handler.postDelayed(pending, delayMillis);
            }
        });
    }
}
