/*
 * Listens to an interstitial ad for the AllSupportedApps activity and finishes that activity once
 * the ad is dismissed. All other ad events are ignored.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.skt.techDownloader.AllSupportedApps;

public class AllAppsAdListener implements InterstitialAdListener {
    public final AllSupportedApps apps;
    public AllAppsAdListener(AllSupportedApps apps) {
        this.apps = apps;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // An ad that fails to load never calls this method, so in that case this listener never
        // finishes the activity.
        AllAppsAdListener.this.apps.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
