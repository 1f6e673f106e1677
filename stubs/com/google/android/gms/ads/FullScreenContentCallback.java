// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): FullScreenContentCallback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
