// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): LoadAdError.
package com.google.android.gms.ads;

/**
 * Does not extend AdError, unlike the SDK's.
 */
public class LoadAdError {
    /** The real SDK's ERROR_CODE_NO_FILL. */
    static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The one answer this stand-in gives to every load. */
    public static LoadAdError noAd() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show (ads stand-in).");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
