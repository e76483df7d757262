/*
 * Sets the config version through AppUtils and checks ForceUpdateUtils.checkForceUpdate against
 * each listed version, then clears the version after each test.
 */
package com.velmenix.att.util;

import static org.junit.Assert.assertEquals;

import com.velmenix.att.AppTestBase;

import org.junit.After;
import org.junit.Test;

public class ForceUpdateUtilsTest extends AppTestBase {

    @After
    public void clearConfigVersion() {
        // Setting null after each test keeps the last version set here from reaching other tests.
        AppUtils.setRootsportsVersionNumber(null);
    }

    /** The config's version against this app's 2.0.29: only a newer one, compared part by part as numbers, forces. */
    @Test
    public void onlyANewerThreePartConfigVersionForcesAnUpdate() {
        String[] newer = {"2.0.30", "2.0.100", "2.1.0", "3.0.0"};
        // 2.0.3 sorts above 2.0.29 as text but is lower as numbers, and the two-part and four-part
        // forms are expected not to force an update.
        String[] notNewer = {"2.0.29", "2.0.28", "2.0.3", "1.9.99", "1.99.0", "2.0", "2.0.30.1"};
        for (String version : newer) {
            AppUtils.setRootsportsVersionNumber(version);
            assertEquals(version, true, ForceUpdateUtils.checkForceUpdate());
        }
        for (String version : notNewer) {
            AppUtils.setRootsportsVersionNumber(version);
            assertEquals(version, false, ForceUpdateUtils.checkForceUpdate());
        }
    }
}
