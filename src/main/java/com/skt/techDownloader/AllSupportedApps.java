/*
 * Creates and starts loading one interstitial as the screen is created. It keeps the ad in a
 * public field so that back handling and tests can ask whether it is loaded.
 */
package com.skt.techDownloader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AllAppsAdListener;

import com.facebook.ads.InterstitialAd;

/**
 * Going back shows the interstitial when it is loaded; its dismissal finishes the screen through
 * AllAppsAdListener.
 */
public class AllSupportedApps extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this, getString(R.string.fbAdmobInterstitial));
        // The listener is attached before loadAd so that load and dismissal events reach it.
        interstitialAd.setAdListener(new AllAppsAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Until the ad reports loaded, back closes the screen directly without showing an ad.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }
}
