/*
 * Drives OrtakFragmentActivity through its launch intent, which carries a content kind in "tur"
 * and a starting index in "kacinci", both as strings. setUp prepares the bundled database and
 * opens a DAO on it, so tests read their expected texts and picture lists from the same data the
 * pages show. The helpers open the activity, move its ViewPager and fetch the view of the fragment
 * on the current page; tests then compare titles, bodies, images, visibility, clipboard and
 * started intents for each kind. The static helpers are package-visible, so other tests can reach
 * the same pages.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.database.AppDatabaseHelper;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.database.DAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BabyInfoFragmentTest {
    /**
     * ctx and dao are rebuilt before every test; dao is used only to read expected values.
     */
    private Context ctx;
    private DAO dao;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        // The database must be prepared before the DAO opens it, or the DAO would not see the
        // bundled content.
        new AppDatabaseHelper(ctx).prepareDatabase();
        dao = new DAO(ctx);
        dao.openWritableDatabase();
    }

    /**
     * Flags 0 select the legacy HTML mode; trimming matches text(), so stored HTML articles
     * compare equal to what a page shows.
     */
    private static String plain(String html) {
        return Html.fromHtml(html, 0).toString().trim();
    }

    /**
     * Both extras are put as strings, so the activity receives the kind and index as text, not as
     * ints.
     */
    static Intent pagerIntent(Context ctx, String tur, String kacinci) {
        return new Intent(ctx, OrtakFragmentActivity.class).putExtra("tur", tur).putExtra("kacinci", kacinci);
    }

    private ActivityController<OrtakFragmentActivity> open(String tur, String kacinci) {
        // setup() takes the activity through create, start, resume and visible before any page is
        // inspected.
        return Robolectric.buildActivity(OrtakFragmentActivity.class, pagerIntent(ctx, tur, kacinci)).setup();
    }

    static ViewPager pager(OrtakFragmentActivity a) {
        return a.findViewById(R.id.viewpager);
    }

    /** The view of the page the pager shows, after moving it to {@code item} (-1 keeps it). */
    static View page(OrtakFragmentActivity a, int item) {
        ViewPager vp = pager(a);
        // A negative item keeps the page the activity chose from kacinci.
        if (item >= 0) {
            // Passing false switches without a scroll animation, so the page is current at once.
            vp.setCurrentItem(item, false);
        }
        // Idling lets the pager create and attach the fragment for the new position before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) vp.getAdapter();
        // For a position that already has a fragment, FragmentStatePagerAdapter.instantiateItem
        // returns that fragment, so this is the view on screen, not a fresh one.
        return ((Fragment) adapter.instantiateItem(vp, vp.getCurrentItem())).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void everyTurShowsItsTextsOnTheFirstTheChosenAndTheLastPage() {
        // Every kind from 1 to 8 is opened at index 3.
        String[] turs = {"1", "2", "3", "4", "5", "6", "7", "8"};
        for (String tur : turs) {
            OrtakFragmentActivity a = open(tur, "3").get();
            int last = pager(a).getAdapter().getCount() - 1;
            // -1 checks the page chosen from kacinci, then the first page and the last; each body
            // must be non-empty and must not contain the word Hata.
            for (int item : new int[]{-1, 0, last}) {
                String body = text(page(a, item), R.id.textview_content);
                assertFalse("tur " + tur + " page " + item, body.trim().isEmpty() || body.contains("Hata"));
            }
        }
    }

    @Test
    public void dayWeekAndMonthPagesShowSizeAndTheWeekPictures() {
        OrtakFragmentActivity a = open("3", "10").get();
        View page = page(a, -1);
        // Month 10 is day 293, week 42: the last kat 1 row the month pages read.
        assertEquals("10th Month Details", text(page, R.id.textview_content_title));
        assertEquals("51.5 cm", text(page, R.id.textview_boy));
        assertEquals(View.VISIBLE, page.findViewById(R.id.week_details_layout).getVisibility());
        ViewPager images = page.findViewById(R.id.pager);
        // getBabyPicture returns comma-separated names; the inner pager has one page per name.
        String names = dao.getBabyPicture("42");
        assertEquals(names.split(",").length, images.getAdapter().getCount());
        // The names are laid out last first: meyve42 opens the week's pictures.
        int first = ctx.getResources().getIdentifier("meyve42", "drawable", ctx.getPackageName());
        // getCreatedFromResId ties the shown drawable to the meyve42 resource.
        assertEquals(first, shadowOf(((ImageView) images.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // The ad container is visible on this month page but gone on the day page opened next with
        // kind 1 at index 280.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ortakAdContainer).getVisibility());

        OrtakFragmentActivity day = open("1", "280").get();
        page = page(day, -1);
        assertEquals("280th Day Details", text(page, R.id.textview_content_title));
        assertEquals(View.GONE, day.findViewById(R.id.ortakAdContainer).getVisibility());
    }

    @Test
    public void symptomPageHidesTheWeekDetails() {
        View page = page(open("4", "3").get(), -1);
        assertEquals("Symptoms of the 3rd week", text(page, R.id.textview_content_title));
        // Kind 4 shows a text page only, with the week size block hidden.
        assertEquals(View.GONE, page.findViewById(R.id.week_details_layout).getVisibility());
    }

    @Test
    public void newsPageShowsTheStorkAndCopiesAndShares() {
        OrtakFragmentActivity a = open("5", "8").get();
        View page = page(a, -1);
        // For kind 5 at index 8, the body is the article found by getArticleByExactTitle("8",
        // "5"), turned into plain text.
        assertEquals(plain(dao.getArticleByExactTitle("8", "5")), text(page, R.id.textview_content));
        assertEquals(R.drawable.stork, shadowOf(((ImageView) page.findViewById(R.id.imageview_books_picture)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, page.findViewById(R.id.email_share_layout).getVisibility());

        // Copy puts the trimmed body plus a trailing newline on the clipboard.
        page.findViewById(R.id.textview_content_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(page, R.id.textview_content).trim() + "\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.findViewById(R.id.textview_content_share).performClick();
        // Share starts a chooser; its EXTRA_INTENT is the ACTION_SEND intent, whose text is the
        // trimmed body with no newline.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(page, R.id.textview_content).trim(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sizePageShowsItsTextWithoutASecondPart() {
        View page = page(open("6", "12").get(), -1);
        // Kind 6 at index 12 shows the article found with "12" and "1", and hides the second text
        // part.
        assertEquals(plain(dao.getArticleByExactTitle("12", "1")), text(page, R.id.textview_content));
        assertEquals(View.GONE, page.findViewById(R.id.textview_content_sub).getVisibility());
    }

    @Test
    public void bookPagesFollowTheBookRows() {
        OrtakFragmentActivity a = open("7", "1").get();
        // Kind 7 has four pages, one per book row; index 1 is the second book.
        assertEquals(4, pager(a).getAdapter().getCount());
        View page = page(a, 1);
        assertEquals("Sleep Tight Little One – about the book", text(page, R.id.textview_content_title));
        assertEquals(R.drawable.book90, shadowOf(((ImageView) page.findViewById(R.id.imageview_books_picture)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void naturalFoodPageShowsTheWeekFood() {
        View page = page(open("8", "5").get(), -1);
        assertEquals("Natural food of the week: sesame seed", text(page, R.id.textview_content_title));
        // The body of kind 8 at index 5 is that week's aciklama field.
        assertEquals(dao.getBabyWeekField("5", "aciklama").trim(), text(page, R.id.textview_content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_images_book).getVisibility());
    }

    @Test
    public void startPageFollowsKacinciWithinTheRange() {
        // The start page is kacinci minus one: 12 opens item 11; 0 and -2 stay at 0, and 45 for
        // kind 5 stops at the last item, 39.
        assertEquals(11, pager(open("2", "12").get()).getCurrentItem());
        assertEquals(0, pager(open("2", "0").get()).getCurrentItem());
        assertEquals(39, pager(open("5", "45").get()).getCurrentItem());
        assertEquals(0, pager(open("8", "-2").get()).getCurrentItem());

        OrtakFragmentActivity a = open("2", "12").get();
        // The home button finishes the activity.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
