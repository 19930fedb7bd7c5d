/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it never has an ad. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
