// Stand-in for Yandex Mobile Ads SDK (com.yandex.android:mobileads): InterstitialAdLoader.
// No interstitial ever loads: loadAd answers onAdFailedToLoad (no fill), posted to the main looper.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAdLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    /** The listener is read when the answer is delivered. */
    public void loadAd(AdRequestConfiguration adRequestConfiguration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequestError.noAd());
                }
            }
        });
    }
}
