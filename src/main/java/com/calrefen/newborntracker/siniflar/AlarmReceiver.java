/*
 * Handles two kinds of broadcast. On boot completion it schedules the alarm again through
 * BabyTrackerStore. Any other broadcast posts a notification whose title counts the whole weeks
 * since a stored date and whose text comes from a DAO lookup, then sets a preference flag.
 * onReceive opens the DAO and store on every broadcast before showDailyNotification uses them, and
 * any exception along either path is only logged.
 */
package com.calrefen.newborntracker.siniflar;

import org.joda.time.LocalDate;
import org.joda.time.Weeks;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.database.BabyTrackerStore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.database.DAO;

import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {
    DAO dao;
    BabyTrackerStore babyTrackerStore;
    Context context;
    private NotificationManager notificationManager;

    /**
     * Relies on dao and babyTrackerStore set by onReceive. The stored date must be in "dd.MM.yyyy"
     * form, and the week count is whole weeks, truncated: a date 20 days back gives 2.
     */
    public void showDailyNotification(Context context) {

        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
        LocalDate date1 = formatter.parseLocalDate(babyTrackerStore.getLastPeriodDate());

        LocalDate date2 = LocalDate.now();
        Weeks diff = Weeks.weeksBetween(date1, date2);

        int week = diff.getWeeks();

        // The English title is the default; the Turkish and German checks replace it by language
        // code only.
        String notificationTitle = "Hello mom, I am " + week + " weeks old today";

        if(Locale.getDefault().getLanguage().equals("tr")){

            notificationTitle ="Canım Annem Ben " + week +" Haftalık Oldum";
        }

        if(Locale.getDefault().getLanguage().equals("de")){

            notificationTitle ="Hallo, Mom. Ich bin heute " + week + " Wochen alt.";

        }

        // The week number, as a string, is the exact title to look up, with "5" as the second
        // argument; the same "5" goes out below as the "tur" extra.
        String notificationMessage = dao.getArticleByExactTitle(String.valueOf(week), "5");

        String CHANNEL_ID = "1";// The id of the channel.
        CharSequence name = context.getString(R.string.bildirim_ch);// The user-visible name of the channel.
        // Stays 0 below Android O, where no channel is created, so the value is only used on O and
        // later.
        int importance = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }


        // The manager is fetched once and kept in the field for later calls on the same receiver.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
            // A channel is only created when missing; once created, its importance and vibration
            // are fixed by the system and later values here do not change it.
            if (mChannel == null) {
                mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // Tapping opens OrtakFragmentActivity with the kind and week as string extras. CLEAR_TOP
        // with SINGLE_TOP reuses an open instance instead of stacking a new one.
        Intent i = new Intent(context, OrtakFragmentActivity.class);
        i.putExtra("tur", "5");
        i.putExtra("kacinci", String.valueOf(week));
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is added from Android S on, where a mutability flag is required. Request
        // code 1 with UPDATE_CURRENT replaces the extras of any earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, i, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentTitle(notificationTitle)
                .setSmallIcon(getNotificationIcon())
                .setContentText(notificationMessage)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.kirmizi_vurgu))
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setPriority(Notification.PRIORITY_HIGH);


        Notification notification = builder.build();

        // The fixed id 1 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(1, notification);
    }

    /**
     * Notification icon
     */
    private int getNotificationIcon() {
        return R.drawable.bebek_bildirim_ikon;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        dao = new DAO(context);
        dao.openWritableDatabase();
        babyTrackerStore = new BabyTrackerStore(context);
        babyTrackerStore.ensureDatabase();
        this.context = context;
        try {
            // After a reboot only the alarm is scheduled again; no notification is shown.
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                Log.d("alarm", "yenilend");
                babyTrackerStore.scheduleAlarm(this.context);
            } else {
                Log.d("Alarm_reciver", "Çalıştı");
                showDailyNotification(context);
                // The flag is written only after the notification was posted; commit writes it
                // synchronously.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
                editor.putBoolean("fragmentgeributonu", true);
                editor.commit();
            }
        } catch (Exception e) {
            // Any failure, such as a stored date that does not parse, is only logged, so no
            // notification appears and the flag is not set.
            Log.d("alarm-receive", "Hata Algılandı");
        }

    }
}
