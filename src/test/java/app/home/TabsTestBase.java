package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.MainActivity;
import com.calrefen.newborntracker.database.dbyiaktar;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.database.BabyTrackerStore;

/**
 * The main screen reached as a user reaches it: the launcher copies the databases, a profile is saved
 * as onboarding saves it, and the launcher then forwards to MainActivity. Background tasks wait in a
 * queue and run, on a worker thread each, only when a test calls runTasks(); the network is off
 * until a test turns it on.
 */
public abstract class TabsTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Background tasks land here instead of running. Only runTasks() starts them.
     */
    final List<Runnable> tasks = new ArrayList<>();
    ConnectivityManager connectivity;
    NetworkInfo network;
    BabyTrackerStore store;
    LocalDate lmp;

    @Before
    public void setUpProfile() throws Exception {
        // Every AsyncTask goes into the queue rather than onto an executor thread.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so a test can turn the network back on.
        network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The first launcher run copies the databases. Its tasks must finish before the store
        // reads them.
        Robolectric.buildActivity(dbyiaktar.class).setup();
        runTasks();
        store = new BabyTrackerStore(app);
        saveProfile(45);
        // With the intro flag set and the profile written to preferences, launch() expects the
        // launcher to forward to MainActivity.
        store.enableFlag("tanitim");
        store.saveToPreferences(app);
    }

    @After
    public void restoreLocale() {
        // Picking a language changes the default locale, so it is reset here for the tests that
        // follow.
        Locale.setDefault(Locale.US);
    }

    /** Last period daysAgo days before today, last-period mode, names Anna and Mia. */
    void saveProfile(int daysAgo) {
        lmp = LocalDate.now().minusDays(daysAgo);
        store.saveProfile("Anna", "Mia", lmp.toString("dd.MM.yyyy"), "0", "", "0", "1",
                lmp.plusDays(280).toString("dd.MM.yyyy"));
    }

    static void idle() {
        // Runs main-looper work posted up to 500 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    void runTasks() throws InterruptedException {
        idle();
        // A task may queue further tasks, so the loop runs until the queue is empty. Idling after
        // each one delivers its posted results.
        while (!tasks.isEmpty()) {
            // Each task runs on its own thread and is joined before the next starts, so tasks
            // never overlap.
            Thread worker = new Thread(tasks.remove(0));
            worker.start();
            worker.join();
            idle();
        }
    }

    MainActivity launch() throws InterruptedException {
        dbyiaktar launcher = Robolectric.buildActivity(dbyiaktar.class).setup().get();
        runTasks();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return activity;
    }

    /** Opens the bottom bar tab with that id (0: stay on the first tab) and returns the fragment shown. */
    static Fragment tab(MainActivity activity, int tabId) {
        // A tabId of 0 skips the click and keeps the first tab.
        if (tabId != 0) {
            activity.findViewById(tabId).performClick();
            idle();
        }
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity started from the screen, checked against its class; returns its Intent. */
    static Intent started(MainActivity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** One value from the bundled content database, read with plain SQL. */
    String content(String sql) {
        // The bundled content database is stored under this file name.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ReguBold.ttf").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, null)) {
            // Only the first column of the first row is read. Callers order or filter their query
            // to put the wanted value there.
            c.moveToFirst();
            return c.getString(0);
        } finally {
            db.close();
        }
    }
}
