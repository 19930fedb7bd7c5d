/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it never has an ad. */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints the code and message as "code: message", where the SDK's toString gives a JSON
        // description of the error.
        return code + ": " + message;
    }
}
