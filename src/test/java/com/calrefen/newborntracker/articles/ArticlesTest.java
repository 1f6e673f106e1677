/*
 * Checks the article list, search filter and reader against direct queries on the ReguBold.ttf
 * database. The helpers one() and titles() read yazilar and tum_icerik_1 read-only, and keys()
 * recomputes the two tum_icerik_1 keys that the app chains onto each article. A reader body must
 * contain the article text plus the two passages those keys select, and DAO.getArticleById must
 * equal their concatenation. prepareDatabase runs before each test so the database files exist
 * first.
 */
package com.calrefen.newborntracker.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.test.core.app.ApplicationProvider;

import com.calrefen.newborntracker.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calrefen.newborntracker.activity.List_yazilar;
import com.calrefen.newborntracker.activity.baslangic_ayar;
import com.calrefen.newborntracker.activity.yazilar_detay;
import com.calrefen.newborntracker.database.DAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.database.AppDatabaseHelper;

/** Article list, search, reader and the key chain that joins each article's two tail passages. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /**
     * A fresh application per test, so the database files are reinstalled each time by
     * installDatabases.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();

    /**
     * Copies the app's database files in before each test; every query helper here opens
     * ReguBold.ttf and fails without it.
     */
    @Before
    public void installDatabases() throws Exception {
        new AppDatabaseHelper(ctx).prepareDatabase();
    }

    /**
     * Category "15" must list exactly the titles with kat_id 15, and the first row must open
     * yazilar_detay carrying the category title and the article id.
     */
    @Test
    public void categoryListOpensReaderWithArticleAndBothPassages() {
        List_yazilar list = Robolectric.buildActivity(List_yazilar.class, new Intent(ctx, List_yazilar.class)
                .putExtra("kategori", "15").putExtra("baslik", "Nutrition")).setup().get();
        ListView rows = list.findViewById(R.id.lsttext);
        assertEquals("Nutrition", list.getSupportActionBar().getTitle());
        // Both sides are sorted, so only the set of titles is compared, not the order the list
        // shows them in.
        assertEquals(titles("SELECT baslik FROM yazilar WHERE kat_id=15"), shownTitles(rows));

        // Builds a fresh row view for position 0, because performItemClick needs a view and the
        // ListView may not have laid one out.
        rows.performItemClick(rowView(rows, 0), 0, rows.getItemIdAtPosition(0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(yazilar_detay.class.getName(), open.getComponent().getClassName());
        assertEquals("Nutrition", open.getStringExtra("baslik"));
        String id = open.getStringExtra("id");

        yazilar_detay reader = Robolectric.buildActivity(yazilar_detay.class, open).setup().get();
        // Idling runs posted work so the reader's views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nutrition", ((CollapsingToolbarLayout) reader.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals(one("SELECT baslik FROM yazilar WHERE _id=" + id),
                ((TextView) reader.findViewById(R.id.makale_metin_baslik)).getText().toString());
        // The body may be split across two TextViews, so both are joined before searching.
        String body = text(reader, R.id.makale_metin) + text(reader, R.id.makale_metin_devami);
        // The two keys pick the passage tails: key[0] matches deg2 and selects icerik2, and key[1]
        // matches deg and selects icerik.
        int[] key = keys(id);
        for (String part : new String[] {one("SELECT yazi_icerik FROM yazilar WHERE _id=" + id),
                one("SELECT icerik2 FROM tum_icerik_1 WHERE deg2=" + key[0]),
                one("SELECT icerik FROM tum_icerik_1 WHERE deg=" + key[1])}) {
            // Each part is HTML, so it is rendered to plain text like the reader's text before
            // comparing.
            String plain = Html.fromHtml(part, Html.FROM_HTML_MODE_LEGACY).toString().trim();
            // Collapsing all whitespace runs to one space makes the check independent of line
            // breaks the HTML rendering introduces.
            assertTrue(plain, body.replaceAll("\\s+", " ").contains(plain.replaceAll("\\s+", " ")));
        }
    }

    /**
     * Uses article 101, whose full text must be at least 200 characters, so the reader splits it
     * and shows makale_metin_devami.
     */
    @Test
    public void longBodyIsSplitAtABreakWithTheAdSlotBetween() {
        String id = String.valueOf(101);
        DAO dao = new DAO(ctx);
        dao.openWritableDatabase();
        String full = dao.getArticleById(id);
        assertTrue(full.length() >= 200);
        yazilar_detay reader = Robolectric.buildActivity(yazilar_detay.class, new Intent(ctx, yazilar_detay.class)
                .putExtra("id", id).putExtra("baslik", "Nutrition")).setup().get();
        TextView rest = reader.findViewById(R.id.makale_metin_devami);
        assertEquals(View.VISIBLE, rest.getVisibility());
        assertTrue(text(reader, R.id.makale_metin).length() > 0);
        assertTrue(rest.getText().length() > 0);
        // The remainder starts at the first paragraph end past character 200 (within the first half).
        int cut = full.substring(200).indexOf("</p>") + 200;
        // indexOf returns −1 when no "</p>" follows character 200, giving cut = 199, which this
        // check rejects; the search for a break is also limited to the first half of the text
        // after 200.
        assertTrue(cut > 200 && cut - 200 <= (full.length() - 200) / 2);
        // The remainder begins at the "</p>" itself, so the second view holds full.substring(cut)
        // rendered from HTML.
        assertEquals(Html.fromHtml(full.substring(cut), Html.FROM_HTML_MODE_LEGACY).toString(), rest.getText().toString());
        // The stand-in has answered "no ad", which hides the placeholder again.
        assertEquals(View.GONE, reader.findViewById(R.id.adPlaceholder).getVisibility());
    }

    /**
     * Category "11" opens the list as a search screen: the SearchView starts expanded and the rows
     * cover every kat_id above 14.
     */
    @Test
    public void searchScreenStartsExpandedAndFiltersTitlesAsTyped() {
        List_yazilar list = Robolectric.buildActivity(List_yazilar.class, new Intent(ctx, List_yazilar.class)
                .putExtra("kategori", "11").putExtra("baslik", "Search")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The SearchView sits in the action bar, outside the content layout, so it is found by
        // walking the whole decor view.
        SearchView search = find(list.getWindow().getDecorView(), SearchView.class);
        assertFalse(search.isIconified());
        ListView rows = list.findViewById(R.id.lsttext);
        assertEquals(titles("SELECT baslik FROM yazilar WHERE kat_id>14"), shownTitles(rows));

        // false submits nothing; the list filters on text change alone.
        search.setQuery("eat", false);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = shownTitles(rows);
        // SQLite LIKE ignores ASCII case, and the loop below checks the same match on lowercased
        // titles.
        assertEquals(titles("SELECT baslik FROM yazilar WHERE kat_id>14 AND baslik LIKE '%eat%'"), shown);
        assertFalse(shown.isEmpty());
        for (String title : shown) assertTrue(title, title.toLowerCase().contains("eat"));
    }

    /**
     * Checks the hand-worked keys against baslangic_ayar's own methods, then checks that
     * getArticleById appends both passages for articles 101 and 102.
     */
    @Test
    public void keyChainPicksThePassagesOfTwoArticles() {
        // Expected keys worked out by hand from the digit-sum formulas (trackers note, B.1).
        baslangic_ayar chain = new baslangic_ayar();
        // keys() with a = 101 and b = 3 gives l = 109, v = 545, t = 545 − 6 − 13·10 = 409, t2 =
        // 396, and deg2 = 396 + 18² = 720.
        assertEquals(720, chain.computeStep(101, 3));
        // Continuing with a = 101 and b = 3: d1 = 306, u = 417, dg = 4587, doy = 4578, so the key
        // is 4578 + 24² − 306·8 = 2706.
        assertEquals(2706, chain.computeOffset(101, 3, 720));
        assertEquals(819, chain.computeStep(102, 4));
        // For a = 102 and b = 4 the same steps give deg2 = 819 and doy = 5322, so the key is 5322
        // + 144 − 412·17 = −1538; a key can be negative.
        assertEquals(-1538, chain.computeOffset(102, 4, 819));

        DAO dao = new DAO(ctx);
        dao.openWritableDatabase();
        // getArticleById is compared with the plain concatenation, so the DAO adds no separator
        // between the article and its passages.
        for (String id : new String[] {"101", "102"}) {
            int[] key = keys(id);
            assertEquals(one("SELECT yazi_icerik FROM yazilar WHERE _id=" + id)
                            + one("SELECT icerik2 FROM tum_icerik_1 WHERE deg2=" + key[0])
                            + one("SELECT icerik FROM tum_icerik_1 WHERE deg=" + key[1]),
                    dao.getArticleById(id));
        }
    }

    /** Keys of the chain for an article, by the formula of the note, written out independently. */
    private int[] keys(String id) {
        // a is the article id, and b is the gecici value stored on the same row.
        int a = Integer.parseInt(id);
        int b = Integer.parseInt(one("SELECT gecici FROM yazilar WHERE _id=" + id));
        // Every s() call below sums decimal digits; expressions with more than one symbol are
        // parenthesized and evaluated left to right, as in the worked cases at 379–382.
        int l = (s(b) - 1) * b + s(a) + a, v = l * (s(b) + s(a));
        // t2 subtracts the digit sum of t, and deg2 adds the square of t2's digit sum; deg2 is the
        // first key.
        int t = v - (s(b) - 1) * s(b) - s(v - 1) * s(v + v), t2 = t - s(t), deg2 = t2 + s(t2) * s(t2);
        // The second key is built the same way from d1 and deg2, so it depends on the first.
        int d1 = s(b) + a * s(b), u = s(deg2) - 1 + d1 + s(a) + a, dg = u * (s(d1) + s(a));
        int doy = dg - s(deg2);
        // The final subtraction of d1 times one less than deg2's digit sum is what can push the
        // second key below zero.
        return new int[] {deg2, doy + s(doy) * s(doy) - d1 * (s(deg2) - 1)};
    }

    /**
     * Returns 0 for zero and for any negative n, because the loop runs only while n > 0.
     */
    private static int s(int n) {
        int t = 0;
        // Sums decimal digits, for example 4578 gives 4 + 5 + 7 + 8 = 24.
        for (; n > 0; n /= 10) t += n % 10;
        return t;
    }

    /**
     * Each call opens a new read-only handle, and the callers close it with try-with-resources.
     */
    private SQLiteDatabase articles() {
        return SQLiteDatabase.openDatabase(ctx.getDatabasePath("ReguBold.ttf").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Returns column 0 of the first row and fails the test, naming the query, if there is no row.
     */
    private String one(String sql) {
        try (SQLiteDatabase db = articles(); Cursor c = db.rawQuery(sql, null)) {
            // The query text doubles as the assertion message, so an empty result shows which
            // lookup failed.
            assertTrue(sql, c.moveToFirst());
            return c.getString(0);
        }
    }

    /**
     * Appends ORDER BY baslik to the given query, so the query must not end with its own ORDER BY.
     */
    private List<String> titles(String sql) {
        List<String> out = new ArrayList<>();
        // An empty result gives an empty list rather than a failure.
        try (SQLiteDatabase db = articles(); Cursor c = db.rawQuery(sql + " ORDER BY baslik", null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /**
     * Reads each row's textId view through the adapter, so rows not on screen count too.
     */
    private static List<String> shownTitles(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            out.add(((TextView) rowView(rows, i).findViewById(R.id.textId)).getText().toString());
        }
        out.sort(null);
        return out;
    }

    /**
     * Passing null as convertView always inflates a new row, so no recycled view is reused.
     */
    private static View rowView(ListView rows, int i) {
        return rows.getAdapter().getView(i, null, rows);
    }

    private static String text(yazilar_detay reader, int id) {
        return ((TextView) reader.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null if none; also used
     * by VideoAboutUpgradeTest.
     */
    static <T extends View> T find(View view, Class<T> type) {
        // The root itself is tested before its children, so a matching root is returned without
        // searching below it.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
