/*
 * Checks activity_isimler_arama. Before each test the database is prepared and the activity built.
 * The type helper sets the search field, idles the main looper for half a second and reads the
 * shown names from the result cards in order. The rb_icerik_eslesme radio button switches matching
 * from names to meanings. The tests cover both modes, a card opening isimler_detay, empty and
 * blank queries, and upper-casing by locale.
 */
package com.calrefen.newborntracker.names;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.database.AppDatabaseHelper;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.isimler_detay;
import com.calrefen.newborntracker.isimler.activity_isimler_arama;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The name search: typing lists cards matched by name or by meaning, as the radio buttons choose. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NameSearchTest {
    /**
     * Built again before each test; the Turkish test rebuilds all three after it changes the
     * locale.
     */
    activity_isimler_arama activity;
    EditText field;
    RecyclerView results;

    @Before
    public void open() throws Exception {
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext()).prepareDatabase();
        activity = Robolectric.buildActivity(activity_isimler_arama.class).setup().get();
        field = activity.findViewById(R.id.isim_arama);
        results = activity.findViewById(R.id.isim_liste);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    List<String> type(String text) {
        field.setText(text);
        // Setting the text fires the field's listener, and the half-second idle lets any delayed
        // search and the RecyclerView layout finish before the cards are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            // Only laid-out cards are counted, which is why the tall h2000dp qualifier matters for
            // the twenty-card blank result.
            names.add(((TextView) results.getChildAt(i).findViewById(R.id.also_seen_rank_item)).getText().toString());
        }
        return names;
    }

    @Test
    public void byName_thenByMeaning_cardOpensDetail() {
        // Name mode: lower-case "em" matches Emma, Emily and Emilia, listed in card order.
        assertEquals(Arrays.asList("Emma", "Emily", "Emilia"), type("em"));

        activity.findViewById(R.id.rb_icerik_eslesme).performClick();
        // Meaning mode finds upper-case LIGHT inside "bringer of light", so meaning matching
        // ignores case; card 1 is Lucas.
        assertEquals(Arrays.asList("Ella", "Lucas"), type("LIGHT"));
        assertEquals("bringer of light", ((TextView) results.getChildAt(1).findViewById(R.id.also_seen_detail_item)).getText().toString());

        // The Lucas card opens the detail screen with its id, 5013.
        results.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(isimler_detay.class.getName(), detail.getComponent().getClassName());
        assertEquals("5013", detail.getStringExtra("isimId"));
    }

    @Test
    public void noMatch_showsNoCards_blankShowsFirstTwentyNames() {
        assertEquals(Arrays.asList(), type("xyz"));
        // A blank query is not an empty result: it lists names from the start, Alex, Amelia and
        // Avery first, and the adapter holds exactly twenty.
        assertEquals(Arrays.asList("Alex", "Amelia", "Avery"), type("").subList(0, 3));
        assertEquals(20, results.getAdapter().getItemCount());
    }

    @Test
    public void turkish_upperCasesWithTheLocale_soLowerCaseInputFindsDottedNames() {
        // A locale changed after @Before built the activity would not reach it, so the activity
        // and its views are built again.
        Locale.setDefault(new Locale("tr"));
        activity = Robolectric.buildActivity(activity_isimler_arama.class).setup().get();
        field = activity.findViewById(R.id.isim_arama);
        results = activity.findViewById(R.id.isim_liste);
        // Lower-case elif can only match ELİF if it is upper-cased with the Turkish rule, which
        // maps i to İ; the root rule would give ELIF.
        assertEquals(Arrays.asList("ELİF"), type("elif"));
    }
}
