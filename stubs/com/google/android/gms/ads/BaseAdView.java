/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it never has an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot that stays empty: no banner ever loads, so onAdLoaded is never called. */
public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * The listener is dropped here, so no ad event ever reaches it; the SDK keeps it and reports
     * load, click and close events.
     */
    public void setAdListener(AdListener adListener) {
    }
}
