// Stand-in for Yandex Mobile Ads SDK (com.yandex.android:mobileads): InterstitialAd.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
