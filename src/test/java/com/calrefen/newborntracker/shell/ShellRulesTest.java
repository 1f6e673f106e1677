/*
 * Checks the rules that DAO, StartupLoadTask and RateDialogHelper apply, using two stores: the
 * default preferences, which hold the usage counter sayi, and jsonAyarlari, which holds the remote
 * ad settings and the last-ad time. serve starts a local HTTP server on the host port and path of
 * the ad settings URL, so StartupLoadTask can fetch a chosen answer. Each test writes its own
 * values and reads the results straight from preferences.
 */
package com.calrefen.newborntracker.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import rating.RateDialogHelper;
import util.StartupLoadTask;

/** The rules the main screen rests on: ad pacing and flags, remote ad settings, rate timing, links. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Remote ad flags, the gap reklam_sikligi and the last interstitial time sonreklamzaman live
     * here.
     */
    private final SharedPreferences settings = app.getSharedPreferences("jsonAyarlari", 0);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void interstitialNeedsCounterAbove120AndTheTimeGap() {
        DAO dao = new DAO(app);
        prefs.edit().putInt("sayi", 120).commit();
        // The counter must be strictly above 120: 120 is not enough, while 121 is.
        assertFalse(dao.shouldShowInterstitial(app));

        prefs.edit().putInt("sayi", 121).commit();
        assertTrue(dao.shouldShowInterstitial(app));
        // When the ad is due, the counter goes from 121 to 1, and as the next step shows, the time
        // of the show is also recorded.
        assertEquals(1, prefs.getInt("sayi", 0));

        // Shown just now: within the default 5-minute gap nothing is shown and the counter stays.
        prefs.edit().putInt("sayi", 121).commit();
        assertFalse(dao.shouldShowInterstitial(app));
        assertEquals(121, prefs.getInt("sayi", 0));

        // The remote gap setting shortens it.
        settings.edit().putInt("reklam_sikligi", 1000)
                .putLong("sonreklamzaman", System.currentTimeMillis() - 2000).commit();
        assertTrue(dao.shouldShowInterstitial(app));
    }

    @Test
    public void adFlagsDefaultToEnabledAndOnlyZeroDisables() {
        DAO dao = new DAO(app);
        // With no settings stored, every flag reads as enabled.
        assertTrue(dao.isAdManagerEnabled() && dao.isBanner50AdEnabled(app) && dao.isBanner100AdEnabled(app)
                && dao.isBanner250AdEnabled(app) && dao.isInterstitialAdEnabled(app));

        // Only 0 disables: banner50 set to 0 turns off, while interstitial set to 2 stays on.
        settings.edit().putInt("reklam_banner50_admanager", 0).putInt("reklam_interstitial_admanager", 2).commit();
        assertFalse(dao.isBanner50AdEnabled(app));
        assertTrue(dao.isInterstitialAdEnabled(app));

        // admanager_reklamlari_acikmi at 0 turns off the other types as well, including banner100
        // and banner250 with no values of their own and the interstitial still set to 2.
        settings.edit().putInt("admanager_reklamlari_acikmi", 0).commit();
        assertFalse(dao.isBanner100AdEnabled(app) || dao.isBanner250AdEnabled(app) || dao.isInterstitialAdEnabled(app));
    }

    static HttpServer serve(Uri url, int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Every request gets the same status and body, with the length sent up front from the
            // UTF-8 bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void startupTaskStoresServedSettingsAndNothingOnFailure() throws Exception {
        Uri url = Uri.parse(app.getString(R.string.ad_settings_url));

        HttpServer server = serve(url, 200, "{\"reklam_banner50_admanager\": 0, \"reklam_sikligi\": 60000}");
        try {
            // get waits up to 10 seconds for the background task, so the stored values can be
            // asserted right after.
            new StartupLoadTask(app).execute().get(10, TimeUnit.SECONDS);
        } finally {
            server.stop(0);
        }
        assertEquals(0, settings.getInt("reklam_banner50_admanager", -1));
        assertEquals(60000, settings.getInt("reklam_sikligi", -1));
        // Keys missing from the answer are not written, so their defaults still apply.
        assertFalse(settings.contains("reklam_interstitial_admanager"));

        // A value that is not a number spoils the whole answer.
        settings.edit().clear().commit();
        server = serve(url, 200, "{\"reklam_sikligi\": 1000, \"reklam_banner50_admanager\": \"off\"}");
        try {
            new StartupLoadTask(app).execute().get(10, TimeUnit.SECONDS);
        } finally {
            server.stop(0);
        }
        // No server at all.
        new StartupLoadTask(app).execute().get(10, TimeUnit.SECONDS);
        // Neither the malformed answer nor the failed connection stored anything.
        assertTrue(settings.getAll().isEmpty());
    }

    @Test
    public void ratePromptIsDueAfterFiveLaunchesOrFourDays() {
        for (int i = 0; i < 4; i++) {
            RateDialogHelper.recordLaunch(app);
            // With thresholds of four days and five launches, none of the first four launches
            // makes the prompt due.
            assertFalse(RateDialogHelper.shouldShowDialog(app, 4, 5));
        }
        RateDialogHelper.recordLaunch(app);
        assertTrue(RateDialogHelper.shouldShowDialog(app, 4, 5));
        // Once shown, the count starts again.
        RateDialogHelper.recordLaunch(app);
        assertFalse(RateDialogHelper.shouldShowDialog(app, 4, 5));

        // An install date set just over four days back makes the prompt due by time, even though
        // the launch count has just restarted.
        app.getSharedPreferences("RateThisApp", 0).edit()
                .putLong("rta_install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4) - 1000).commit();
        assertTrue(RateDialogHelper.shouldShowDialog(app, 4, 5));
    }

    @Test
    public void linkOpensInBrowserWithoutCustomTabsAndOfflineShowsDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DAO dao = new DAO(activity);
        // With a network present, the link opens as a plain ACTION_VIEW intent for the same URI.
        dao.openLinkIfConnected(activity, "https://www.example.org/week");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.example.org/week"), view.getData());

        // Removing the active network makes the same call start nothing and show a dialog instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dao.openLinkIfConnected(activity, "https://www.example.org/week");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
