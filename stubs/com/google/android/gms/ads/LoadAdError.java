/*
 * Stand-in for the ad SDK (play-services-ads), which no registry here serves. It only lets the
 * app's code compile and run: it shows no ads and makes no network calls.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
