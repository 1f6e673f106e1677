/*
 * Tests three areas without network or real apps. The videoizle screen drives the embedded YouTube
 * player by faking its network callback and its JavaScript ready signal, then reads the URLs sent
 * to its WebView. The hakkimizda screen is checked for the mail intents it starts, with and
 * without an installed activity that accepts them. Setting database.db back to version 1 and
 * opening a screen checks the upgrade to version 2 and the settings it fills in.
 */
package com.calrefen.newborntracker.articles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.List_yazilar;
import com.calrefen.newborntracker.activity.hakkimizda;
import com.calrefen.newborntracker.activity.videoizle;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.database.AppDatabaseHelper;

/** The week video, the about screen and the version 1 to 2 upgrade of the profile database. */
@RunWith(RobolectricTestRunner.class)
public class VideoAboutUpgradeTest {

    /**
     * A fresh application per test, so the mail activity registered in one test is absent in the
     * next.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();

    /**
     * Category "12" selects week 12's video; fullscreen must swap the player out for the
     * fullScreen box and back.
     */
    @Test
    public void weekVideoLoadsItsIdWhenThePlayerIsReadyAndFullscreenMovesTheView() {
        // setup() runs the full lifecycle, so the player view exists and has registered its
        // network callback before it is looked up.
        videoizle screen = Robolectric.buildActivity(videoizle.class, new Intent(ctx, videoizle.class)
                .putExtra("kategori", "12")).setup().get();
        YouTubePlayerView player = screen.findViewById(R.id.playerView);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The WebView is the player's inner page host, found by type because it is not a layout
        // view with an id.
        WebView web = ArticlesTest.find(player, WebView.class);
        // The player page is set up once the network is reported; the page itself is not fetched.
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        // Calling onAvailable on every registered callback stands in for the network coming up,
        // which is what starts the player page setup.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge is only registered after the page setup above, so it is read after idling.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");

        // The page reports ready: the screen's listener loads week 12's video, then plays it.
        bridge.sendReady();
        // Tasks are run one at a time until the expected call appears, because the load and the
        // play calls are separate posted tasks.
        assertEquals("javascript:loadVideo('_ujzF4t5zkQ',0.0)", runUntilLoaded(web, "javascript:loadVideo"));
        assertEquals("javascript:playVideo()", runUntilLoaded(web, "javascript:playVideo"));

        // Any plain view serves as the custom view; the check is that this same instance lands in
        // the box.
        View full = new View(screen);
        // The no-op lambda is the custom view callback, which this test never calls.
        shadowOf(web).getWebChromeClient().onShowCustomView(full, () -> { });
        FrameLayout box = screen.findViewById(R.id.fullScreen);
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.VISIBLE, box.getVisibility());
        assertSame(full, box.getChildAt(0));
        // Hiding must also remove the child, so a later fullscreen starts from an empty box.
        shadowOf(web).getWebChromeClient().onHideCustomView();
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(0, box.getChildCount());
    }

    /** Runs the main looper's tasks one by one until the player page is sent a call with that start. */
    private static String runUntilLoaded(WebView web, String start) {
        // String.valueOf turns a null last URL into "null", so the startsWith check never throws;
        // after 100 tasks the last URL is returned as is.
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(start); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Registers a mail activity for ACTION_SEND with message/rfc822, then checks both buttons
     * target that package with the expected type, recipient and subjects.
     */
    @Test
    public void aboutShowsVersionAndSendsBothMailsToTheMailApp() {
        // The filter matches what the screen sends, so the shadow package manager can resolve the
        // mail intent to the registered activity.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("message/rfc822");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        // The screen addresses the mail app by package name, so the fake activity must use that
        // package.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Compose");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(gmail, send);

        // Built after registering the activity, so any check the screen makes for the mail app
        // finds it.
        hakkimizda about = Robolectric.buildActivity(hakkimizda.class).setup().get();
        assertEquals("V.1.0", ((TextView) about.findViewById(R.id.versionText)).getText().toString());
        String app = about.getString(R.string.app_name);
        int[] buttons = {R.id.emailButton, R.id.bugReportButton};
        String[] subjects = {app + " Telif Hakkı", app + " Hata"};
        // Each getNextStartedActivity call consumes one intent, so each press is checked against
        // its own mail.
        for (int i = 0; i < 2; i++) {
            about.findViewById(buttons[i]).performClick();
            Intent mail = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertEquals("com.google.android.gm", mail.getPackage());
            assertEquals("message/rfc822", mail.getType());
            assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals(subjects[i], mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    /**
     * With no activity registered, the button must start nothing and show a toast instead.
     */
    @Test
    public void withoutTheMailAppAToastExplainsAndNothingStarts() {
        hakkimizda about = Robolectric.buildActivity(hakkimizda.class).setup().get();
        about.findViewById(R.id.bugReportButton).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        // Only the app's name has to appear in the toast, not the whole message.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Gmail"));
    }

    /**
     * Downgrades an installed database to version 1 with the three settings columns cleared, and
     * expects the next open to run the upgrade.
     */
    @Test
    public void installedVersionOneDatabaseIsUpgradedWithTheNewSettings() throws Exception {
        // Installs database.db first, so there is a file to downgrade.
        new AppDatabaseHelper(ctx).prepareDatabase();
        String path = ctx.getDatabasePath("database.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)) {
            // Clearing alan1 to alan3 proves the upgrade writes them, instead of the values
            // surviving from the installed copy.
            db.execSQL("UPDATE ayarlar SET alan1=NULL, alan2=NULL, alan3=NULL");
            // setVersion writes SQLite's user_version, which SQLiteOpenHelper compares with its
            // own version to decide whether to upgrade.
            db.setVersion(1);
        }

        // Opening List_yazilar opens the profile database, which runs the upgrade.
        Robolectric.buildActivity(List_yazilar.class, new Intent(ctx, List_yazilar.class)
                .putExtra("kategori", "15").putExtra("baslik", "Nutrition")).setup();

        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT alan1, alan2, alan3 FROM ayarlar WHERE _id=1", null)) {
            // Version 2 and the filled columns show that the upgrade ran once the screen opened
            // the database.
            assertEquals(2, db.getVersion());
            assertTrue(c.moveToFirst());
            assertEquals("0", c.getString(0));
            assertEquals("1", c.getString(1));
            // alan3 is set to a date 326 days from today, in dd.MM.yyyy format.
            assertEquals(LocalDate.now().plusDays(326).toString("dd.MM.yyyy"), c.getString(2));
        }
    }
}
