/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only the
 * members this app calls; no network, no ads shown. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A blank ad: load always succeeds, show displays nothing and is dismissed at once. Like the SDK's
 * ads, one held for over an hour has expired and fails to show.
 */
public class InterstitialAd {
    private static final long EXPIRY_MILLIS = 60 * 60 * 1000;

    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenContentCallback callback;

    /** Hands a blank ad to onAdLoaded on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // Ignores every argument but the callback, and never calls onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    /** Reports the dismissal, or the failure to show, on the main thread once the caller's code has run, to the callback set by then. */
    public void show(Activity activity) {
        boolean expired = SystemClock.elapsedRealtime() - loadedAt > EXPIRY_MILLIS;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (expired) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            } else {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignored, since nothing is shown.
     */
    public void setImmersiveMode(boolean immersiveMode) {
    }
}
