/*
 * Keeps one process-wide interstitial ad reached through getInstance. init stores the application
 * context and starts a load, onAdLoaded keeps the result, and showAd either shows it or calls back
 * at once. Without init no load happens, so interstitialAd stays null and every showAd call
 * completes at once.
 */
package com.SolraRio.GuiLoiYeuThuong.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows a full-screen ad between screens. An ad is shown only when one has loaded and at least
 * SHOW_INTERVAL ms have passed since "TimeShowFullBN" in preferences "DataQC" (the splash resets
 * it to 0). The callback runs when that ad closes, or at once when none is shown.
 */
public class AdManager {

    public interface AdCallback {
        void onComplete();
    }

    /**
     * One minute in ms. For example, an ad shown at time t and a call at t + 59 000 give a
     * difference under 60 000, so the ad is skipped and the callback runs.
     */
    private static final long SHOW_INTERVAL = 60 * 1000;
    private static AdManager instance;
    private Context context;
    private InterstitialAd interstitialAd;

    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        load();
    }

    private void load() {
        // Only onAdLoaded is overridden, so a failed load leaves interstitialAd null and later
        // showAd calls go straight to the callback.
        InterstitialAd.load(context, context.getString(R.string.Interstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    public void showAd(Activity activity, final AdCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("DataQC", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // With nothing stored the time reads 0, so the first call with a loaded ad always passes
        // the interval check.
        if (interstitialAd == null || now - prefs.getLong("TimeShowFullBN", 0) < SHOW_INTERVAL) {
            callback.onComplete();
            return;
        }
        // Stamped before show, so a second call within the minute, even while this ad is up, takes
        // the skip branch.
        prefs.edit().putLong("TimeShowFullBN", now).apply();
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAd = null;
                load();
                callback.onComplete();
            }
        });
        interstitialAd.show(activity);
    }
}
