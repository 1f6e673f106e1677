/*
 * Shows one article from the local database. onCreate opens the DAO and the settings store, sets
 * up the toolbar and a top ad slot, reads the article id and title from the launching intent, and
 * hands the DAO's cursor to displayArticle. For text of 200 characters or more, displayArticle
 * cuts the HTML with findSplitIndex into a lead part and a remainder, shown in two TextViews, and
 * starts an ad in the slot between them. Ad slots fall back in chains: a failed Ad Manager banner
 * leads to a Yandex banner, and a failed top Yandex banner leads to the AdMob banner in
 * loadFallbackAd. The back key and the toolbar home arrow both close the screen through
 * exitWithTransition.
 */
package com.calrefen.newborntracker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import app.database.BabyTrackerStore;

public class yazilar_detay extends AppCompatActivity {

    /**
     * Opened for writing in onCreate before any ad flag check or the article query uses it.
     */
    DAO dao;
    /**
     * Settings store; onCreate makes sure its database exists before the reklam setting is read
     * from it.
     */
    BabyTrackerStore settingsHelper;
    private String articleTitle;
    private String intentTitle;
    private String articleContent;
    /**
     * The lead and remainder are the two parts of fullText that displayArticle renders; the
     * remainder is empty when the text is not split.
     */
    private String leadText;
    private String remainderText;
    private String fullText;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Set from the intent's id extra and passed to getArticleCursorById.
     */
    private String articleId = "";
    private TextView titleView;
    private TextView contentView;
    private TextView remainderView;
    private BannerAdView topBannerAd;
    private FrameLayout topAdContainer;
    private FrameLayout bottomAdContainer;
    private BannerAdView bottomBannerAd;
    /**
     * Shown only for long articles while the in-text ad loads; every success and failure listener
     * in that ad chain hides it again.
     */
    TextView adPlaceholder;

    MainActivity mainActivity = new MainActivity();

