/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it never has an ad. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Width and height are discarded here; the SDK's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
