/*
 * Wraps a Yandex Mobile Ads interstitial in a process-wide singleton that loads and shows one ad
 * at a time and reports each outcome through a CompletableFuture. Callers must call initialize
 * with an Activity first, because it stores the activity and builds the loader. Without it, loadAd
 * completes false at once and showAd reports failure. loadAd stores the loaded ad in a shared
 * field that showAd reads. When a shown ad is dismissed, that field is cleared and a fresh load
 * starts so a later showAd can find an ad.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.concurrent.CompletableFuture;

public class InterstitialAdManager {
    
    /**
     * Created by the first getInstance call and then returned to every later caller.
     */
    private static InterstitialAdManager instance;
    /**
     * Holds the most recently loaded ad. It is null until a load succeeds and null again after the
     * ad is dismissed, and showAd checks it before showing.
     */
    private InterstitialAd interstitialAd = null;
    private InterstitialAdLoader adLoader = null;
    /**
     * The Activity the ad is shown on; only initialize sets it.
     */
    private Activity activity;
    
    private InterstitialAdManager() {}
    
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }
    
    /**
     * Must run before loadAd and showAd. Calling it again replaces both the activity and the
     * loader.
     */
    public void initialize(Activity activity) {
        this.activity = activity;
        this.adLoader = new InterstitialAdLoader(activity);
    }
    
    /**
     * Completes true when the loader reports a loaded ad, and false on a load error or when
     * initialize has not run. The result arrives later through the listener, not from this method.
     */
    public CompletableFuture<Boolean> loadAd() {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        
        if (adLoader != null) {
            // Each call installs a new listener bound to this call's future, replacing the one set
            // by any earlier call.
            adLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(InterstitialAd loadedInterstitialAd) {
                    interstitialAd = loadedInterstitialAd;
                    Log.e("reklam", "YandexAdManager reklam onloaded");
                    future.complete(true);
                }
                
                @Override
                public void onAdFailedToLoad(AdRequestError error) {
                    Log.e("reklam", "YandexAdManager reklam onadfailedtoload: " + error.getDescription());
                    future.complete(false);
                }
            });
            
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder("YOUR_AD_UNIT_ID").build();
            adLoader.loadAd(adRequestConfiguration);
        } else {
            future.complete(false);
        }
        
        return future;
    }
    
    /**
     * Completes with SHOWN once the ad appears. It completes FAILED when show reports an error or
     * throws, or when no ad or activity is available. Dismissal does not complete the future.
     */
    public CompletableFuture<AdResult> showAd() {
        CompletableFuture<AdResult> future = new CompletableFuture<>();
        
        if (interstitialAd != null && activity != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                    Log.e("reklam", "YandexAdManager reklam g" + "\u00c3" + "\u00b6" + "sterildi");
                    future.complete(new AdResult(true, "Reklam g" + "\u00c3" + "\u00b6" + "sterildi", AdResult.AdResultStatus.SHOWN));
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    Log.e("reklam", "YandexAdManager reklam g" + "\u00c3" + "\u00b6" + "sterilemedi: " + adError.getDescription());
                    future.complete(new AdResult(false, adError.getDescription(), AdResult.AdResultStatus.FAILED));
                }

                @Override
                public void onAdDismissed() {
                    Log.e("reklam", "YandexAdManager reklam kapat" + "\u00c4" + "\u00b1" + "ld" + "\u00c4" + "\u00b1");
                    // Clears the listener and the stored ad so a dismissed ad is not shown twice.
                    // loadAd then fetches a replacement, and its future is not awaited.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                    loadAd();
                }

                @Override
                public void onAdClicked() {
                    Log.e("reklam", "YandexAdManager reklama t" + "\u00c4" + "\u00b1" + "kland" + "\u00c4" + "\u00b1");
                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {

                }
            });
            
            // An exception thrown by show becomes a FAILED result instead of propagating to the
            // caller.
            try {
                interstitialAd.show(activity);
            } catch (Exception e) {
                future.complete(new AdResult(false, "Reklam g" + "\u00c3" + "\u00b6" + "sterilirken hata: " + e.getMessage(), AdResult.AdResultStatus.FAILED));
            }
        } else {
            Log.e("reklam", "YandexAdManager reklam g" + "\u00c3" + "\u00b6" + "sterilemiyor - reklam y" + "\u00c3" + "\u00bc" + "klenmemi" + "\u00c5" + "\u0178");
            future.complete(new AdResult(false, "Reklam y" + "\u00c3" + "\u00bc" + "klenmemi" + "\u00c5" + "\u0178", AdResult.AdResultStatus.FAILED));
        }
        
        return future;
    }

    /**
     * Immutable outcome of a showAd call: a success flag, a message and a status.
     */
    public static class AdResult {
        private final boolean success;
        private final String message;
        private final AdResultStatus status;

        public AdResult(boolean success, String message, AdResultStatus status) {
            this.success = success;
            this.message = message;
            this.status = status;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public AdResultStatus getStatus() {
            return status;
        }

        public enum AdResultStatus {
            SHOWN, DISMISSED, CLICKED, FAILED
        }
    }
}
