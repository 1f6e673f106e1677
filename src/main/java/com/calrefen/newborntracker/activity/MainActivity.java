/*
 * Hosts the app's main screen: a toolbar, a navigation drawer, a bottom tab bar and a frame whose
 * content fragment is chosen by the shared static index position1. Drawer items and back presses
 * change position1 and fragId and then select a bottom tab, and the tab-select listener posts the
 * fragment swap and reruns drawer setup, displayView and loadAds. Banner ads run as a fallback
 * chain: an Ad Manager banner, then a Yandex banner sized after layout, then an AdMob adaptive
 * banner. Interstitials are preloaded in onCreate into two cached fields and shown from loadAds,
 * areklamkontrol and onResume when dao.shouldShowInterstitial allows, falling back to
 * InterstitialAdManager and then to an AdMob load-and-show.
 */
package com.calrefen.newborntracker.activity;

import app.ads.InterstitialAdManager;
import app.database.BabyTrackerStore;
import app.home.CategoryFragment;
import app.home.PregnancyFragment;
import app.home.RecordFormFragment;
import app.home.ToolsFragment;
import app.home.WeekListFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import util.StartupLoadTask;
import util.TabIndexMapper;

import rating.RateDialogHelper;

import com.androidsx.rateme.OnRatingListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Locale;