    /**
     * Fills the title and body from the cursor and closes it, so callers must not reuse the
     * cursor; it must run after titleView, contentView, adPlaceholder and the toolbar are set up
     * in onCreate.
     */
    private void displayArticle(Cursor cursor) {
        String rowId = "";
        // Every row overwrites the fields, so only the last row's values are kept. With an empty
        // cursor, articleTitle stays null and rowId stays "".
        while (cursor.moveToNext()) {
            articleTitle = cursor.getString(cursor.getColumnIndex("baslik"));
            articleContent = cursor.getString(cursor.getColumnIndex("yazi_icerik"));
            rowId = cursor.getString(cursor.getColumnIndex("_id"));
            // The title comes from the intent's baslik extra, not from the row, and is set only
            // when the cursor has at least one row; String.valueOf turns a missing extra into the
            // text null.
            getSupportActionBar().setTitle(String.valueOf(intentTitle));
        }
        cursor.close();

        // İlk makale metnini al
        titleView.setText(articleTitle);
        // remainderView is looked up here rather than in onCreate, so it only holds a view once
        // this method has run.
        remainderView = findViewById(R.id.makale_metin_devami);
        // The body is fetched again by the last row's _id rather than taken from articleContent;
        // with an empty cursor the lookup gets the empty string.
        fullText = dao.getArticleById(rowId);
        // Metin 200 karakterden kısaysa tek parça gösterilir
        if(fullText.length() < 200) {
            leadText = fullText.trim();
            remainderText = "";
            // A short article renders entirely in contentView; the second view is hidden and gets
            // empty text.
            remainderView.setVisibility(View.GONE);
        } else {
            // The placeholder covers the ad slot between the two parts until one of the listeners
            // below hides it.
            adPlaceholder.setVisibility(View.VISIBLE);
            // 200 karakterlik bir ilk parça al ve karakter sayısını bul
            int splitIndex = findSplitIndex(fullText);
            // Example: in a 1000-character text whose first </p> after position 200 sits at offset
            // 150 of the tail, splitIndex is 350, so leadText is characters 0 to 349 and the
            // remainder starts with </p>. A text of exactly 200 characters is not split, yet the
            // placeholder and the ad still show.
            leadText = fullText.substring(0, splitIndex);

            // Kalan kısmı al
            remainderText = fullText.substring(splitIndex, fullText.length());

            // With the 250 banner flag on, the Ad Manager slot is tried first and the bottom
            // Yandex banner is its fallback; otherwise only the AdMob 250x slot is used, and it
            // has no fallback.
            if (dao.isBanner250AdEnabled(this)) {
                try {
                    AdManagerAdView mAdView = findViewById(R.id.adView_banner250);
                    mAdView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Reklam başarıyla yüklendi
                            adPlaceholder.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Reklam yüklenemedi, placeholder'ı gizle
                            adPlaceholder.setVisibility(View.GONE);


                            // Yandex reklamını göster
                           loadBottomBannerAd();
                        }
                    });
                } catch (Exception e) {}
            } else {
                // AdView göster
                AdView adView = findViewById(R.id.adView_banner250x);
                adView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Reklam başarıyla yüklendi
                        adPlaceholder.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Reklam yüklenemedi, placeholder'ı gizle
                        adPlaceholder.setVisibility(View.GONE);

                    }
                });

            }
        }



        // İçeriği göster
        contentView.setText(Html.fromHtml(leadText, Html.FROM_HTML_MODE_LEGACY));
        // Each part is parsed on its own by Html.fromHtml; the FROM_HTML_MODE_LEGACY flag needs
        // API 24 or later.
        remainderView.setText(Html.fromHtml(remainderText, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Shared exit for the back key and the home arrow; calling overridePendingTransition right
     * after finish sets the animations used for this closing.
     */
    private void exitWithTransition() {
        this.finish();
        this.overridePendingTransition(R.anim.pull_down_from_top, R.anim.push_up_to_top);
    }

    /**
     * Returns where to cut the text, never before position 200. It searches the part after the
     * first 200 characters for </p>, then <br><br>, then <br>, then <br />, keeping a hit only if
     * its offset is at most half the tail length; the first accepted tag wins and the cut lands at
     * the tag's start. With no accepted tag, or with text of 200 characters or fewer, it returns
     * text.length(), so nothing is split off.
     */
    private int findSplitIndex(String text) {
        int splitIndex = -1;

        if (text.length() > 200) {
            // Example: a 1000-character text gives an 800-character tail and a limit of 800 * 2 /
            // 4 = 400.
            String sub = text.substring(200, text.length());
            splitIndex = sub.indexOf("</p>");

            // A tag past the limit is rejected so that the lead does not take up most of the text;
            // a -1 from indexOf passes this check unchanged and the next tag is tried.
            if (splitIndex > sub.length() * 2 / 4)
                splitIndex = -1;

            if (splitIndex == -1) {
                splitIndex = sub.indexOf("<br><br>");
            }

            if (splitIndex > sub.length() * 2 / 4)
                splitIndex = -1;

            if (splitIndex == -1) {
                splitIndex = sub.indexOf("<br>");
            }

            if (splitIndex > sub.length() * 2 / 4)
                splitIndex = -1;

            if (splitIndex == -1) {
                splitIndex = sub.indexOf("<br />");
            }

            if (splitIndex > sub.length() * 2 / 4)
                splitIndex = -1;

            if (splitIndex == -1) {
                // No usable tag, so the cut moves to the end: 800 + 200 = 1000 for a
                // 1000-character text.
                splitIndex = sub.length();
            }

            // Shifts the offset within the tail back to a position in the full text.
            return splitIndex + 200;
        }

        return text.length();
    }

    /**
     * Üstteki Yandex banner reklamını yükler (Admob başarısız ise gösterilir)
     */
    private void loadTopBannerAd() {
        // If the layout has no top container, no Yandex request is made and the top slot stays
        // empty.
        if (topAdContainer != null) {
            // The size is computed on the first global layout, when the container has a measured
            // width.
            topAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so later layout passes neither rebuild
                            // nor reload the banner.
                            topAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            topBannerAd = findViewById(R.id.adView_top);
                            if (topBannerAd != null) {
                                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                // Example: a screen 2340 pixels high at density 2.625 rounds to
                                // 891 dp, so adH is 891 / 10 = 89 dp.
                                int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                                // Yandex Banner reklam oluştur - kapsayıcı genişliği x ekran yüksekliğinin onda biri
                                int adWidth = topAdContainer.getWidth();
                                // A width of 0 means the container has not been measured yet, so
                                // the full screen width is used instead.
                                if (adWidth == 0) {
                                    adWidth = displayMetrics.widthPixels;
                                }
                                // Example: 1080 pixels at density 2.625 round to 411 dp.
                                int adW = Math.round(adWidth / displayMetrics.density);
                                int adH= screenHeightDp/10;
                                BannerAdSize bannerAdSize = BannerAdSize.inlineSize(
                                        topBannerAd.getContext(),
                                        adW,
                                        adH
                                );
                                topBannerAd.setAdSize(bannerAdSize);
                                topBannerAd.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");

                                // Reklam yükleme listener'ı
                                topBannerAd.setBannerAdEventListener(new BannerAdEventListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        Log.d("testpage", "Banner reklam y\u00c3\u00bcklendi");
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull AdRequestError error) {
                                        Log.d("testpage", "Banner reklam y\u00c3\u00bcklenemedi: " + error.getDescription());
                                        // Reklam yüklenemezse fallback metodu çağır
                                        loadFallbackAd();
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        Log.d("testpage", "Banner reklama t\u00c4\u00b1kland\u00c4\u00b1");
                                    }

                                    @Override
                                    public void onLeftApplication() {
                                        Log.d("testpage", "Uygulamadan \u00c3\u00a7\u00c4\u00b1k\u00c4\u00b1ld\u00c4\u00b1");
                                    }

                                    @Override
                                    public void onReturnedToApplication() {
                                        Log.d("testpage", "Uygulamaya geri d\u00c3\u00b6n\u00c3\u00bcld\u00c3\u00bc");
                                    }

                                    @Override
                                    public void onImpression(@Nullable ImpressionData impressionData) {
                                        Log.d("testpage", "Banner g\u00c3\u00b6sterildi");
                                    }
                                });

                                // Reklam isteği oluştur ve yükle
                                com.yandex.mobile.ads.common.AdRequest adRequest =
                                        new com.yandex.mobile.ads.common.AdRequest.Builder().build();
                                topBannerAd.loadAd(adRequest);
                            }
                        }
                    });
        }
    }

    /**
     * Alt taraftaki Yandex banner reklamını yükler (ordinaryAdView)
     */
    private void loadBottomBannerAd() {
        // Reached only when the in-text Ad Manager banner fails. That failure listener has already
        // hidden the placeholder, so nothing here needs to hide it when the container is missing.
        if (bottomAdContainer != null) {
            bottomAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            bottomAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            bottomBannerAd = findViewById(R.id.ordinaryAdView);
                            if (bottomBannerAd != null) {
                                // Yandex Banner reklam oluştur - 300x250 (dikdörtgen banner)
                                BannerAdSize bannerAdSize = BannerAdSize.fixedSize(
                                        bottomBannerAd.getContext(),
                                        300,
                                        250  // 300x250 boyutu
                                );
                                // Unlike the top banner, this banner has a fixed 300 by 250 size
                                // that does not depend on the container.
                                bottomBannerAd.setAdSize(bannerAdSize);
                                bottomBannerAd.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");

                                // Reklam yükleme listener'ı
                                bottomBannerAd.setBannerAdEventListener(new BannerAdEventListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        Log.d("testpage", "Banner reklam y\u00c3\u00bcklendi");
                                        // Success and failure both hide the placeholder, so it
                                        // does not stay over the slot once the request has
                                        // finished.
                                        adPlaceholder.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull AdRequestError error) {
                                        Log.d("testpage", "Banner reklam y\u00c3\u00bcklenemedi: " + error.getDescription());
                                        // Bu reklam için fallback yok, placeholder'ı gizle
                                        adPlaceholder.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        Log.d("testpage", "Banner reklama t\u00c4\u00b1kland\u00c4\u00b1");
                                    }

                                    @Override
                                    public void onLeftApplication() {
                                        Log.d("testpage", "Uygulamadan \u00c3\u00a7\u00c4\u00b1k\u00c4\u00b1ld\u00c4\u00b1");
                                    }

                                    @Override
                                    public void onReturnedToApplication() {
                                        Log.d("testpage", "Uygulamaya geri d\u00c3\u00b6n\u00c3\u00bcld\u00c3\u00bc");
                                    }

                                    @Override
                                    public void onImpression(@Nullable ImpressionData impressionData) {
                                        Log.d("testpage", "Banner g\u00c3\u00b6sterildi");
                                    }
                                });

                                // Reklam isteği oluştur ve yükle
                                com.yandex.mobile.ads.common.AdRequest adRequest =
                                        new com.yandex.mobile.ads.common.AdRequest.Builder().build();
                                bottomBannerAd.loadAd(adRequest);
                            }
                        }
                    });
        }
    }

    /**
     * Admob x AdView'ını yükler (Yandex banner başarısız olduğunda da kullanılır)
     */
    private void loadFallbackAd() {
        // Reached directly from onCreate when the 100 Ad Manager flag is off, or after the top
        // Yandex banner fails. The view is made visible before loading, and no listener is set, so
        // the outcome is not tracked.
        AdView fallbackAdView = findViewById(R.id.adView_banner50x);
        fallbackAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        fallbackAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yazilar_detay);
        dao = new DAO(this);
        // The DAO is opened here because the ad flag checks and the article query below both read
        // from it.
        dao.openWritableDatabase();

        settingsHelper = new BabyTrackerStore(this);
        settingsHelper.ensureDatabase();
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        // Fill viewport stretches the scroll content to at least the screen height when the
        // article is short.
        scrollView.setFillViewport(true);


        bottomAdContainer = findViewById(R.id.bottomAdContainer);
        topAdContainer = findViewById(R.id.topAdContainer);
        // These views must be found before displayArticle runs, because it and the ad listeners
        // use them.
        adPlaceholder = findViewById(R.id.adPlaceholder);

        // İkinci reklam platformu aktifse Ad Manager göster
        if (dao.isBanner100AdEnabled(this)) {
            try {
                AdManagerAdView mAdView = findViewById(R.id.adView_banner100);
                mAdView.setVisibility(View.VISIBLE);
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Reklam yüklenemedi, Yandex reklamını göster
                        mAdView.setVisibility(View.GONE);

                        // Yandex reklamını göster
                        loadTopBannerAd();
                    }
                });
            } catch (Exception e) {}
        } else {
            // AdView göster
            loadFallbackAd();
        }
        if (dao.shouldShowInterstitial(this)) {
            Integer.parseInt(settingsHelper.getSetting("reklam"));
        }

        // Increase counter
        dao.incrementUsageCounter(this);

        // Initializing Toolbar and setting it as the actionbar
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The toolbar must become the action bar before getSupportActionBar is used here and
        // inside displayArticle.
        setSupportActionBar(toolbar);

        // Showing the back button in action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        // getStringExtra returns null when the extra is missing; articleId is passed on to the DAO
        // as it is.
        articleId = intent.getStringExtra("id");
        intentTitle = intent.getStringExtra("baslik");
        titleView =  findViewById(R.id.makale_metin_baslik);
        contentView =  findViewById(R.id.makale_metin);
        // Runs last, once every view, the toolbar and the extras it depends on are in place.
        displayArticle(dao.getArticleCursorById(articleId));

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed by returning true, so the default back handling
        // does not also run.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitWithTransition();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate arrives with the android.R.id.home id.
        if (id == android.R.id.home) {
            exitWithTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the square of toplam(counterValue) to the value. The helper is computed twice on a
     * MainActivity instance that is created with new.
     */
    public int computeAdjusted(int counterValue) {
        return counterValue + mainActivity.toplam(counterValue) * mainActivity.toplam(counterValue);
    }
}
