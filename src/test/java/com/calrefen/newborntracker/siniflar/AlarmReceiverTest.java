/*
 * Tests what AlarmReceiver does for two kinds of intent, under Robolectric. An intent that names
 * only the receiver should post the pregnancy-week notification. The test checks the
 * notification's title, its body text and its immutable tap intent. It then sends that tap intent
 * to an OrtakFragmentActivity that is already running and checks that its pager jumps to the week.
 * A boot-completed intent should schedule a repeating weekly alarm aimed back at the receiver and
 * post nothing. Before each test, setUp prepares the databases and stores a last-period date, so
 * the week number can be predicted.
 */
package com.calrefen.newborntracker.siniflar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.database.AppDatabaseHelper;
import app.database.BabyTrackerStore;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.database.DAO;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        // Prepares the databases before each test, so the receiver and the DAO below have data to
        // read.
        new AppDatabaseHelper(ctx).prepareDatabase();
        // Last period 10 weeks and 3 days ago: the reminder speaks of week 10.
        new BabyTrackerStore(ctx).saveSetting("son_adet_tarih", LocalDate.now().minusDays(73).toString("dd.MM.yyyy"));
    }

    @Test
    public void alarmPostsTheWeekNotificationThatOpensTheNewsPagerAtThatWeek() {
        // This intent has a component but no action, so it takes the notification path rather than
        // the boot path tested below.
        new AlarmReceiver().onReceive(ctx, new Intent(ctx, AlarmReceiver.class));

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the notification up by id 1; if the receiver used another id, n would be null and
        // the next assertion would throw.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Hello mom, I am 10 weeks old today", n.extras.getString(Notification.EXTRA_TITLE));
        DAO dao = new DAO(ctx);
        dao.openWritableDatabase();
        // Reads the expected body from the DAO (week "10", tur "5") rather than fixing the text,
        // so the test follows the database content; the database must be opened first.
        assertEquals(dao.getArticleByExactTitle("10", "5"), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shadowOf(n.contentIntent).isImmutable());

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(OrtakFragmentActivity.class.getName(), tap.getComponent().getClassName());
        // Both extras are compared as strings, so the receiver must put them as strings, not ints.
        assertEquals("5", tap.getStringExtra("tur"));
        assertEquals("10", tap.getStringExtra("kacinci"));

        // The tap reaches a pager already showing other pages: it switches to week 10 of tur 5.
        ActivityController<OrtakFragmentActivity> c = Robolectric.buildActivity(OrtakFragmentActivity.class,
                new Intent(ctx, OrtakFragmentActivity.class).putExtra("tur", "7").putExtra("kacinci", "1")).setup();
        // newIntent hands the tap to the activity that already exists, which is showing tur 7,
        // page 1; the test checks that it switches rather than keeping its old pages.
        c.newIntent(tap);
        // Runs the pager updates that are posted to the main looper before the pager is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = c.get().findViewById(R.id.viewpager);
        assertEquals(40, pager.getAdapter().getCount());
        // Pages are zero-based, so week 10 is at index 9 of the 40 pages.
        assertEquals(9, pager.getCurrentItem());
        assertEquals("News from Your Baby", c.get().getTitle().toString());
    }

    @Test
    public void bootRearmsTheWeeklyAlarm() {
        new AlarmReceiver().onReceive(ctx, new Intent(Intent.ACTION_BOOT_COMPLETED));

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // The repeat interval is seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        // A boot only rearms the alarm; no notification may be posted.
        assertEquals(0, shadowOf(ctx.getSystemService(NotificationManager.class)).size());
    }
}
