/*
 * Tests the first run of the app: the dbyiaktar launcher's database task, the baslangic_ayar
 * onboarding form, and what saving the form writes. The form writes to BabyTrackerStore and to
 * default shared preferences, schedules an alarm and forwards to MainActivity. Every test calls
 * launch() first, because the launcher's task is what puts the databases in place that the form
 * and the store then read. Dates are typed in dd.MM.yyyy and checked against day offsets from
 * today.
 */
package com.calrefen.newborntracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.database.BabyTrackerStore;

import com.calrefen.newborntracker.activity.MainActivity;
import com.calrefen.newborntracker.activity.baslangic_ayar;
import com.calrefen.newborntracker.database.dbyiaktar;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The launcher and onboarding, run as a user starts the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Robolectric gives each test a fresh application, so databases, preferences and alarms do not
     * carry over between tests.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Launches dbyiaktar and waits for the activity its database task starts. */
    private Intent launch() throws InterruptedException {
        // Returns the intent the launcher starts, or null if none came within the wait; the caller
        // dereferences it.
        Activity launcher = Robolectric.buildActivity(dbyiaktar.class).setup().get();
        Intent next = null;
        // Polls up to 200 times with a 20 ms sleep, about four seconds, because the database task
        // starts the next activity only after it completes.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launcher).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        // The launcher must finish itself after forwarding, so it does not stay on the back stack.
        assertTrue(launcher.isFinishing());
        return next;
    }

    /**
     * Each call builds a new form instance, which lets a test save several profiles in a row.
     */
    private baslangic_ayar onboarding() {
        return Robolectric.buildActivity(baslangic_ayar.class).setup().get();
    }

    /**
     * Sets text directly without focus or key events, so date fields typed this way do not open a
     * picker.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private AlarmManager alarms() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Plants an empty database file named Regu.ttf first, to prove the launcher deletes it while
     * copying database.db and ReguBold.ttf in.
     */
    @Test
    public void freshInstallCopiesDatabasesDropsOldOneAndOpensOnboardingThenMain() throws Exception {
        File old = context.getDatabasePath("Regu.ttf");
        old.getParentFile().mkdirs();
        SQLiteDatabase.openOrCreateDatabase(old, null).close();

        Intent first = launch();
        // getLatestDialog returns null if no dialog was shown, so this also requires that the
        // launcher showed a dialog and closed it before forwarding.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(baslangic_ayar.class.getName(), first.getComponent().getClassName());
        assertTrue(context.getDatabasePath("database.db").exists());
        assertTrue(context.getDatabasePath("ReguBold.ttf").exists());
        assertFalse(old.exists());

        baslangic_ayar form = onboarding();
        type(form, R.id.etMotherName, "Ayse");
        // A last period 100 days ago passes the form's date check and leads to MainActivity on the
        // second launch, because the profile is now saved.
        type(form, R.id.etLastPeriod, LocalDate.now().minusDays(100).toString("dd.MM.yyyy"));
        form.findViewById(R.id.btnKaydet).performClick();

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void lastPeriodProfileIsSavedWithItsDueDateAndReminder() throws Exception {
        launch();
        baslangic_ayar form = onboarding();
        type(form, R.id.etMotherName, "Ayse");
        type(form, R.id.etBabyName, "Deniz");
        type(form, R.id.etLastPeriod, LocalDate.now().minusDays(100).toString("dd.MM.yyyy"));
        form.findViewById(R.id.btnKaydet).performClick();

        BabyTrackerStore store = new BabyTrackerStore(context);
        store.ensureDatabase();
        assertEquals("Ayse", store.getSetting("anne_isim"));
        assertEquals("Deniz", store.getSetting("bebe_isim"));
        // The due date is 280 days after the last period, so 100 days ago gives today plus 180
        // days, stored under alan3.
        assertEquals(LocalDate.now().plusDays(180).toString("dd.MM.yyyy"), store.getSetting("alan3"));
        // queryHint(0) must return a row, so saving the profile also seeds hint data for index 0.
        assertTrue(store.queryHint(0).moveToFirst());
        assertEquals("Ayse", PreferenceManager.getDefaultSharedPreferences(context).getString("anne", null));
        assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * radio2 switches the form to entering the due date and radio3 to an unknown date, each
     * deriving the last period date instead.
     */
    @Test
    public void dueDateAndUnknownProfilesSetTheLastPeriodAndTheReminder() throws Exception {
        launch();
        baslangic_ayar form = onboarding();
        form.findViewById(R.id.radio2).performClick();
        // A due date 100 days ahead back-computes a last period of 280 − 100 = 180 days ago.
        type(form, R.id.etBirthDate, LocalDate.now().plusDays(100).toString("dd.MM.yyyy"));
        form.findViewById(R.id.btnKaydet).performClick();
        BabyTrackerStore store = new BabyTrackerStore(context);
        store.ensureDatabase();
        assertEquals(LocalDate.now().minusDays(180).toString("dd.MM.yyyy"), store.getLastPeriodDate());
        assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());

        // The second form reuses the same store object, and getLastPeriodDate is re-read after the
        // new save.
        form = onboarding();
        form.findViewById(R.id.radio3).performClick();
        form.findViewById(R.id.btnKaydet).performClick();
        // With no date given, the last period is set 281 days back, one day beyond a 280-day term,
        // and alan1 is set to "1".
        assertEquals(LocalDate.now().minusDays(281).toString("dd.MM.yyyy"), store.getLastPeriodDate());
        assertEquals("1", store.getSetting("alan1"));
        // After the unknown-date save, the alarm manager must report no scheduled alarm.
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
    }

    @Test
    public void refusedLastPeriodDateWarnsAndSavesNothing() throws Exception {
        launch();
        baslangic_ayar form = onboarding();
        // A last period 300 days ago is refused; the toast begins with the warning text followed
        // by the day count, 300.
        type(form, R.id.etLastPeriod, LocalDate.now().minusDays(300).toString("dd.MM.yyyy"));
        form.findViewById(R.id.btnKaydet).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(form.getString(R.string.msg_date_warning) + "300"));
        BabyTrackerStore store = new BabyTrackerStore(context);
        store.ensureDatabase();
        // Nothing is written, so no hint row exists and no activity is started.
        assertFalse(store.queryHint(0).moveToFirst());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void pickingTheLastPeriodFillsTheDueDate() throws Exception {
        launch();
        baslangic_ayar form = onboarding();
        // Focusing the last-period field opens a DatePickerDialog, and the test drives that dialog
        // instead of typing.
        form.findViewById(R.id.etLastPeriod).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate period = LocalDate.now().minusDays(70);
        // Joda months run 1–12 and DatePicker months 0–11, hence the minus one.
        picker.updateDate(period.getYear(), period.getMonthOfYear() - 1, period.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the date-set callback run before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(period.toString("dd.MM.yyyy"), ((EditText) form.findViewById(R.id.etLastPeriod)).getText().toString());
        // 280 − 70 gives a due date 210 days ahead, filled into the birth date field
        // automatically.
        assertEquals(LocalDate.now().plusDays(210).toString("dd.MM.yyyy"),
                ((EditText) form.findViewById(R.id.etBirthDate)).getText().toString());
    }

    /**
     * Writes the preferences a saved profile leaves behind, then checks that the form finishes
     * right away instead of showing.
     */
    @Test
    public void savedProfileForwardsStraightToMain() throws Exception {
        launch();
        // commit() writes synchronously, so the values are in place before the form's onCreate
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("bilgilerkayitli", true)
                .putString("anne", "Ayse").putString("tarih", "01.01.2026").putInt("radiosecimi", 3).commit();
        baslangic_ayar form = onboarding();
        assertTrue(form.isFinishing());
        BabyTrackerStore store = new BabyTrackerStore(context);
        store.ensureDatabase();
        // radiosecimi 3 is copied to alan2 as "3", and alan1 is set to "1" on the way to
        // MainActivity.
        assertEquals("3", store.getSetting("alan2"));
        assertEquals("1", store.getSetting("alan1"));
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
