/*
 * Checks that a SharedPrefs instance fetched by name keeps its own file after the default instance
 * is requested, so a value written there is not visible through getInstance.
 */
package com.hzy.tvmao.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Test
    public void aKeyedStoreKeepsItsFileWhenTheDefaultOneIsAskedFor() {
        SharedPrefs guide = SharedPrefs.getInstanceFor("USERGUIDE_CONFIG");
        // getInstance is called between fetching the keyed store and writing to it, so the write
        // proves that fetching the default did not redirect the keyed instance.
        SharedPrefs.getInstance();
        guide.putBoolean("shown", true);
        assertTrue(SharedPrefs.getInstanceFor("USERGUIDE_CONFIG").getBoolean("shown", false));
        assertFalse(SharedPrefs.getInstance().getBoolean("shown", false));
    }
}
