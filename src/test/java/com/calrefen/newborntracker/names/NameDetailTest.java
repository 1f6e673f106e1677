/*
 * Drives the isimler_detay activity under Robolectric. Each test prepares the database, builds the
 * activity with a name id in the "isimId" extra, and lets the main looper run for half a second
 * before reading views. The helpers read text views and collect the related-name rows into a set,
 * because their order is random; press clicks a mode button and reads the list again. The tests
 * cover the meaning texts and category label, the three related-name modes and the list height,
 * the favourite heart as stored through BabyTrackerStore, and a Turkish locale that changes the
 * texts and hides two views.
 */
package com.calrefen.newborntracker.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.database.AppDatabaseHelper;
import app.database.BabyTrackerStore;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.isimler_detay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The name detail: meaning, origin and category, the favourite heart and the related-names lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NameDetailTest {

    /**
     * Runs before any activity is built, because open() and the store helpers read from the
     * prepared database.
     */
    @Before
    public void copyDatabases() throws Exception {
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext()).prepareDatabase();
    }

    /**
     * Tests that switch the default locale to Turkish would otherwise carry it into later tests in
     * the same JVM; US is set back, not whatever the default was before.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Builds through setup, which runs create, start and resume, then idles so posted work has
     * finished before views are read; each call makes a new instance and leaves earlier ones open.
     */
    static isimler_detay open(String id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), isimler_detay.class).putExtra("isimId", id);
        isimler_detay activity = Robolectric.buildActivity(isimler_detay.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Advances the paused main looper by 500 ms and runs everything due by then; work
        // scheduled further ahead stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String text(isimler_detay activity, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // layout has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The related names the list shows; they come in random order. */
    static Set<String> related(isimler_detay activity) {
        // getChildCount counts only rows laid out as views, so this sees every related name only
        // because the h2000dp qualifier makes the screen tall enough for all of them.
        ListView list = activity.findViewById(R.id.list_item_data);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A set makes the comparison ignore the random order, though two rows with the same
            // text would merge into one entry.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text1)).getText().toString());
        }
        return names;
    }

    static Set<String> press(isimler_detay activity, int button) {
        activity.findViewById(button).performClick();
        idle();
        return related(activity);
    }

    @Test
    public void showsNameMeaningOriginCategory_andRelatedNamesInEachMode_rowOpensThatName() {
        isimler_detay activity = open("5003");
        // Id 5003 is Emilia in the prepared data; the heading shows the bare name, while the
        // action-bar title adds the word meaning.
        assertEquals("Emilia", text(activity, R.id.startText));
        assertEquals("Emilia meaning", activity.getSupportActionBar().getTitle().toString());
        String meaning = text(activity, R.id.meaningText);
        assertTrue(meaning, meaning.startsWith("eager, striving"));
        // The meaning is checked by its start and by contained fragments, so the exact joining of
        // the extra paragraphs is left open.
        assertTrue(meaning, meaning.contains("The name Emilia is popular") && meaning.contains("Origin: Latin."));
        assertEquals("Girl name", text(activity, R.id.categoryText));
        assertEquals("Latin", text(activity, R.id.originText));
        assertEquals("e-MIL-ee-ah", text(activity, R.id.pictureText));

        ListView list = activity.findViewById(R.id.list_item_data);
        // The default mode lists three names, including the shown name itself.
        assertEquals(new HashSet<>(Arrays.asList("Emily", "Emilia", "Amelia")), related(activity));
        // The height is recorded with three rows so the next check can show it shrinks, while
        // staying above zero, once starts-with leaves two.
        int threeRows = list.getLayoutParams().height;
        assertEquals(new HashSet<>(Arrays.asList("Emily", "Emilia")), press(activity, R.id.startsWithButton));
        assertTrue(list.getLayoutParams().height > 0 && list.getLayoutParams().height < threeRows);
        // Each mode replaces the whole set: Emily drops out under ends-with and Amelia comes back,
        // so the modes do not narrow one another.
        assertEquals(new HashSet<>(Arrays.asList("Emilia", "Amelia")), press(activity, R.id.endsWithButton));
        assertEquals(new HashSet<>(Arrays.asList("Emma", "Emilia", "Ella")), press(activity, R.id.bothEndsButton));

        // The Ella row's position has to be searched for because rows come in random order; the
        // loop relies on Ella being present and would run past the last child otherwise.
        int ella = 0;
        while (!((TextView) list.getChildAt(ella).findViewById(R.id.text1)).getText().toString().equals("Ella")) ella++;
        // Tapping a related row finishes this screen and starts a fresh detail screen for that
        // name, Ella with id 5004, so hopping between names does not stack screens.
        shadowOf(list).performItemClick(ella);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(isimler_detay.class.getName(), next.getComponent().getClassName());
        assertEquals("5004", next.getStringExtra("isimId"));
    }

    @Test
    public void heart_togglesFavourite() {
        // The unfilled heart checked just below shows that 5009 is not a favourite in the prepared
        // data.
        isimler_detay activity = open("5009");
        // A separate store on the same database checks the saved favourite directly, apart from
        // the activity's own state.
        BabyTrackerStore store = new BabyTrackerStore(activity);
        store.ensureDatabase();
        ImageButton heart = activity.findViewById(R.id.fav_image);
        assertEquals(R.drawable.icon_add_to_fav, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // One tap adds the favourite, and the toast, the filled icon and a stored row must all
        // agree.
        heart.performClick();
        assertEquals(activity.getString(R.string.kalp_eklendi), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_add_to_fav_fill, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertTrue(store.queryFavorite("5009").moveToFirst());
        // A second detail screen for the same id also shows the filled heart, so the icon comes
        // from the stored favourite and not from the first activity.
        assertEquals(R.drawable.icon_add_to_fav_fill, shadowOf(((ImageButton) open("5009").findViewById(R.id.fav_image)).getDrawable()).getCreatedFromResId());

        // The second tap on the first activity removes the favourite again, so the heart toggles
        // on its current state.
        heart.performClick();
        assertEquals(activity.getString(R.string.kalp_silindi), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_add_to_fav, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertFalse(store.queryFavorite("5009").moveToFirst());
    }

    @Test
    public void categoryLabelFollowsKatId_andTurkishHidesExtraTexts() {
        // The label follows the name's category: 5009 is a boy name and 5017 unisex, next to the
        // girl label already seen for 5003.
        assertEquals("Boy name", text(open("5009"), R.id.categoryText));
        assertEquals("Unisex name", text(open("5017"), R.id.categoryText));

        // The locale is set before the activity is built so that it applies from creation;
        // restoreLocale undoes it afterwards.
        Locale.setDefault(new Locale("tr"));
        isimler_detay turkish = open("5001");
        // In Turkish the name is upper case with the dotted capital İ, and the origin is given in
        // Turkish.
        assertEquals("ELİF", text(turkish, R.id.startText));
        assertEquals("Arapça", text(turkish, R.id.originText));
        // GONE removes the seoData block and the pronunciation line from the layout, so they take
        // no space.
        assertEquals(View.GONE, turkish.findViewById(R.id.seoData).getVisibility());
        assertEquals(View.GONE, turkish.findViewById(R.id.pictureText).getVisibility());
    }
}
