/*
 * Runs MainActivity the way a user reaches it. setUp makes AsyncTasks run on the calling thread,
 * removes the active network and lets dbyiaktar copy the databases. It then saves a profile,
 * enables the tanitim flag and copies the profile into preferences. launch builds dbyiaktar again,
 * asserts that it forwards to MainActivity, and builds MainActivity with the forwarded intent. The
 * tests drive the bottom tabs, drawer items, toolbar search, back handling, the saved language,
 * remote ad settings, the ad chains and the rate prompt, judging each by the fragment in the
 * frame, the started intents and preferences.
 */
package com.calrefen.newborntracker.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.List_yazilar;
import com.calrefen.newborntracker.activity.MainActivity;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.activity.hakkimizda;
import com.calrefen.newborntracker.database.dbyiaktar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import app.database.BabyTrackerStore;
import app.home.CategoryFragment;
import app.home.PregnancyFragment;
import app.home.ToolsFragment;
import app.home.WeekListFragment;
import rating.RateDialogHelper;

/** The main screen as a user reaches it: the launcher forwards a saved profile to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityShellTest {
    /**
     * The Robolectric application, used for system services, preferences and the store.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Background tasks run in place; with no network the feed and the settings fetch stay local.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // First run: the launcher copies the databases; then a profile is saved as onboarding does.
        Robolectric.buildActivity(dbyiaktar.class).setup();
        idle();
        BabyTrackerStore store = new BabyTrackerStore(app);
        // The first date is 60 days before today and the last is 280 days after the first, so it
        // is 220 days ahead; both are written as dd.MM.yyyy.
        LocalDate lmp = LocalDate.now().minusDays(60);
        store.saveProfile("Anna", "Mia", lmp.toString("dd.MM.yyyy"), "0", "", "0", "1",
                lmp.plusDays(280).toString("dd.MM.yyyy"));
        store.enableFlag("tanitim");
        store.saveToPreferences(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private MainActivity launch() {
        // This second launcher run, with a profile now saved, must start MainActivity, and its
        // intent is passed on unchanged so any extras reach MainActivity.
        dbyiaktar launcher = Robolectric.buildActivity(dbyiaktar.class).setup().get();
        idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment currently in the frame container is what the selected tab or drawer item
        // shows.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static void drawerItem(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.navigation_view);
        // performIdentifierAction runs the menu's item handler the way a tap on that drawer entry
        // would.
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void tabsSwapFragmentToolbarColourAndTitle() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_main);
        // On launch the Today tab shows PregnancyFragment.
        assertTrue(shown(activity) instanceof PregnancyFragment);
        assertEquals("Today", activity.getSupportActionBar().getTitle());

        activity.findViewById(R.id.tab_videos).performClick();
        idle();
        assertTrue(shown(activity) instanceof WeekListFragment);
        assertEquals("Videos", activity.getSupportActionBar().getTitle());
        // The toolbar background is a ColorDrawable set to the tab's colour, which for videos is
        // the categories colour.
        assertEquals(activity.getColor(R.color.categories), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void startStoresTheRemoteAdSettings() throws Exception {
        // Serves the settings JSON on the URL's own port and path; finally stops the server even
        // if launch fails, so the port is free for later tests.
        HttpServer server = ShellRulesTest.serve(Uri.parse(app.getString(R.string.ad_settings_url)), 200,
                "{\"reklam_sikligi\": 60000}");
        try {
            launch();
        } finally {
            server.stop(0);
        }
        // The fetched gap lands in the jsonAyarlari preferences, where ShellRulesTest shows DAO
        // reads it.
        assertEquals(60000, app.getSharedPreferences("jsonAyarlari", 0).getInt("reklam_sikligi", -1));
    }

    @Test
    public void drawerItemsSelectTabsAndOpenScreens() {
        MainActivity activity = launch();
        // menu_hunger switches to the tools tab in place, menu_stool starts OrtakFragmentActivity
        // with tur 2 and kacinci 1, and nav_aboutus starts hakkimizda.
        drawerItem(activity, R.id.menu_hunger);
        assertTrue(shown(activity) instanceof ToolsFragment);
        assertEquals("Tools", activity.getSupportActionBar().getTitle());

        drawerItem(activity, R.id.menu_stool);
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrtakFragmentActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("2", pager.getStringExtra("tur"));
        assertEquals("1", pager.getStringExtra("kacinci"));

        drawerItem(activity, R.id.nav_aboutus);
        assertEquals(hakkimizda.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchOnArticlesTabThenBackClosesDrawerReturnsToTodayThenExits() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_main);
        // There is no search action on the Today tab; it is present once the articles tab is
        // shown.
        assertNull(toolbar.getMenu().findItem(R.id.action_search));

        activity.findViewById(R.id.tab_articles).performClick();
        idle();
        assertTrue(shown(activity) instanceof CategoryFragment);
        // Search from the articles tab opens List_yazilar with kategori 11.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(List_yazilar.class.getName(), search.getComponent().getClassName());
        assertEquals("11", search.getStringExtra("kategori"));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it: the tab stays.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof CategoryFragment);
        // The closing slide is drawn frame by frame, which Robolectric does not do: end it here.
        drawer.closeDrawer(GravityCompat.START, false);

        // Back from another tab returns to Today instead of leaving; only a second back, from
        // Today, finishes the activity.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof PregnancyFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedLanguageIsAppliedBeforeTheLayout() {
        // commit writes synchronously, so the language settings are in place before launch creates
        // MainActivity.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("dilayarlimi", true).putString("dil", "tr").commit();
        MainActivity activity = launch();
        // The language shows both in the default locale and in the activity's resource
        // configuration, so it was applied before resources were loaded; the switch_in toast
        // follows the change.
        assertEquals("tr", Locale.getDefault().getLanguage());
        assertEquals("tr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(activity.getString(R.string.switch_in), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adChainsRunToTheirEndsThroughTheStandIns() {
        MainActivity activity = launch();

        // Banner: Ad Manager failed, Yandex failed, the AdMob adaptive banner was tried last.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.adManagerAdViewBanner).getVisibility());
        // An AdView as the container's first child marks the last banner attempt in the chain.
        FrameLayout adaptiveHost = activity.findViewById(R.id.adContainerFrame);
        assertTrue(adaptiveHost.getChildAt(0) instanceof AdView);
        assertTrue(ShadowLog.getLogsForTag("reklam").stream()
                .anyMatch(l -> l.msg.startsWith("Banner reklam y") && l.msg.contains("klenemedi")));
        // Interstitial: with a usage count above 120 and no earlier ad, a tab change finds it due;
        // the counter is reset and the chain ends at the Yandex loader's "no ad".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("sayi", 200).commit();
        activity.findViewById(R.id.tab_tools).performClick();
        idle();
        // Starting at 200, the counter is reset when the ad is found due, so it reads below 120
        // afterwards.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getInt("sayi", 0) < 120);
        // sonreklamzaman is written when the interstitial is due, which starts the time gap before
        // the next one.
        assertTrue(app.getSharedPreferences("jsonAyarlari", 0).contains("sonreklamzaman"));
        assertTrue(ShadowLog.getLogsForTag("reklam").stream()
                .anyMatch(l -> l.msg.startsWith("YandexAdManager reklam onadfailedtoload")));
    }

    @Test
    public void ratePromptAfterFifthLaunchAndFromTheDrawer() {
        // Four recorded launches plus the one launch() makes come to five, the count at which the
        // prompt is due.
        for (int i = 0; i < 4; i++) {
            RateDialogHelper.recordLaunch(app);
        }
        MainActivity activity = launch();
        android.app.DialogFragment prompt =
                (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        assertNotNull(prompt);
        prompt.dismiss();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("custom-dialog"));

        // The drawer's rateapp item shows the same dialog again, whatever the launch count now is.
        drawerItem(activity, R.id.rateapp);
        assertNotNull(activity.getFragmentManager().findFragmentByTag("custom-dialog"));
    }
}
