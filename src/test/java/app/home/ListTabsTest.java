/*
 * Starts MainActivity through the base class's launcher flow, then switches to the articles,
 * videos and tools tabs. List sizes are checked against counts read straight from the bundled
 * content database with plain SQL, and each click is checked by the activity it starts and the
 * extras it carries. started() takes the next started intent each time, so the order of clicks and
 * checks must match.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.List_yazilar;
import com.calrefen.newborntracker.activity.MainActivity;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.activity.dogum_cantasi;
import com.calrefen.newborntracker.activity.kiloTakip;
import com.calrefen.newborntracker.activity.tansiyontakip;
import com.calrefen.newborntracker.activity.tekmetakip;
import com.calrefen.newborntracker.activity.videoizle;
import com.calrefen.newborntracker.isimler.isimler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Categories, weeks and tools tabs: each lists its entries and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ListTabsTest extends TabsTestBase {

    /**
     * The row is built by the adapter rather than taken from laid-out children, and
     * performItemClick runs the list's item listener even before any layout has happened.
     */
    private static View row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return row;
    }

    @Test
    public void categoriesOpenTheirArticleList() throws Exception {
        MainActivity activity = launch();
        ListView list = tab(activity, R.id.tab_articles).getView().findViewById(R.id.listView1);
        // Rows are the categories with _id above 14 and a non-null kat_adi.
        assertEquals(Integer.parseInt(content("SELECT count(*) FROM kategoriler WHERE _id>14 AND kat_adi IS NOT NULL")),
                list.getAdapter().getCount());

        View first = row(list, 0);
        Intent articles = started(activity, List_yazilar.class);
        // content() returns the first result row, so this is the first category when sorted by
        // kturkce and then kat_adi, which the first list row must match.
        String firstId = content("SELECT _id FROM kategoriler WHERE _id>14 AND kat_adi IS NOT NULL ORDER BY kturkce, kat_adi");
        assertEquals(firstId, articles.getStringExtra("kategori"));
        assertEquals(content("SELECT kat_adi FROM kategoriler WHERE _id=" + firstId), articles.getStringExtra("baslik"));
        assertEquals(articles.getStringExtra("baslik"), text(first, R.id.textView5));
        // The launch sets slide_from_right as the enter transition.
        assertEquals(R.anim.slide_from_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void weeksOpenTheirVideo() throws Exception {
        MainActivity activity = launch();
        ListView list = tab(activity, R.id.tab_videos).getView().findViewById(R.id.list);
        // Rows cover _id 3 to 40, 38 in all; row position p opens week p + 3.
        assertEquals(Integer.parseInt(content("SELECT count(*) FROM bebek_resim WHERE _id>2 AND _id<41")), list.getAdapter().getCount());

        View first = row(list, 0);
        assertEquals("3", text(first, R.id.detail));
        assertEquals("rd", text(first, R.id.week));
        assertEquals("3", started(activity, videoizle.class).getStringExtra("kategori"));
        // Position 37 is the last row: 37 + 3 = 40.
        row(list, 37);
        assertEquals("40", started(activity, videoizle.class).getStringExtra("kategori"));
    }

    @Test
    public void toolEntriesOpenTheirScreens() throws Exception {
        MainActivity activity = launch();
        View view = tab(activity, R.id.tab_tools).getView();
        // entries and screens are parallel: clicking entries[i] must start screens[i], checked in
        // that order.
        int[] entries = {R.id.linearLayout2, R.id.linearLayout3, R.id.linearLayout5, R.id.linearLayout4, R.id.linearLayout9};
        Class<?>[] screens = {kiloTakip.class, tekmetakip.class, isimler.class, dogum_cantasi.class, tansiyontakip.class};
        for (int i = 0; i < entries.length; i++) {
            view.findViewById(entries[i]).performClick();
            started(activity, screens[i]);
        }
        // This entry opens the book pages: kind 7 starting at index 1.
        view.findViewById(R.id.linearLayout1).performClick();
        Intent books = started(activity, OrtakFragmentActivity.class);
        assertEquals("7", books.getStringExtra("tur"));
        assertEquals("1", books.getStringExtra("kacinci"));

        // The follow button targets the social app's package with a profile link as its data.
        view.findViewById(R.id.btnFollowInstagram).performClick();
        Intent instagram = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("http://instagram.com/_u/example_account", instagram.getDataString());

        // The base class starts with no network; it is restored before clicking the entry that
        // opens a web page.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        view.findViewById(R.id.linearLayout8).performClick();
        assertEquals("http://qa.site-two.example/?ref=appuser", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
