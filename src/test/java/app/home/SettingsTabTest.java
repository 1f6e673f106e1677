/*
 * Drives the settings tab form against the profile the base class saves: last period 45 days ago,
 * in last-period mode. Tests load the form, pick dates, save, and then check the store, the
 * default shared preferences and the number of alarms scheduled in Robolectric's alarm manager.
 * Refused dates must show a message and leave the stored profile and alarms unchanged, and a flag
 * click stores a language choice. open() must run first, because it sets the form view that
 * field() searches.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.MainActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings tab (RecordFormFragment): the profile form, its date modes, save and the language flags. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest extends TabsTestBase {
    /**
     * Set by open(); field() and every lookup in the tests read from it.
     */
    private View form;

    private View open() throws Exception {
        MainActivity activity = launch();
        form = tab(activity, R.id.tab_settings).getView();
        return form;
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    /**
     * Counts the alarms now scheduled, so 1 means a reminder is set and 0 means none.
     */
    private int alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    private static String date(LocalDate d) {
        // Uses the same dd.MM.yyyy pattern the profile is saved with, so texts compare directly.
        return d.toString("dd.MM.yyyy");
    }

    @Test
    public void loadsTheProfileLinksThePickersAndSaves() throws Exception {
        open();
        assertEquals("Anna", field(R.id.email_field).getText().toString());
        assertEquals("Mia", field(R.id.baby_name_field).getText().toString());
        assertEquals(date(lmp), field(R.id.last_period_field).getText().toString());
        // option1 is last-period mode, in which the due date field is hidden.
        assertTrue(((RadioButton) form.findViewById(R.id.option1)).isChecked());
        assertEquals(View.GONE, form.findViewById(R.id.pregnancy_field).getVisibility());

        // Picking a last period fills the due date 280 days later.
        field(R.id.last_period_field).requestFocus();
        // Focusing the last period field opens a DatePickerDialog, so the latest dialog is that
        // picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate picked = LocalDate.now().minusDays(100);
        // DatePicker months start at 0 while Joda months start at 1, hence minus one.
        picker.updateDate(picked.getYear(), picked.getMonthOfYear() - 1, picked.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date set callback fill both fields.
        idle();
        assertEquals(date(picked), field(R.id.last_period_field).getText().toString());
        assertEquals(date(picked.plusDays(280)), field(R.id.pregnancy_field).getText().toString());

        field(R.id.email_field).setText("Ayse");
        form.findViewById(R.id.save_btn).performClick();
        // Save writes the profile to the store and mirrors the name and mode to preferences:
        // radiosecimi is 1 in last-period mode, and one reminder alarm is scheduled.
        assertEquals("Ayse", store.getSetting("anne_isim"));
        assertEquals(date(picked), store.getSetting("son_adet_tarih"));
        assertEquals(date(picked.plusDays(280)), store.getSetting("alan3"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("Ayse", prefs.getString("anne", ""));
        assertEquals(1, prefs.getInt("radiosecimi", 0));
        assertEquals(1, alarms());
    }

    @Test
    public void dueDateAndUnknownModesSaveTheirDatesAndReminder() throws Exception {
        open();
        // option2 is due-date mode: a due date 100 days ahead gives a last period 180 days ago,
        // since 280 - 100 = 180, and alan2 becomes "2".
        form.findViewById(R.id.option2).performClick();
        field(R.id.pregnancy_field).setText(date(LocalDate.now().plusDays(100)));
        form.findViewById(R.id.save_btn).performClick();
        assertEquals(date(LocalDate.now().minusDays(180)), store.getSetting("son_adet_tarih"));
        assertEquals("2", store.getSetting("alan2"));
        assertEquals(1, alarms());

        // Unknown dates: today is the due date, reminders stop.
        form.findViewById(R.id.optionunknowndate).performClick();
        form.findViewById(R.id.save_btn).performClick();
        // With unknown dates, the stored last period is 281 days ago, alan1 is "1", alan2 is "3",
        // and no alarm remains.
        assertEquals(date(LocalDate.now().minusDays(281)), store.getSetting("son_adet_tarih"));
        assertEquals("1", store.getSetting("alan1"));
        assertEquals("3", store.getSetting("alan2"));
        assertEquals(0, alarms());
    }

    @Test
    public void refusedDatesShowTheirMessageAndSaveNothing() throws Exception {
        open();
        // 300 days ago is outside the accepted 2 to 293 days, and the message reports the actual
        // count.
        field(R.id.last_period_field).setText(date(LocalDate.now().minusDays(300)));
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("Your last period was 300 days ago. Please pick a date between 2 and 293 days ago.",
                ShadowToast.getTextOfLatestToast());

        // A date without a year is counted as 0 days ago, so it gets the same range message rather
        // than a format error.
        field(R.id.last_period_field).setText("31.02");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("Your last period was 0 days ago. Please pick a date between 2 and 293 days ago.",
                ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.option2).performClick();
        // In due-date mode, a due date of yesterday is refused with errorDateFormat.
        field(R.id.pregnancy_field).setText(date(LocalDate.now().minusDays(1)));
        form.findViewById(R.id.save_btn).performClick();
        assertEquals(app.getString(R.string.errorDateFormat), ShadowToast.getTextOfLatestToast());
        // None of the three refused saves changed the stored last period or scheduled an alarm.
        assertEquals(date(lmp), store.getSetting("son_adet_tarih"));
        assertEquals(0, alarms());
    }

    @Test
    public void aFlagSavesTheLanguage() throws Exception {
        open();
        // The de flag sets dilayarlimi to true and dil to "de", and the confirming toast is
        // already in German.
        form.findViewById(R.id.de_flag).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getBoolean("dilayarlimi", false));
        assertEquals("de", prefs.getString("dil", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Die Sprache wurde in Deutsch"));
    }
}
