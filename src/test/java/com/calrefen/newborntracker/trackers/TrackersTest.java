/*
 * Drives three tracker screens through their real widgets under Robolectric: weight (kiloTakip),
 * blood pressure (tansiyontakip) and kicks (tekmetakip). The helpers open a screen's add dialog
 * and choose a date through the DatePickerDialog it opens. They set number pickers so that the
 * change listeners fire, confirm with the positive button, and read row text from a fresh adapter
 * view. Deleting taps a row and confirms the question dialog that follows. The tests check list
 * rows, weight summary fields, the toast that refuses a future date, and how the kick counter
 * resets after each save.
 */
package com.calrefen.newborntracker.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.database.AppDatabaseHelper;
import app.database.BabyTrackerStore;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.kiloTakip;
import com.calrefen.newborntracker.activity.tansiyontakip;
import com.calrefen.newborntracker.activity.tekmetakip;
import com.calrefen.newborntracker.database.DAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;

/** Weight, blood-pressure and kick screens: add, list and delete through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class TrackersTest {

    @Before
    public void copyDatabases() throws Exception {
        // The trackers open database.db without copying it; the launcher normally does this first.
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext()).prepareDatabase();
    }

    /** Opens the add dialog with the screen's add button and returns it. */
    static AlertDialog openForm(android.app.Activity activity, int addButton) {
        // Idles after the click so the dialog the button posts is actually shown.
        activity.findViewById(addButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getShownDialogs keeps dialogs from earlier in the test, so only one still showing is
        // taken; the instanceof check skips platform dialogs such as the date picker.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) return (AlertDialog) d;
        }
        throw new AssertionError("form dialog not shown");
    }

    /** Picks a date in the form through its date field's picker; daysFromToday may be negative. */
    static void pickDate(AlertDialog form, int field, int daysFromToday) {
        // The screen opens its date picker when the date field gains focus, so requesting focus
        // stands in for a user tap.
        form.findViewById(field).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the most recent dialog to be the picker; if focus opened none, the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years; on the 3rd of a month, -7 gives a date in the
        // previous month.
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Calendar.MONTH is zero-based, as updateDate expects, so no +1 is needed.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns a number picker as a user would, so its change listener fires. */
    static void turn(AlertDialog form, int picker, int value) {
        // NumberPicker.setValue does not call the change listener, but the private
        // setValueInternal(value, true) does; this relies on that private method's name and
        // signature.
        ReflectionHelpers.callInstanceMethod(form.findViewById(picker), "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String cell(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row and confirms the delete question. */
    static void deleteRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row makes the screen ask before deleting; the latest dialog is taken to be
        // that question and confirmed.
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
        ok((AlertDialog) ShadowDialog.getLatestDialog());
    }

    @Test
    public void weight_addListDelete_firstLatestAndDifferenceFollowRows() {
        kiloTakip activity = Robolectric.buildActivity(kiloTakip.class).setup().get();
        ListView list = activity.findViewById(R.id.kiloList);
        assertEquals(0, list.getCount());

        // The first entry is dated seven days back; the second form keeps whatever date the screen
        // fills in.
        AlertDialog form = openForm(activity, R.id.kayitekle);
        pickDate(form, R.id.editText, -7);
        // The two pickers hold the whole and the tenths part: 52 and 7 give 52.7, and 54 and 0
        // give 54.0.
        turn(form, R.id.numberPicker, 52);
        turn(form, R.id.numberPicker2, 7);
        ok(form);
        form = openForm(activity, R.id.kayitekle);
        turn(form, R.id.numberPicker, 54);
        turn(form, R.id.numberPicker2, 0);
        ok(form);

        // The list is looked up again after the saves before it is read.
        list = activity.findViewById(R.id.kiloList);
        assertEquals(2, list.getCount());
        // Rows are newest first; row 0 shows 54.0 and its difference from the entry before it,
        // 54.0 − 52.7 = 1.3, while the oldest row has nothing before it and shows 0.0.
        assertEquals("54.0", cell(list, 0, R.id.kiloKilo));
        assertEquals("1.3", cell(list, 0, R.id.kiloFakrix));
        assertEquals("0.0", cell(list, 1, R.id.kiloFakrix));
        assertTrue(cell(list, 0, R.id.kiloHafta).endsWith("th Week"));
        // The summary shows the oldest weight as first, the newest as last, and the gap between
        // them.
        assertEquals("52.7", ((TextView) activity.findViewById(R.id.firstKilo)).getText().toString());
        assertEquals("54.0", ((TextView) activity.findViewById(R.id.lastKilo)).getText().toString());
        assertEquals("1.3", ((TextView) activity.findViewById(R.id.kiloFark)).getText().toString());

        // Deleting the 54.0 row leaves one entry, so first and last are the same and the
        // difference drops to 0.0.
        deleteRow(list, 0);
        assertEquals(1, ((ListView) activity.findViewById(R.id.kiloList)).getCount());
        assertEquals("52.7", ((TextView) activity.findViewById(R.id.lastKilo)).getText().toString());
        assertEquals("0.0", ((TextView) activity.findViewById(R.id.kiloFark)).getText().toString());
    }

    @Test
    public void futureDate_isRefusedOnBothDateScreens() {
        kiloTakip weight = Robolectric.buildActivity(kiloTakip.class).setup().get();
        AlertDialog form = openForm(weight, R.id.kayitekle);
        // Tomorrow's date must be refused with a toast, and nothing may be added to the list.
        pickDate(form, R.id.editText, 1);
        ok(form);
        // Only the start of the weight screen's message is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please Check Date.-1 Day"));
        assertEquals(0, ((ListView) weight.findViewById(R.id.kiloList)).getCount());

        // Clears the weight screen's toast so the blood-pressure check cannot pass on it.
        ShadowToast.reset();
        tansiyontakip pressure = Robolectric.buildActivity(tansiyontakip.class).setup().get();
        form = openForm(pressure, R.id.btn_add_record);
        pickDate(form, R.id.edit_date, 3);
        ok(form);
        // The blood-pressure screen's refusal is checked word for word, for a date three days
        // ahead.
        assertEquals("Please Check Date.-3 Day After Blood Pressure can not be added.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) pressure.findViewById(R.id.listView_tensiontrack)).getCount());
    }

    @Test
    public void bloodPressure_addListDelete() {
        tansiyontakip activity = Robolectric.buildActivity(tansiyontakip.class).setup().get();
        AlertDialog form = openForm(activity, R.id.btn_add_record);
        // Only the first picker is turned; the second value is left as the form sets it, and the
        // row shows 80.
        turn(form, R.id.numberPicker1, 135);
        ok(form);

        ListView list = activity.findViewById(R.id.listView_tensiontrack);
        assertEquals(1, list.getCount());
        assertEquals("135", cell(list, 0, R.id.text_input_value));
        assertEquals("80", cell(list, 0, R.id.text_evaluation_value));
        Context ctx = ApplicationProvider.getApplicationContext();
        BabyTrackerStore store = new BabyTrackerStore(ctx);
        store.ensureDatabase();
        // Derives the expected date cell: the week is days / 7 + 1, the suffix comes from the day
        // count, and the R.string.gun text follows; with 73 days the week is 73 / 7 + 1 = 11.
        int days = store.getDaysSinceLastPeriod();
        assertEquals((days / 7 + 1) + new DAO(ctx).getOrdinalSuffix(String.valueOf(days))
                + ctx.getString(R.string.gun), cell(list, 0, R.id.text_date_value));

        deleteRow(list, 0);
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView_tensiontrack)).getCount());
    }

    @Test
    public void kicks_countSaveListDelete_countStartsAgainAfterSave() {
        tekmetakip activity = Robolectric.buildActivity(tekmetakip.class).setup().get();
        View counter = activity.findViewById(R.id.layout_counter);
        TextView number = activity.findViewById(R.id.number);
        // The counter stays hidden until a session is started.
        assertEquals(View.INVISIBLE, counter.getVisibility());

        activity.findViewById(R.id.startbtn).performClick();
        assertEquals(View.VISIBLE, counter.getVisibility());
        activity.findViewById(R.id.plusbutton).performClick();
        activity.findViewById(R.id.plusbutton).performClick();
        assertEquals("2", number.getText().toString());
        // Saving stores the count, resets the display to 0 and hides the counter again.
        activity.findViewById(R.id.kaydetbtn).performClick();
        assertEquals("0", number.getText().toString());
        assertEquals(View.INVISIBLE, counter.getVisibility());

        activity.findViewById(R.id.startbtn).performClick();
        activity.findViewById(R.id.plusbutton).performClick();
        activity.findViewById(R.id.kaydetbtn).performClick();

        ListView list = activity.findViewById(R.id.listView);
        // Sessions are listed newest first: the count of 1 is in row 0 and the earlier count of 2
        // in row 1.
        assertEquals(2, list.getCount());
        assertEquals("1", cell(list, 0, R.id.adettxt));
        assertEquals("2", cell(list, 1, R.id.adettxt));
        // Each row's week text ends with R.string.haftas, and its time field is filled in.
        assertTrue(cell(list, 0, R.id.hftxt).endsWith(activity.getString(R.string.haftas)));
        assertFalse(cell(list, 0, R.id.saattxt).isEmpty());

        // Deletes the older session, the one with count 2, and leaves the newer one.
        deleteRow(list, 1);
        list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getCount());
        assertEquals("1", cell(list, 0, R.id.adettxt));

        // A new session saved without pressing plus stores 0, not the last session's count.
        activity.findViewById(R.id.startbtn).performClick();
        activity.findViewById(R.id.kaydetbtn).performClick();
        // The new session is the newest, so it is in row 0.
        assertEquals("0", cell(activity.findViewById(R.id.listView), 0, R.id.adettxt));
    }
}
