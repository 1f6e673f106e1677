// Stand-in for Yandex Mobile Ads SDK (com.yandex.android:mobileads): AdRequestError.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    /** The real SDK's Code.NO_FILL. */
    private static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The one answer this stand-in gives to every load. */
    public static AdRequestError noAd() {
        return new AdRequestError(NO_FILL, "No ad to show (ads stand-in).");
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AdRequestError{code=" + code + ", description=" + description + "}";
    }
}
