package com.raldevel.bleHeadSetHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class BleHeadSetApplicationTest {

    @Test
    public void firstStartRecordsTheFirstRunTimeAndLeavesTheSdksForAfterConsent() {
        // A first start: nothing stored yet, no SDK started by an earlier test of this run.
        AppPrefs.prefs.edit().clear().commit();
        BleHeadSetApplication.initializedSdks = false;
        long before = System.currentTimeMillis();
        RuntimeEnvironment.getApplication().onCreate();

        Map<String, ?> stored = AppPrefs.prefs.getAll();
        assertEquals(1, stored.size());
        long firstRun = (Long) stored.values().iterator().next();
        assertTrue(firstRun >= before && firstRun <= System.currentTimeMillis());
        assertFalse(BleHeadSetApplication.initializedSdks);
    }
}
