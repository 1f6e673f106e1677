/*
 * Exercises the isimler activity, whose four tabs hold the boys, girls, unisex and favourites
 * lists as separate fragments. Before each test the database is prepared, the activity is set up
 * and the looper idled. page finds a tab's fragment view by class, shown and row read the name
 * text of laid-out rows, and pick taps an entry in a letter Gallery and then idles. Favourites are
 * checked both on screen and through BabyTrackerStore, and the tests select the favourites tab
 * again before reading it after a change.
 */
package com.calrefen.newborntracker.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.database.AppDatabaseHelper;
import app.database.BabyTrackerStore;
import app.namelist.AltNameListFragment;
import app.namelist.NameListFragment;
import app.namelist.NameListFragment2;
import app.namelist.SearchNameFragment;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.isimler_detay;
import com.calrefen.newborntracker.isimler.activity_isimler_arama;
import com.calrefen.newborntracker.isimler.isimler;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The names browser: four tabs of names, the letter strips, the favourite star and the search item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NamesBrowserTest {
    isimler activity;

    @Before
    public void open() throws Exception {
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext()).prepareDatabase();
        activity = Robolectric.buildActivity(isimler.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Returns the view of the first added fragment of that class; a page that is not attached
     * fails the test with an AssertionError instead of returning null.
     */
    View page(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type + " not added");
    }

    /** The names the list's rows show, top to bottom. */
    static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_font);
            // Rows without a name_font view are skipped, so the list holds names only.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Returns the whole row so callers can reach its star button; only laid-out rows are searched.
     */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name_font);
            if (text != null && text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not shown");
    }

    /**
     * Items are matched with equals, so entry must equal the adapter item exactly, such as "L" or
     * the all_names label.
     */
    static void pick(Gallery strip, String entry) {
        for (int i = 0; i < strip.getCount(); i++) {
            if (strip.getItemAtPosition(i).equals(entry)) {
                // performItemClick needs the child view for position i, and a Gallery's children
                // start at its first visible position, so i minus that offset picks the child; the
                // id passed is the position itself.
                strip.performItemClick(strip.getChildAt(i - strip.getFirstVisiblePosition()), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(entry + " not in the strip");
    }

    @Test
    public void tabs_listBoysGirlsUnisexAndFavourites_rowOpensDetail() {
        // Boys use SearchNameFragment and favourites NameListFragment, both with nameList; girls
        // and unisex use NameListFragment2 and AltNameListFragment, both with name_list.
        RecyclerView boys = page(SearchNameFragment.class).findViewById(R.id.nameList);
        RecyclerView girls = page(NameListFragment2.class).findViewById(R.id.name_list);
        RecyclerView unisex = page(AltNameListFragment.class).findViewById(R.id.name_list);
        RecyclerView favourites = page(NameListFragment.class).findViewById(R.id.nameList);
        // The prepared data gives eight boys, eight girls and six unisex names, each tab in
        // alphabetical order.
        assertEquals(Arrays.asList("Elias", "Ethan", "Leo", "Liam", "Lucas", "Noah", "Oliver", "Oscar"), shown(boys));
        assertEquals(Arrays.asList("Amelia", "Ella", "Emilia", "Emily", "Emma", "Mia", "Olivia", "Sophia"), shown(girls));
        assertEquals(Arrays.asList("Alex", "Avery", "Jordan", "Morgan", "Riley", "Taylor"), shown(unisex));
        // A fresh install has no favourites.
        assertEquals(Arrays.asList(), shown(favourites));
        // An empty favourites tab shows empty_view; the star test later expects INVISIBLE, not
        // GONE, once a favourite exists.
        assertEquals(View.VISIBLE, page(NameListFragment.class).findViewById(R.id.empty_view).getVisibility());
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabLayout_isimler)).getTabCount());

        // Emilia's row opens isimler_detay with id 5003, the same id the detail tests use.
        row(girls, "Emilia").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(isimler_detay.class.getName(), detail.getComponent().getClassName());
        assertEquals("5003", detail.getStringExtra("isimId"));
    }

    @Test
    public void letterStrip_filtersByFirstLetter_andAllShowsEveryName() {
        View boysPage = page(SearchNameFragment.class);
        RecyclerView boys = boysPage.findViewById(R.id.nameList);
        // The boys' strip is category_list, while girls and unisex use gallery; picking L leaves
        // Leo, Liam and Lucas, and the all_names entry brings back all eight.
        pick(boysPage.findViewById(R.id.category_list), "L");
        assertEquals(Arrays.asList("Leo", "Liam", "Lucas"), shown(boys));
        pick(boysPage.findViewById(R.id.category_list), activity.getString(R.string.all_names));
        assertEquals(8, shown(boys).size());

        View girlsPage = page(NameListFragment2.class);
        pick(girlsPage.findViewById(R.id.gallery), "E");
        assertEquals(Arrays.asList("Ella", "Emilia", "Emily", "Emma"), shown(girlsPage.findViewById(R.id.name_list)));
        View unisexPage = page(AltNameListFragment.class);
        pick(unisexPage.findViewById(R.id.gallery), "A");
        assertEquals(Arrays.asList("Alex", "Avery"), shown(unisexPage.findViewById(R.id.name_list)));
        // On the unisex strip the reset entry is most_popular rather than all_names, and it brings
        // back all six names.
        pick(unisexPage.findViewById(R.id.gallery), activity.getString(R.string.most_popular));
        assertEquals(6, shown(unisexPage.findViewById(R.id.name_list)).size());
    }

    @Test
    public void star_marksAndUnmarksFavourite_seenInFavouritesTab() {
        RecyclerView boys = page(SearchNameFragment.class).findViewById(R.id.nameList);
        RecyclerView favourites = page(NameListFragment.class).findViewById(R.id.nameList);
        // The store reads the same database so a favourite can be confirmed by id; Elias is 5016.
        BabyTrackerStore store = new BabyTrackerStore(activity);
        store.ensureDatabase();

        ImageButton star = row(boys, "Elias").findViewById(R.id.favorite_button);
        star.performClick();
        assertEquals(activity.getString(R.string.add_favorite), ShadowToast.getTextOfLatestToast());
        // The star changes to the filled drawable on the row that was tapped.
        assertEquals(R.drawable.btn_star_big_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(store.queryFavorite("5016").moveToFirst());
        // Noah is added as well so that, once Elias is removed, the favourites tab is not empty
        // and its empty view must hide.
        row(boys, "Noah").findViewById(R.id.favorite_button).performClick();

        ((TabLayout) activity.findViewById(R.id.tabLayout_isimler)).getTabAt(3).select();
        // Tab 3 is the favourites page, which now lists both names in alphabetical order.
        idle();
        assertEquals(Arrays.asList("Elias", "Noah"), shown(favourites));
        star = row(favourites, "Elias").findViewById(R.id.favorite_button);
        assertEquals(R.drawable.btn_star_big_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The star on the favourites page deletes the stored row, just as the boys-tab star added
        // it.
        star.performClick();
        assertEquals(activity.getString(R.string.delete_favorite), ShadowToast.getTextOfLatestToast());
        assertFalse(store.queryFavorite("5016").moveToFirst());

        ((TabLayout) activity.findViewById(R.id.tabLayout_isimler)).getTabAt(0).select();
        ((TabLayout) activity.findViewById(R.id.tabLayout_isimler)).getTabAt(3).select();
        // The tab was left and selected again before this read, so the page shows the list after
        // the removal, with only Noah left.
        idle();
        assertEquals(Arrays.asList("Noah"), shown(favourites));
        assertEquals(View.INVISIBLE, page(NameListFragment.class).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void searchItem_opensSearchScreen() {
        // The search item sits in the activity's options menu and starts activity_isimler_arama.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(activity_isimler_arama.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
