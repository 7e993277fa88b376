/*
 * Checks the country picker on a first run. The list is filtered by name, and a tap stores the
 * country's code and name in shared preferences. Because is_first_in is set, the activity then
 * starts device choice and finishes itself.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalSTBChooseCountryActivityTest {

    /** Row 0 is the spacer; the filter keeps "United Kingdom" only. */
    @Test
    public void filteredCountryIsStoredAndOnTheFirstRunTheDeviceChoiceFollows() {
        Intent intent = new Intent().putExtra("is_first_in", true);
        GlobalSTBChooseCountryActivity activity = Robolectric.buildActivity(GlobalSTBChooseCountryActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.choose_country_lv);
        // Nine rows including the spacer at row 0; the filter leaves the spacer plus one match, so
        // the match sits at position 1.
        assertEquals(9, list.getAdapter().getCount());
        activity.searchEdit.setText("kingdom");
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        // Both values are read with a null default, so a missing write fails the assert instead of
        // matching a default.
        assertEquals("GB", SharedPrefs.getInstance().getString("default_country_code", null));
        assertEquals("United Kingdom", SharedPrefs.getInstance().getString("default_country_name", null));
        assertEquals(ChooseDeviceV2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
