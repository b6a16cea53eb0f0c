/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only the
 * members this app calls; no network, no ads shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores width; the SDK sizes the banner from it.
        return new AdSize();
    }
}
