/*
 * Tests the today tab after a normal launch: figures derived from the saved profile, the cards
 * that open other screens, the birth section after day 285 with its cancelled reminder, and the
 * RSS list. The list is served by a local HttpServer, and the tab's private feedUrl is pointed at
 * it through reflection. The base class's queued background tasks run only in runTasks, so the URL
 * must be set before that call. The server lives in a field so stopServer can stop it after every
 * test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.MainActivity;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.activity.tansiyontakip;
import com.calrefen.newborntracker.activity.videoizle;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Today tab (PregnancyFragment) and its RSS list (feed.FeedReader, FeedAdapter). */
@RunWith(RobolectricTestRunner.class)
public class TodayTabTest extends TabsTestBase {
    /**
     * Created in loadFeed; it stays null in tests without a feed, so stopServer checks before
     * stopping it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void showsTheProfileWeekAndOpensItsCards() throws Exception {
        MainActivity activity = launch();
        View view = tab(activity, 0).getView();
        // Five seconds of main-looper time let delayed updates on the tab finish before the texts
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Day 45: week 6, day 3 of the week, month 2 (its own suffix, not the week's), first trimester, 45 * 100 / 280 = 16 %.
        assertEquals("Hello Anna! 235 days left until you meet Mia.", text(view, R.id.tv_type));
        assertEquals("6", text(view, R.id.tv_week_number));
        assertEquals("3", text(view, R.id.tv_number_day));
        // This field shows the day count of the pregnancy with its suffix.
        assertEquals("45th", text(view, R.id.tv_week_detail));
        assertEquals("Month 2nd of your pregnancy", text(view, R.id.tv_month_text));
        assertEquals("1", text(view, R.id.tv_trimester_number));
        assertEquals("%16", text(view, R.id.yüzde));
        assertEquals(lmp.plusDays(280).toString("dd.MM.yyyy"), text(view, R.id.tv_due_day));
        // The fruit name and size come from the week 6 rows of the content database; the size gets
        // " cm" added.
        assertEquals(content("SELECT mey_ismi FROM bebek_resim WHERE hafta='6'"), text(view, R.id.tv_fruit));
        assertEquals(content("SELECT boyu FROM veriler WHERE _id=6") + " cm", text(view, R.id.tv_cm_detail));
        assertEquals("Mia this week", text(view, R.id.babyWeek));
        // The birth section stays hidden at day 45.
        assertEquals(View.GONE, view.findViewById(R.id.dogumlayout).getVisibility());

        view.findViewById(R.id.weekLinearLayout).performClick();
        Intent day = started(activity, OrtakFragmentActivity.class);
        // The week card opens the day pages, kind 1, at day 45; the month card opens index 2 and
        // the photo card opens kind 8 at index 3.
        assertEquals("1", day.getStringExtra("tur"));
        assertEquals("45", day.getStringExtra("kacinci"));
        view.findViewById(R.id.showMonthLinearLayout).performClick();
        assertEquals("2", started(activity, OrtakFragmentActivity.class).getStringExtra("kacinci"));
        view.findViewById(R.id.showWeekPhoto).performClick();
        Intent food = started(activity, OrtakFragmentActivity.class);
        assertEquals("8", food.getStringExtra("tur"));
        assertEquals("3", food.getStringExtra("kacinci"));
        view.findViewById(R.id.videolayout).performClick();
        // The video card opens the video screen for week 6.
        assertEquals("6", started(activity, videoizle.class).getStringExtra("kategori"));
        view.findViewById(R.id.tansiyontakip).performClick();
        started(activity, tansiyontakip.class);
    }

    @Test
    public void pastDay285TheBirthSectionShowsAndTheReminderStops() throws Exception {
        // The profile is saved again at 290 days before launch, and an alarm is scheduled first,
        // so the test can show that the tab removes it.
        saveProfile(290);
        store.scheduleAlarm(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        View view = tab(launch(), 0).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.dogumlayout).getVisibility());
        // Opening the tab past day 285 sets alan1 to "1" and alan2 to "3", the same values as
        // unknown-date mode, and leaves no alarm.
        assertEquals("1", store.getSetting("alan1"));
        assertEquals("3", store.getSetting("alan2"));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    /**
     * %1$s is replaced by the server base. The image block has its own title and link, one title
     * is CDATA with an ampersand, and only the first item has a pubDate.
     */
    private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<rss version=\"2.0\"><channel><title>Pregnancy Q&amp;A</title><link>%1$s/</link>"
            + "<image><title>Logo</title><link>%1$s/logo</link><url>%1$s/logo.png</url></image>"
            + "<item><title>Week 6 questions</title><link>%1$s/week-6</link>"
            + "<pubDate>Mon, 01 Jan 2024 10:00:00 +0000</pubDate></item>"
            + "<item><title><![CDATA[Kicks & moves]]></title><link>%1$s/answers/?show=42</link></item>"
            + "<item><title>Birth bag</title><link>%1$s/bag</link></item>"
            + "</channel></rss>";

    /** Serves the feed on this machine and points the today tab's status check and reader at it. */
    private RecyclerView loadFeed(MainActivity activity, String path) throws Exception {
        // Port 0 lets the system pick a free port, which is then read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().getPath();
            // Only /feed.rss gets the valid feed; any other path gets cut-off XML whose tags do
            // not match.
            byte[] body = (uri.equals("/feed.rss") ? String.format(FEED, base)
                    : "<rss><channel><title>Cut off</item>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        PregnancyFragment today = (PregnancyFragment) tab(activity, 0);
        Field feedUrl = PregnancyFragment.class.getDeclaredField("feedUrl");
        feedUrl.setAccessible(true);
        // feedUrl is set before runTasks, so the queued fetch reads from the local server rather
        // than the tab's own address.
        feedUrl.set(today, base + path);
        runTasks();
        RecyclerView list = today.getView().findViewById(R.id.listView);
        // Measuring at a width of exactly 480 and then laying out makes the RecyclerView create
        // the children that getChildAt returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void feedItemsShowAndATappedItemOpensItsLink() throws Exception {
        // The network is turned on before launch, because the base class starts with none.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        MainActivity activity = launch();
        RecyclerView list = loadFeed(activity, "/feed.rss");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        // The channel header is dropped; the image's title and link are not taken for the channel's.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Week 6 questions", text(list.getChildAt(0), R.id.feed_title));
        // The pubDate is shown exactly as the feed gives it.
        assertEquals("Mon, 01 Jan 2024 10:00:00 +0000", text(list.getChildAt(0), R.id.feed_date));
        assertEquals("Kicks & moves", text(list.getChildAt(1), R.id.feed_title));

        list.getChildAt(0).performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        // The opened link is the item link with a slash and the ref query added; for the second
        // item, its own show=42 query is replaced by the ref query.
        assertEquals(base + "/week-6/?ref=appuser", first.getDataString());
        list.getChildAt(1).performClick();
        assertEquals(base + "/answers/?ref=appuser", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBrokenFeedShowsItsErrorAndNoItems() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(network);
        MainActivity activity = launch();
        RecyclerView list = loadFeed(activity, "/broken.rss");

        // The broken feed leaves the list empty, and the toast starts with the exception's class
        // name.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.IllegalArgumentException"));
    }
}
