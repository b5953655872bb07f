/*
 * Drives the interstitial flow end to end under Robolectric. After setup the ad must report
 * loaded, and a single back press must both use the ad up and finish the activity through the
 * listener's dismissal handling.
 */
package com.skt.techDownloader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllSupportedAppsTest {

    @Test
    public void backShowsTheAdWhoseDismissalFinishes() {
        AllSupportedApps activity = Robolectric.buildActivity(AllSupportedApps.class).setup().get();
        assertTrue(activity.interstitialAd.isAdLoaded());
        activity.onBackPressed();
        assertFalse(activity.interstitialAd.isAdLoaded());
        assertTrue(activity.isFinishing());
    }
}
