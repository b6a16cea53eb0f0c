/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only the
 * members this app calls; no network, no ads shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner's place in the layout; loadAd loads nothing and destroy frees nothing. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit ID and size are dropped here, while the SDK stores them.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