/**
 * Several flows depend on call order here: dao must exist before any ad method runs, and the
 * toolbar, drawer, navigation view and headerTitles must be looked up before displayView is first
 * called.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index of the current screen, from 0 to 4. getFragment, checkCurrentMenuItem,
     * updateActionBarTitle, onCreateOptionsMenu and onBackPressed all read it. Because it is
     * static, it keeps its value when the activity is recreated in the same process.
     */
    public static int position1;
    /**
     * Tag given to the fragment placed in R.id.frame. displayView uses it to detect that the
     * requested fragment is already present.
     */
    public static String fragId = "Bug\u00c3\u00bcn";
    private NavigationView mNavigationView;
    private DrawerLayout mDrawerLayout;
    private View hView;
    private ImageView mNavWeek;
    private ImageView mNavBaby;
    private TextView mHeaderText;
    private TextView mHeaderDate;
    private Toolbar toolbar;
    private String[] headerTitles;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the UI thread after
     * the current callback returns.
     */
    private Handler handler;
    private BottomBar mBottomBar;
    DAO dao;
    BabyTrackerStore store;
    AdView mAdView1;
    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdManagerAdView adManagerBannerView;
    SharedPreferences prefs;
    private BannerAdView yandexBannerAdView;
    /**
     * Container looked up from R.id.adContainer in onCreate. hataadaptif does nothing while it is
     * null.
     */
    private FrameLayout adContainer;
    private InterstitialAdManager interstitialAdManager;
    /**
     * Cached Ad Manager interstitial. It is filled by loadGecisreklam_admanager and cleared on
     * dismiss or on a failed load, and a null value sends loadAndShowAdManager to its fallback.
     */
    private AdManagerInterstitialAd mAdManagerInterstitialAd;
    /**
     * Gates the back-press rule that returns a non-home screen to position 0 before the activity
     * is allowed to close.
     */
    private boolean dogustur = true;
    /**
     * Cached AdMob interstitial. It is set by loadGecisreklam_admob or
     * otomatik_gecis_reklam_yukle_admob and cleared when the ad is dismissed.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Starts the banner fallback chain. If dao enables the Ad Manager banner, that banner is tried
     * first and a failure hands over to hataadaptif (Yandex). Otherwise the chain starts straight
     * at the AdMob adaptive banner. Any exception in the Ad Manager branch is swallowed, and no
     * fallback runs in that case.
     */
    private void loadAdaptiveBanner() {
        if (dao.isBanner50AdEnabled(this)) {
            try {

                AdManagerAdView adview = findViewById(R.id.adManagerAdViewBanner);
                adview.setVisibility(View.VISIBLE);
                AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();

                adview.loadAd(adManagerAdRequest);

                adview.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adview.setVisibility(View.VISIBLE);
                        // Once the Ad Manager banner shows, adManagerBannerClose empties and hides
                        // the adaptive container so that only one banner stays visible.
                        adManagerBannerClose();
                        Log.d("reklam ", "AdManagerAdView yuklendi");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        adview.setVisibility(View.GONE);
                        Log.d("reklam ", "AdManagerAdView y\u00c3\u00bcklenemedi");
                        // On failure the Ad Manager view is hidden and the Yandex banner is tried
                        // next; its own failure then leads on to adaptiveBanner.
                        hataadaptif();
                    }
                });
            } catch (Exception e) {

            }
        } else {
            adaptiveBanner();
            Log.d("reklam ", "adaptive banner olusturuldu");
        }
    }

    /**
     * Computes the width in dp for the AdMob anchored adaptive banner, based on the
     * adContainerFrame width. The SDK then chooses the height for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.

        FrameLayout adViewContainer = findViewById(R.id.adContainerFrame);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per dp. For example, a 1080 px wide container at density 2.625 gives an ad
        // width of 411 dp.
        float density = outMetrics.density;

        // getWidth returns 0 until the container has been laid out, for example when this runs
        // during onCreate. That case is handled by the screen-width fallback below.
        int adWidthPixels = adViewContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Maps position1 to a new fragment instance and tints the toolbar to match. Any index outside
     * 0 to 4 gets a RecordFormFragment and leaves the toolbar color unchanged.
     */
    private Fragment getFragment() {
        Fragment fragment;
        switch (position1) {

            case 0:
                fragment = new PregnancyFragment();
                toolbar.setBackgroundColor(getResources().getColor(R.color.baby_tracker));
                return fragment;

            case 1:
                fragment = new CategoryFragment();
                toolbar.setBackgroundColor(getResources().getColor(R.color.weekly));
                return fragment;

            case 2:
                fragment = new WeekListFragment();
                toolbar.setBackgroundColor(getResources().getColor(R.color.categories));
                return fragment;

            case 3:
                fragment = new ToolsFragment();
                toolbar.setBackgroundColor(getResources().getColor(R.color.favorites));
                return fragment;

            case 4:
                fragment = new RecordFormFragment();
                toolbar.setBackgroundColor(getResources().getColor(R.color.recycle_bin));
                return fragment;
            // Reached only if position1 is outside 0 to 4, for example when TabIndexMapper yields
            // a larger number.
            default:
                return new RecordFormFragment();
        }

    }

    /**
     * Syncs the drawer check mark and the toolbar title with position1, closes the drawer, and
     * rebuilds the options menu so the search item follows position1. If a fragment tagged fragId
     * is already attached, it returns early after closing the drawer, without touching the menu.
     */
    private void displayView() {

        // Both calls index by position1, so the drawer menu needs at least position1 + 1 top-level
        // items and headerTitles needs at least position1 + 1 entries, or an index exception is
        // thrown.
        checkCurrentMenuItem();
        updateActionBarTitle();


        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(fragId);

        if (currentFragment != null) {
            mDrawerLayout.closeDrawers();
            return;
        }

        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment, fragId);
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        mDrawerLayout.closeDrawers();
        // Makes onCreateOptionsMenu run again, so the search menu appears only while position1 is
        // 1.
        invalidateOptionsMenu();
    }

    /**
     * Marks the drawer item at index position1 as checked. Because it goes by index rather than by
     * id, the order of the drawer menu must match the screen order used by getFragment.
     */
    private void checkCurrentMenuItem() {
        Menu menu = mNavigationView.getMenu();
        MenuItem menuItem = menu.getItem(position1);
        menuItem.setChecked(true);
    }

    /**
     * Requires setSupportActionBar to have run first; onCreate does this before its first call to
     * displayView.
     */
    private void updateActionBarTitle() {
        getSupportActionBar().setTitle(headerTitles[position1]);
    }

    /**
     * Installs the drawer item handler and the hamburger toggle. The method is called from the
     * bottom bar's tab-select listener, so each tab selection installs a fresh listener and
     * toggle.
     */
    private void setupDrawerContent() {
        // A null tint list keeps the original colors of the drawer icons instead of tinting them.
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        // Items that open another screen start OrtakFragmentActivity, or another
                        // activity, with a "tur" code and "kacinci" set to "1", close the drawer
                        // and return early without reaching displayView. In-app items set
                        // position1 and fragId, select a bottom tab, and then fall through to
                        // displayView below.
                        switch (menuItem.getItemId()) {

                            case R.id.menu_settings:
                                position1 = 0;
                                fragId = "settings";
                                mBottomBar.selectTabAtPosition(4);
                                break;
                            case R.id.menu_inbox:
                                Intent intent = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                                intent.putExtra("tur", "3");
                                intent.putExtra("kacinci", "1");
                                startActivity(intent);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.menu_growth:
                                Intent booksIntent = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                                booksIntent.putExtra("tur", "7");
                                booksIntent.putExtra("kacinci", "1");
                                startActivity(booksIntent);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.menu_aid:
                                Intent ilkyardim = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                                ilkyardim.putExtra("tur", "5");
                                ilkyardim.putExtra("kacinci", "1");
                                startActivity(ilkyardim);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.nav_aboutus:
                                Intent hakkimizda = new Intent(MainActivity.this, hakkimizda.class);
                                startActivity(hakkimizda);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.menu_traits:
                                Intent degerlendirme = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                                degerlendirme.putExtra("tur", "6");
                                degerlendirme.putExtra("kacinci", "1");
                                startActivity(degerlendirme);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.menu_provocativ:
                                Intent kismiagri = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                                kismiagri.putExtra("tur", "4");
                                kismiagri.putExtra("kacinci", "1");
                                startActivity(kismiagri);
                                mDrawerLayout.closeDrawers();
                                return true;

                            // Selecting the bottom tab here lets the tab-select listener perform
                            // the actual fragment swap, because displayView on its own does not
                            // replace the fragment.
                            case R.id.menu_hunger:
                                position1 = 3;
                                fragId = "settings";
                                mBottomBar.selectTabAtPosition(3);
                                break;
                            case R.id.menu_dia:
                                position1 = 1;
                                fragId = "settings";
                                mBottomBar.selectTabAtPosition(1);
                                break;
                            case R.id.menu_stool:
                                Intent weeksIntent = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                                weeksIntent.putExtra("tur", "2");
                                weeksIntent.putExtra("kacinci", "1");
                                startActivity(weeksIntent);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.menu_weight:
                                Intent daysIntent = new Intent(MainActivity.this, OrtakFragmentActivity.class);
                                daysIntent.putExtra("tur", "1");
                                daysIntent.putExtra("kacinci", "1");
                                startActivity(daysIntent);
                                mDrawerLayout.closeDrawers();
                                return true;
                            case R.id.menu_sleep:
                                position1 = 2;
                                fragId = "settings";
                                mBottomBar.selectTabAtPosition(2);
                                break;
                            case R.id.menu_today:
                                position1 = 0;
                                fragId = "Bug\u00c3\u00bcn";
                                mBottomBar.selectTabAtPosition(0);
                                break;
                            // Delegates the rating prompt to dao and returns early, so the drawer
                            // selection state is left unchanged.
                            case R.id.rateapp:
                                dao.showRateDialog(MainActivity.this);
                                mDrawerLayout.closeDrawers();
                                return true;
                            default:
                                position1 = 0;

                        }

                        if (menuItem.isChecked()) {
                            menuItem.setChecked(false);
                        } else {
                            menuItem.setChecked(true);
                        }

                        menuItem.setChecked(true);

                        // Only the in-app branches and the default branch reach this call.
                        displayView();

                        return true;
                    }

                });

        // The toggle wires the toolbar's navigation icon to open and close the drawer. Both
        // overrides only call super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivity.this, mDrawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawerLayout.setDrawerListener(actionBarDrawerToggle);
        // syncState makes the icon match the drawer's current open or closed state. It is needed
        // because a new toggle is created on every call.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Hides, empties and destroys the Ad Manager banner view. It is called when another banner
     * network has loaded, so the slot shows only one ad. After destroy, that view should not be
     * asked to load again.
     */
    public void closeminibanner() {
        AdManagerAdView adview = findViewById(R.id.adManagerAdViewBanner);
        adview.setVisibility(View.GONE);
        adview.removeAllViews();
        adview.destroy();
    }

    /**
     * Hides and empties the adaptive banner container, then hides, empties and destroys the Ad
     * Manager banner view as well. It is called from the Ad Manager and Yandex success callbacks.
     */
    public void adManagerBannerClose() {
        FrameLayout adContainerFrame = findViewById(R.id.adContainerFrame);
        adContainerFrame.setVisibility(View.GONE);

        adContainerFrame.removeAllViews();
        Log.d("reklam", "adManagerBannerClose kapat\u00c4\u00b1ld\u00c4\u00b1");
        adManagerBannerView = findViewById(R.id.adManagerAdViewBanner);
        adManagerBannerView.setVisibility(View.GONE);
        adManagerBannerView.removeAllViews();
        adManagerBannerView.destroy();


    }

    /**
     * Last step of the banner chain. It builds a new AdMob AdView inside adContainerFrame and
     * removes any previous child first, so repeated calls (from onResume or Yandex failures) never
     * stack several banners.
     */
    public void adaptiveBanner() {
        Log.d("reklam", "adaptiveBanner cagirildi");
        AdView mAdView = findViewById(R.id.adView);
        final FrameLayout adContainerView = findViewById(R.id.adContainerFrame);
        adContainerView.setVisibility(View.VISIBLE);
        // The ad unit and the adaptive size are set before loadAd, because the SDK needs both
        // before a request can be made.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerid_admob));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The view is added to the container first. getAdSize reads the container's width, or the
        // screen width if the container has not been laid out yet.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // When AdMob succeeds, the Ad Manager view is destroyed and the Yandex view is
                // hidden, leaving this banner as the only one visible.
                closeminibanner();
                yandexBannerAdView = findViewById(R.id.bannerAdView);
                yandexBannerAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("reklam", "adaptiveBanner onAdFailedToLoad");
            }
        });

    }

    /**
     * Yandex step of the banner chain, entered when the Ad Manager banner fails. Sizing waits for
     * the next global layout so that adContainer has a real width. The listener removes itself
     * first, so the request is made once per call.
     */
    private void hataadaptif() {
        FrameLayout adContainerView = adContainer;

        if (adContainerView != null) {
            adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Layout işlemi tamamlandıktan sonra GlobalLayoutListener'ı kaldır
                    adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Görünüm genişliği hazır olduğunda işlemleri başlat


                    yandexBannerAdView = findViewById(R.id.bannerAdView);


                    // The request is skipped if the layout has no R.id.bannerAdView.
                    if (yandexBannerAdView != null) {

                        DisplayMetrics metrics = getResources().getDisplayMetrics();

                        // Example: with heightPixels 2340 and density 3.0 the screen is 780 dp
                        // tall, so adHeight is 78 dp. With a container 1080 px wide the width is
                        // 360 dp, which gives an inline banner of 360 × 78 dp.
                        int heightInDp = Math.round(metrics.heightPixels / metrics.density);
                        // A width of 0 means the container has not been measured yet, and the full
                        // screen width is used instead.
                        int width = adContainerView.getWidth() == 0 ? metrics.widthPixels : adContainerView.getWidth();

                        int widthInDp = Math.round(width / metrics.density);
                        int adHeight = heightInDp / 10;
                        BannerAdSize adSize = BannerAdSize.inlineSize(yandexBannerAdView.getContext(), widthInDp, adHeight);

                        yandexBannerAdView.setAdSize(adSize);

                        // Reklam birimi kimliğini ayarlayın
                        yandexBannerAdView.setAdUnitId("YANDEX_BANNER_AD_UNIT_ID");

                        // Reklam olaylarını dinlemek için listener ekleyin
                        yandexBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
                            @Override
                            public void onAdLoaded() {
                                Log.d("reklam", "Banner reklam y\u00c3\u00bcklendi");
                                // When Yandex succeeds, both Google banners are removed, so this
                                // banner is the only one left.
                                closeminibanner();
                                adManagerBannerClose();
                            }

                            @Override
                            public void onAdFailedToLoad(AdRequestError error) {
                                Log.d("reklam", "Banner reklam y\u00c3\u00bcklenemedi: " + error.getDescription());
                                // When Yandex fails, the chain moves on to the AdMob adaptive
                                // banner.
                                adaptiveBanner();
                            }

                            @Override
                            public void onAdClicked() {
                                Log.d("reklam", "Banner reklama t\u00c4\u00b1kland\u00c4\u00b1");
                            }

                            @Override
                            public void onLeftApplication() {
                                Log.d("reklam", "Uygulamadan \u00c3\u00a7\u00c4\u00b1k\u00c4\u00b1ld\u00c4\u00b1");
                            }

                            @Override
                            public void onReturnedToApplication() {
                                Log.d("reklam", "Uygulamaya geri d\u00c3\u00b6n\u00c3\u00bcld\u00c3\u00bc");
                            }

                            @Override
                            public void onImpression(@Nullable ImpressionData impressionData) {
                                Log.d("reklam", "Banner g\u00c3\u00b6sterildi");
                            }
                        });

                        // Reklam yükleme isteği oluşturun ve reklamı yükleyin

                        AdRequest adRequest = new AdRequest.Builder().build();
                        yandexBannerAdView.loadAd(adRequest);
                    }
                }
            });
        }
    }

    /**
     * Centers the toolbar title and subtitle. It sets placeholder texts temporarily so that the
     * Toolbar creates its TextViews, finds them by their text, and then restores the real texts.
     * The lookup only works if the Toolbar draws its title and subtitle as direct TextView
     * children. If a view is not found, its layout is left unchanged.
     */
    public void setCustomView(Toolbar toolbar) {
        // First of all, save current title and subtitle character sequence
        final CharSequence origTitle = toolbar.getTitle();
        final CharSequence origSubtitle = toolbar.getSubtitle();

        // Then, set them temporary to some fake Strings, so we can have
        // a chance to recognize desired views
        final String fakeTitle = "title";
        final String fakeSubtitle = "subtitle";

        toolbar.setTitle(fakeTitle);
        toolbar.setSubtitle(fakeSubtitle);

        TextView titleView = null; // TextView used to display title
        TextView subtitleView = null; // TextView used to display subtitle

        // Only direct children are scanned. A TextView with neither placeholder text is ignored.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);

            if (v instanceof TextView) {
                final TextView tv = (TextView) v;
                if (tv.getText().equals(fakeTitle)) {
                    titleView = tv;
                } else if (tv.getText().equals(fakeSubtitle)) {
                    subtitleView = tv;
                }
            }
        }

        if (titleView != null) { // title view found!
            // we need to center it, we are setting layout params of the
            // title view with flag Gravity.CENTER_HORIZONTAL
            final androidx.appcompat.app.ActionBar.LayoutParams titleParams = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            titleView.setLayoutParams(titleParams);
        }

        if (subtitleView != null) { // subtitle view found!
            // we need to center it, we are setting layout params of the
            // subtitle view with flag Gravity.CENTER_HORIZONTAL
            final androidx.appcompat.app.ActionBar.LayoutParams subtitleParams = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
            subtitleParams.gravity = Gravity.CENTER_HORIZONTAL;
            subtitleView.setLayoutParams(subtitleParams);
        }

        // Restore previously saved title character sequences
        toolbar.setTitle(origTitle);
        toolbar.setSubtitle(origSubtitle);
    }

    /**
     * Preloads an AdMob interstitial into mInterstitialAd without showing it. On dismissal the
     * cache is cleared, a new preload starts and dao's ad counter is reset, so a preloaded ad is
     * usually ready for the next loadAndShow_admob. Load failures and exceptions leave the cache
     * as it was.
     */
    public void loadGecisreklam_admob() {
        Log.d("reklam ", "loadGecisreklam_admob");
        try {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            InterstitialAd.load(MainActivity.this, getString(R.string.interstital_id_admob), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mInterstitialAd = null;
                            // Reloading here keeps one ad cached after each one shown. It repeats
                            // only when an ad is actually displayed and then dismissed.
                            loadGecisreklam_admob();
                            dao.resetAdCounter(MainActivity.this);
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Ad Manager version of the preload. It fills mAdManagerInterstitialAd and reloads after each
     * dismissal. Unlike the AdMob version it does not reset dao's ad counter, and it clears the
     * cache when a load fails.
     */
    public void loadGecisreklam_admanager() {
        try {
            AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
            AdManagerInterstitialAd.load(this, getString(R.string.interstital_id_admanager), adManagerAdRequest,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(
                                @NonNull AdManagerInterstitialAd interstitialAd) {
                            // The mAdManagerInterstitialAd reference will be null until
                            // an ad is loaded.
                            mAdManagerInterstitialAd = interstitialAd;

                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            // Don't forget to set the ad reference to null so you
                                            // don't show the ad a second time.
                                            mAdManagerInterstitialAd = null;
                                            loadGecisreklam_admanager();

                                        }
                                    });
                        }

                        // Clearing the cache here makes the next loadAndShowAdManager go to its
                        // InterstitialAdManager fallback.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            mAdManagerInterstitialAd = null;
                        }
                    });
        } catch (Exception e) {
            Log.e("reklam", "Mainactivity load gecis hata");
        }
    }

    /**
     * Loads an AdMob interstitial and shows it as soon as it arrives. It is used when no cached ad
     * exists. On dismissal it clears the cache and resets dao's counter but does not start a new
     * load, so the AdMob cache stays empty until some other code loads one.
     */
    public void otomatik_gecis_reklam_yukle_admob() {
        Log.d("reklam ", "otomatik yuklenen gecis reklami");
        try {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            InterstitialAd.load(MainActivity.this, getString(R.string.interstital_id_admob), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    // The ad is shown from inside the load callback, so the user sees it after a
                    // network delay rather than straight away.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);

                    }
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mInterstitialAd = null;

                            dao.resetAdCounter(MainActivity.this);
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Called on each tab selection. It restarts the banner chain only when the Ad Manager banner
     * is enabled, shows an interstitial through the Ad Manager path or the AdMob path when dao
     * says one is due, and then bumps dao's usage counter.
     */
    public void loadAds() {
        if (dao.isBanner50AdEnabled(this)) {
            loadAdaptiveBanner();
        }
        // getApplicationContext is passed here while the other dao calls pass the activity. Either
        // way it is only used as a Context.
        if (dao.shouldShowInterstitial(getApplicationContext())) {
            Log.d("reklam ", "reklam g\u00c3\u00b6sterildi");
            if (dao.isInterstitialAdEnabled(this)) {
                loadAndShowAdManager();
                Log.d("reklam ", "admanager gecis reklam show edildi");
            } else {
                loadAndShow_admob();
                Log.d("reklam ", "admob gecis reklam olusturuldu");
            }
        }
        dao.incrementUsageCounter(getApplicationContext());
    }

    /**
     * Interstitial check used on back press before the activity closes. It follows the same choice
     * as loadAds but does not touch banners or counters.
     */
    public void areklamkontrol() {
        Log.d("reklam ", "areklamkontrol edildi");
        if (dao.shouldShowInterstitial(this)) {
            if (dao.isInterstitialAdEnabled(this)) {
                loadAndShowAdManager();
            } else {
                loadAndShow_admob();
                Log.d("reklam ", "admob gecis reklam olusturuldu");
            }
        }
    }


    /**
     * Shows the cached AdMob interstitial if one exists. Otherwise it loads one and shows it when
     * the load finishes. Exceptions are swallowed, and no ad is shown in that case.
     */
    public void loadAndShow_admob() {
        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity.this);
            } else {
                otomatik_gecis_reklam_yukle_admob();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the cached Ad Manager interstitial if one exists. If the cache is empty it falls back
     * to InterstitialAdManager, whose failure in turn leads to an AdMob load-and-show in
     * handleAdResult.
     */
    public void loadAndShowAdManager() {
        try {

            if (mAdManagerInterstitialAd != null) {
                mAdManagerInterstitialAd.show(this); // this = Activity
                Log.e("reklam", "mAdManagerInterstitialAd nul geldiginden reklam acilmadi");
            } else {
                Log.d("reklam ", "mAdManagerInterstitialAd nul geldi yandex gecis cagirildi");
                mAdManagerInterstitialAd = null;
                // null gelirse yandex göster

                loadAndShowIfAvailable();
            }
        } catch (Exception e) {
            Log.e("reklam", "Mainactivity show gecis hata");
        }
    }

    /**
     * Fallback interstitial route. It fetches the InterstitialAdManager singleton, initializes it
     * with this activity, and chains loading to showing through the returned future's thenAccept.
     * The order matters: initialize must run before loadAd.
     */
    public void loadAndShowIfAvailable() {
        interstitialAdManager = InterstitialAdManager.getInstance();

        interstitialAdManager.initialize(this);

        interstitialAdManager.loadAd().thenAccept(this::handleAdLoadResult);
    }

    /**
     * A failed load is only logged. Nothing else is tried on this branch.
     */
    private void handleAdLoadResult(Boolean isSuccess) {
        if (isSuccess) {
            interstitialAdManager.showAd().thenAccept(this::handleAdResult);
        } else {
            Log.d("reklam", "Ge\u00c3\u00a7i\u00c5\u0178 Reklam y\u00c3\u00bcklenemedi");
        }
    }

    /**
     * On a successful show, only a log line is written. On failure, it triggers an AdMob
     * load-and-show and shows a toast containing the manager's message.
     */
    private void handleAdResult(InterstitialAdManager.AdResult result) {
        if (result.isSuccess()) {
            Log.d("reklam", " Yandex Reklam g\u00c3\u00b6sterme ba\u00c5\u0178ar\u00c4\u00b1l\u00c4\u00b1: " + result.getMessage());
            InterstitialAdManager.AdResult.AdResultStatus status = result.getStatus();

            if (status == InterstitialAdManager.AdResult.AdResultStatus.SHOWN) {
            }
        } else {
            otomatik_gecis_reklam_yukle_admob();
            Log.d("reklam", "Reklam g\u00c3\u00b6sterme ba\u00c5\u0178ar\u00c4\u00b1s\u00c4\u00b1z: " + result.getMessage());
            Toast.makeText(this, "Reklam g\u00c3\u00b6sterilemedi: " + result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Sums the decimal digits of n
    public int toplam(int n) {
        int toplam = 0;
        int rakam;
        // Takes one digit per pass from the right. For 472: 2, then 7, then 4, giving 13. Zero or
        // any negative n skips the loop and returns 0.
        while (n > 0) {
            rakam = n % 10;
            n = n / 10;
            toplam += rakam;

        }
        return (toplam);
    }

    /**
     * Records a launch with RateDialogHelper and builds the RateMe dialog only when
     * shouldShowDialog(this, 4, 5) returns true. The dialog uses the platform FragmentManager from
     * getFragmentManager, not the support one.
     */
    public void popup_rateapp() {
        RateDialogHelper.recordLaunch(this);
        if (RateDialogHelper.shouldShowDialog(this, 4, 5)) {

            new com.androidsx.rateme.RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                    .setHeaderBackgroundColor(getResources().getColor(R.color.baby_tracker))
                    .setBodyBackgroundColor(getResources().getColor(R.color.rateme_user_remark_color_tr))
                    .setBodyTextColor(getResources().getColor(R.color.baby_tracker))
                    .showAppIcon(R.mipmap.ic_launcher).setShowShareButton(true)
                    .setRateButtonBackgroundColor(getResources().getColor(R.color.baby_tracker))
                    .setRateButtonPressedBackgroundColor(getResources().getColor(R.color.baby_tracker))
                    .setOnRatingListener(new OnRatingListener() {
                        @Override
                        public void onRating(OnRatingListener.RatingAction ratingOption, float rating) {
                        }

                        // The rating listener has to be Parcelable for the dialog. It holds no
                        // state, so describeContents returns 0 and writeToParcel writes nothing.
                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }

                    }).build().show(getFragmentManager(), "custom-dialog");
        }
    }


    /**
     * Back handling follows a fixed order: an open drawer is closed first; then, if dogustur is
     * set and a non-home screen is showing, the app returns to position 0; only at position 0 can
     * an interstitial be offered and the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
            return;
        } else if (dogustur && position1 != 0) {
            // bir Fragment içindeyken geri basınca bugüne dön
            position1 = 0;
            fragId = "Bug\u00c3\u00bcn";

            // Selecting tab 0 lets the tab-select listener swap in the home fragment. displayView
            // then updates the drawer check mark and the title.
            mBottomBar.selectTabAtPosition(0);

            displayView();
            return;
        } else {
            // root Fragment ta ise kapat
            areklamkontrol();
            // areklamkontrol runs before super, so an interstitial may be shown while the activity
            // is finishing.
            super.onBackPressed();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialization runs in the background and the completion callback is empty. The ad loads
        // made later in onCreate do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Sets the app's ad audio volume to 1% of full volume.
        MobileAds.setAppVolume(0.01f);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A saved language under "dil" is applied only when the "dilayarlimi" flag exists and
        // differs from the current default. This must happen before setContentView so the layout
        // is inflated with the chosen locale's resources.
        if (sp.contains("dilayarlimi")) {
            if (!Locale.getDefault().getLanguage().equals(sp.getString("dil", ""))) {
                String la = sp.getString("dil", "");


                Locale locale = new Locale(la);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.setLocale(locale);
                Toast.makeText(getApplicationContext(), getString(R.string.switch_in), Toast.LENGTH_LONG).show();
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            }

        }
        // dao and store are created here, before any ad method or counter call that reads dao.
        setContentView(R.layout.content_main);
        dao = new DAO(MainActivity.this);
        dao.openWritableDatabase();
        store = new BabyTrackerStore(MainActivity.this);
        store.ensureDatabase();

        // Called before the toolbar and drawer are set up. It uses only RateDialogHelper and
        // resources.
        popup_rateapp();
        mAdView = findViewById(R.id.adView);
        mAdView1 = findViewById(R.id.adMobBanner);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adContainer = findViewById(R.id.adContainer);

        // Exceptions thrown while starting the startup task are logged, and onCreate carries on.
        StartupLoadTask startupbaslat = new StartupLoadTask(MainActivity.this);
        try {
            startupbaslat.execute();
        } catch (Exception e) {
            Log.e("reklam", "anasayfada hata:" + e.toString());
        }


        Log.d("reklam", "sonrasi:");

        prefs = getSharedPreferences("jsonAyarlari", MODE_PRIVATE);

        // With no "reklam_interstitial_admanager" key in the "jsonAyarlari" preferences yet, both
        // networks are preloaded so that either show path finds a cached ad. Once the key exists,
        // only the network chosen by dao.isInterstitialAdEnabled is preloaded.
        if (!prefs.contains("reklam_interstitial_admanager")) {

            Log.d("reklam", "pref yok her iki reklam yuklendi:");
            loadGecisreklam_admanager();

            loadGecisreklam_admob();

        } else {

            if (dao.isInterstitialAdEnabled(MainActivity.this)) {
                Log.d("reklam", "admanager gecis yuklendi:");
                loadGecisreklam_admanager();
            } else {
                loadGecisreklam_admob();
            }
        }

        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        // Runs after setSupportActionBar so that the centering applies to the title views the
        // action bar manages.
        setCustomView(toolbar);

        handler = new Handler();
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.navigation_view);
        hView = mNavigationView.getHeaderView(0);
        mHeaderText = hView.findViewById(R.id.header_text);
        mHeaderDate = hView.findViewById(R.id.baby_day);
        mNavWeek = hView.findViewById(R.id.nav_week);
        mNavBaby = hView.findViewById(R.id.nav_baby);
        // Title array indexed by position1. It needs at least five entries for indexes 0 to 4.
        headerTitles = getResources().getStringArray(R.array.navigation_headers);
        mBottomBar = findViewById(R.id.bottomBar);

        mBottomBar.setInActiveTabAlpha(0.5f);

        // Selected before the tab-select listener is attached further down.
        mBottomBar.selectTabAtPosition(0);
        // On a fresh start the screen is reset to home. After recreation, the static position1 and
        // the fragments restored by the FragmentManager are kept.
        if (savedInstanceState == null) {
            position1 = 0;
            fragId = "Bug\u00c3\u00bcn";
            displayView();
        }

        // On launch onResume follows onCreate, so the banner chain is also started again from
        // there.
        loadAdaptiveBanner();

        dao.incrementUsageCounter(this);
        mBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                Log.d("hata_tabid", String.valueOf(tabId));
                Log.d("hata", String.valueOf(position1));
                // TabIndexMapper returns the position as a String. If that text is not a number,
                // parseInt throws NumberFormatException.
                position1 = Integer.parseInt(TabIndexMapper.toPosition(tabId, false));
                // Each tab's fragment gets the same tag, so a later displayView finds an attached
                // fragment and returns early.
                fragId = "deneme";


                Runnable mPendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Fragment fragment = getFragment();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                        fragmentTransaction.replace(R.id.frame, fragment, fragId);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                };

                // The swap is posted instead of committed straight away, so it runs after this
                // callback finishes. commitAllowingStateLoss keeps the commit from throwing if
                // state has already been saved.
                handler.post(mPendingRunnable);

                invalidateOptionsMenu();
                // Drawer handling is installed from this listener, so drawer items respond once a
                // tab selection has been reported.
                setupDrawerContent();
                displayView();
                // loadAds also bumps dao's usage counter, so each tab selection increments it
                // twice: once there and once on the next line.
                loadAds();
                dao.incrementUsageCounter(MainActivity.this);
            }
        });

        mBottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu contents depend on position1. displayView's call to invalidateOptionsMenu makes
        // this run again after each screen change.
        if (position1 == 1) {
            getMenuInflater().inflate(R.menu.menu_search, menu);
        }

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.myAction1:
                return true;
            // Opens the search list with category "11" and title "Search". Without a return, it
            // then falls through to the superclass handler.
            case R.id.action_search: {
                Intent intent = new Intent(this, List_yazilar.class);
                intent.putExtra("kategori", "11");
                intent.putExtra("baslik", "Search");
                startActivity(intent);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each return to the foreground counts as a use before the interstitial check, then restarts
     * the banner chain so a banner is requested again.
     */
    @Override
    public void onResume() {
        super.onResume();
        dao.incrementUsageCounter(this);
        if (dao.shouldShowInterstitial(this)) {
            if (dao.isInterstitialAdEnabled(this)) {

                loadAndShowAdManager();
                Log.d("reklam ", "admanager gecis reklam show edildi");
            } else {

                loadAndShow_admob();
                Log.d("reklam ", "admob gecis reklam show edildi");
            }
        }
        loadAdaptiveBanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
