/*
 * Checks under Robolectric that CommonUtils.getRadioGroupValue gives an empty string while nothing
 * in the group is checked, and the checked button's text once one is.
 */
package com.meltara.followup.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void aRadioGroupGivesItsCheckedLabelOrNothing() {
        RadioGroup group = new RadioGroup(RuntimeEnvironment.getApplication());
        RadioButton yes = new RadioButton(RuntimeEnvironment.getApplication());
        // RadioGroup.check selects by id, and a newly built view has no id until one is set.
        yes.setId(View.generateViewId());
        yes.setText("Yes");
        group.addView(yes);
        assertEquals("", CommonUtils.getRadioGroupValue(group));
        group.check(yes.getId());
        assertEquals("Yes", CommonUtils.getRadioGroupValue(group));
    }
}
