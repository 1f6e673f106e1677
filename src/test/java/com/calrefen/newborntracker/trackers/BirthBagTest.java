/*
 * Drives the birth-bag activity, dogum_cantasi, through the three pager fragments it adds. These
 * are the mother's item list (MaterialListFragment), the baby's item list (ContentListFragment)
 * and the checklist (ChecklistFragment). The helpers find each fragment's ListView, read text from
 * a row and tap a row with the main looper idled on both sides. The single test marks one item on
 * each tab and checks the snackbar, the stored favorite flag and the checklist's rows. It then
 * unmarks items from the checklist and from their own tab, and checks that a tab row unpacked
 * elsewhere shows unmarked and can be packed again.
 */
package com.calrefen.newborntracker.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.database.AppDatabaseHelper;
import app.database.BabyTrackerStore;
import app.home.ChecklistFragment;
import app.home.ContentListFragment;
import app.home.MaterialListFragment;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.dogum_cantasi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Birth bag: marking items on the mother's and baby's tabs and seeing them in the checklist. */
@RunWith(RobolectricTestRunner.class)
public class BirthBagTest {

    @Before
    public void copyDatabases() throws Exception {
        // Each test starts from freshly prepared databases, which is why the checklist can be
        // expected to start empty.
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext()).prepareDatabase();
    }

    /**
     * Returns the R.id.list view of the first added fragment of the given type, and fails the test
     * with an AssertionError if no such fragment has been added.
     */
    static ListView listOf(dogum_cantasi activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.list);
        }
        throw new AssertionError(type + " not added");
    }

    static String cell(ListView list, int position, int id) {
        // Builds a fresh row from the adapter with no view to reuse, so it reads the adapter's
        // data even for rows not on screen; the id must name a TextView.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void tap(ListView list, int position) {
        // Idles first so pending adapter and layout work is applied before the click, and idles
        // again so the work posted by the click handler finishes.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packedToggle_roundTripThroughChecklist() {
        dogum_cantasi activity = Robolectric.buildActivity(dogum_cantasi.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        BabyTrackerStore store = new BabyTrackerStore(activity);
        // Makes sure the store's database exists before isBagFavorite queries it.
        store.ensureDatabase();
        ListView mother = listOf(activity, MaterialListFragment.class);
        ListView baby = listOf(activity, ContentListFragment.class);
        ListView checklist = listOf(activity, ChecklistFragment.class);
        assertTrue(mother.getCount() > 0);
        assertTrue(baby.getCount() > 0);
        assertEquals(0, checklist.getCount());

        String motherItem = cell(mother, 0, R.id.detail);
        String babyItem = cell(baby, 0, R.id.detail);
        // The two items must differ so that the checklist checks below can tell which row came
        // from which tab.
        assertNotEquals(motherItem, babyItem);
        tap(mother, 0);
        TextView snack = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The snackbar shows the item's detail in double quotes followed by a string resource; for
        // an item named Towel, it shows "Towel" followed by that resource text.
        assertEquals("\"" + motherItem + "\"" + activity.getString(R.string.deletePositiveButton2ndPart), snack.getText().toString());
        // The packed flag is looked up by the row's title field, not by its detail text.
        assertTrue(store.isBagFavorite(cell(mother, 0, R.id.title)));
        tap(baby, 0);

        // Page 2 holds the checklist; switching to it and idling lets it show the items just
        // marked.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The checklist lists both items, the mother's first and then the baby's.
        assertEquals(2, checklist.getCount());
        assertEquals(motherItem, cell(checklist, 0, R.id.detail));
        assertEquals(babyItem, cell(checklist, 1, R.id.detail));

        // Tapping in the checklist unmarks the item; tapping a marked item on its tab does too.
        tap(checklist, 0);
        // Tapping checklist row 0 removes the mother's item and clears its stored flag.
        assertEquals(1, checklist.getCount());
        assertFalse(store.isBagFavorite(cell(mother, 0, R.id.title)));
        // Page 1 is the baby's tab; tapping its marked first row unmarks it, so the checklist
        // becomes empty.
        pager.setCurrentItem(1);
        tap(baby, 0);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, checklist.getCount());

        // Unpacked on "In the bag", an item shows unmarked on its own tab, and one tap packs it again.
        pager.setCurrentItem(1);
        tap(baby, 0);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(checklist, 0);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the row on screen rather than the adapter, to check that the tab redrew the row
        // after it was unpacked on the checklist.
        assertFalse(shownMarked(baby, 0));
        tap(baby, 0);
        assertTrue(shownMarked(baby, 0));
        snack = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("\"" + babyItem + "\"" + activity.getString(R.string.deletePositiveButton2ndPart), snack.getText().toString());
    }

    /** Whether the row on screen shows the packed mark. */
    static boolean shownMarked(ListView list, int position) {
        // getChildAt counts only visible children, so the first visible position is subtracted; a
        // row scrolled off screen gives null and throws here.
        ImageView mark = list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.materialfavori);
        // Compares the resource id the drawable was made from with the pressed-favorite icon.
        return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_pressed_light;
    }
}
