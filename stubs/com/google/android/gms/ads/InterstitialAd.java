/*
 * Stand-in for the ad SDK (play-services-ads), which no registry here serves. It only lets the
 * app's code compile and run: it shows no ads and makes no network calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * No ad server answers here: a load request stays pending (isLoading() turns true), nothing is ever
 * loaded, so isLoaded() stays false and show() has nothing to show.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
