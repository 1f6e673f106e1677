/*
 * Wraps the app's SQLite database, reached through AppDatabaseHelper, for the ayarlar, favoriler,
 * kilo, tansiyon and tekme tables. It also does day arithmetic from son_adet_tarih and sets a
 * weekly alarm. The constructor picks language-suffixed table names from the device locale. Read
 * methods use the database field, which only ensureDatabase assigns, so ensureDatabase (or one of
 * the insert and save methods that calls it) must run before any query. Dates are stored as
 * dd.MM.yyyy strings and parsed with Joda-Time.
 */
package app.database;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.siniflar.AlarmReceiver;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class BabyTrackerStore {
    /**
     * Stays null until ensureDatabase assigns the helper's writable database; every query and
     * write in this class goes through it.
     */
    private SQLiteDatabase database;
    private String hatalabel = "Hata";
    private AppDatabaseHelper dbHelper;
    /**
     * These unsuffixed names remain only when the locale is neither tr nor de; the constructor
     * overwrites them otherwise.
     */
    private String yazilar = "yazilar";
    private String tum1 = "tum_icerik_1";
    private String tum2 = "tum_icerik_2";
    private String bebekresim = "bebek_resim";
    private String kategoriler = "kategoriler";
    /**
     * Suffix written to and matched against favoriler.dil, so each language keeps its own
     * favorites.
     */
    private String Dil = "";
    private Context context;

    /**
     * Initializes the store and determines which language-specific tables to use.
     */
    public BabyTrackerStore(Context context) {
        dbHelper = new AppDatabaseHelper(context);
        this.context = context;
        // This opens the helper's own read-only handle, not this class's database field, which is
        // still unset afterwards.
        dbHelper.openDatabase();

        String deviceLanguage = Locale.getDefault().getLanguage();
        if (deviceLanguage.equals("tr")) {
            yazilar = "yazilar_tr";
            tum1 = "tum_icerik_1_tr";
            tum2 = "tum_icerik_2_tr";
            bebekresim = "bebek_resim_tr";
            kategoriler = "kategoriler_tr";
            Dil = "_tr";
        } else if (deviceLanguage.equals("de")) {
            yazilar = "yazilar_de";
            tum1 = "tum_icerik_1_de";
            tum2 = "tum_icerik_2_de";
            bebekresim = "bebek_resim_de";
            kategoriler = "kategoriler_de";
            Dil = "_de";
        } else {
            // Other languages keep the unsuffixed table names but still tag favorites with "_en".
            Dil = "_en";
        }
    }

    // Queries the records of the given table, newest first
    public Cursor queryRecords(String table) {
        // Row _id=1 is left out. Rows with equal gecengun are ordered so the later insert comes
        // first. The cursor is returned on its first row (or before it when empty), and the caller
        // must close it.
        String sorgu = "SELECT * FROM " + table + " where _id>1 order by gecengun desc,_id desc";
        Cursor uk = database.rawQuery(sorgu, null);
        uk.moveToFirst();
        return uk;
    }

    /**
     * Retrieves a setting from ayarlar (_id=1). Returns phrases from xml(strings) if necessary.
     */
    public String getSetting(String column) {
        // Expects a row with _id=1. getColumnIndex gives -1 for a column name that does not exist.
        Cursor uk = database.rawQuery("SELECT * FROM ayarlar where _id=1", null);
        uk.moveToFirst();
        String sonuc = uk.getString(uk.getColumnIndex(column));
        uk.close();

        // Only an empty bebe_isim or anne_isim is replaced by a string resource; every other
        // column comes back as stored.
        if (column.equals("bebe_isim") && sonuc.length() == 0) {
            sonuc = context.getResources().getString(R.string.mybaby);
        } else if (column.equals("anne_isim") && sonuc.length() == 0) {
            sonuc = context.getResources().getString(R.string.mymom);
        }
        return sonuc;
    }

    /**
     * Saves profile information to ayarlar.
     */
    public void saveProfile(String mom, String baby, String ToD, String gender, String DateOfB, String field1,
                            String field2, String field3) {
        ensureDatabase();
        ContentValues deger = new ContentValues();
        deger.put("anne_isim", mom);
        deger.put("bebe_isim", baby);
        deger.put("son_adet_tarih", ToD);
        deger.put("cinsiyet", gender);
        deger.put("diger_bilgi", DateOfB);
        deger.put("alan1", field1);
        deger.put("alan2", field2);
        deger.put("alan3", field3);
        // Null where clause: every row of ayarlar is updated, unlike enableFlag, which limits
        // itself to _id=1. DateOfB is stored in diger_bilgi.
        database.update("ayarlar", deger, null, null);
    }

    /**
     * You can use this method to update a pair of single column - a value at any time.
     */
    public void saveSetting(String name, String value) {
        ensureDatabase();
        ContentValues deger = new ContentValues();
        deger.put(name, value);
        database.update("ayarlar", deger, null, null);
    }

    /**
     * Sets the given column of ayarlar (_id=1) to 1.
     */
    public void enableFlag(String name) {
        // Does not call ensureDatabase, so it depends on an earlier call having set database.
        ContentValues deger = new ContentValues();
        deger.put(name, "1");
        database.update("ayarlar", deger, "_id=1", null);
    }

    /**
     * Checks for introductory and hints:0,1.
     */
    public Cursor queryHint(int hint) {
        Cursor uk;
        // Hint 0 yields a row only while tanitim=1; any other value yields one only while ipucu=0.
        // The caller tests the cursor for a row and closes it.
        if (hint == 0) {
            uk = database.rawQuery("SELECT * FROM ayarlar where _id=1 and tanitim=1", null);
        } else {
            uk = database.rawQuery("SELECT * FROM ayarlar where _id=1 and ipucu=0", null);
        }
        return uk;
    }

    /**
     * Copies the profile settings into the default shared preferences.
     */
    public void saveToPreferences(Context context) {
        // Uses the context parameter, not the field. Integer.parseInt throws NumberFormatException
        // if alan2 or cinsiyet is not numeric. commit writes synchronously.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        SharedPreferences.Editor prefEdit = pref.edit();
        prefEdit.putBoolean("bilgilerkayitli", true);
        prefEdit.putString("anne", getSetting("anne_isim"));
        prefEdit.putString("bebek", getSetting("bebe_isim"));
        prefEdit.putString("tarih", getSetting("son_adet_tarih"));
        prefEdit.putString("dogtarih", getSetting("alan3"));
        prefEdit.putInt("radiosecimi", Integer.parseInt(getSetting("alan2")));
        prefEdit.putInt("cinsiyet", Integer.parseInt(getSetting("cinsiyet")));
        prefEdit.commit();
    }

    // Getting the comma separated ids of the favorite articles
    public String getFavoriteIds() {
        String sorgu = "SELECT * FROM favoriler where dil='" + Dil + "'";
        Cursor cursor = database.rawQuery(sorgu, null);
        String ids = "";
        while (cursor.moveToNext()) {
            // Reads the second column of each row. With ids 5 and 9 this builds "5,9,", and the
            // trailing comma is cut to give "5,9".
            ids = ids + cursor.getString(1) + ",";
        }
        cursor.close();
        // With no favorites for this language the result is the empty string.
        if (ids.isEmpty()) {
            return ids;
        }
        return ids.substring(0, ids.length() - 1);
    }

    public Cursor queryFavorite(String id) {
        String sorgu = "SELECT * FROM favoriler where yazi_id=? and dil='" + Dil + "'";
        return database.rawQuery(sorgu, new String[]{id});
    }

    // If tour-bag record exists, True. Or False.
    public boolean isBagFavorite(String id) {
        // Bag rows are matched whatever their dil, since updateFavorite stores them with
        // tur='canta' and no dil.
        String sorgu = "SELECT * FROM favoriler where yazi_id=? and tur='canta'";
        Cursor uk = database.rawQuery(sorgu, new String[]{id});
        if (uk.moveToFirst()) {
            uk.close();
            return true;
        } else {
            uk.close();
            return false;
        }
    }

    public void updateFavorite(String id, int type) {
        ContentValues deger = new ContentValues();
        // Type 0 removes every favoriler row with this yazi_id, including bag rows and rows of all
        // languages; type 3 adds a bag row; any other type adds a row for the current language.
        if (type == 0) //delete
        {
            database.delete("favoriler", "yazi_id=?", new String[]{id});
        } else if (type == 3) {
            deger.put("yazi_id", id);
            deger.put("tur", "canta");
            database.insert("favoriler", null, deger);
        } else {
            deger.put("yazi_id", id);
            deger.put("dil", Dil);
            database.insert("favoriler", null, deger);
        }
    }

    public int getDaysSinceLastPeriod() {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MM.yyyy");
        DateTime now = DateTime.now();
        // Whole days from midnight of son_adet_tarih to now: a date 14 days back gives 14 at any
        // hour today.
        Days period = Days.daysBetween(fmt.parseDateTime(getLastPeriodDate()), now);

        return period.getDays();
    }

    public int getDaysSince(String date) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MM.yyyy");
        DateTime gt1 = fmt.parseDateTime(date);
        // Negative when the given date is before son_adet_tarih.
        Days period = Days.daysBetween(fmt.parseDateTime(getLastPeriodDate()), gt1);

        return period.getDays();
    }

    public String getFirstWeightField(String field) {
        // Earliest kilo row by gecengun, skipping _id=1; "0" is returned when there is none.
        Cursor ilk = database.rawQuery("SELECT * FROM kilo where _id>1 order by gecengun asc", null);
        ilk.moveToFirst();
        if (ilk.moveToFirst())
            return ilk.getString(ilk.getColumnIndex(field));
        else
            return "0";
    }

    public void deleteRow(String id, String table) {
        // The table name is concatenated into the SQL, while the id is bound as a parameter.
        String sorgu = "Delete FROM " + table + " WHERE _id=?";
        database.execSQL(sorgu, new Object[]{id});
    }

    public void insertWeight(String tarih, String kilo, String gram, String fark, String hafta, String sadekilo, int gecengun) {
        ensureDatabase();
        ContentValues deger = new ContentValues();
        deger.put("tarih", tarih);
        deger.put("kilo", kilo);
        deger.put("gram", gram);
        deger.put("fark", fark);
        deger.put("hafta", hafta);
        deger.put("sadekilo", sadekilo);
        // Stored as an integer so that the gecengun ordering in the queries sorts numerically.
        deger.put("gecengun", gecengun);
        database.insert("kilo", null, deger);
    }

    public void ensureDatabase() {
        // getWritableDatabase may create or upgrade the file first, which runs
        // AppDatabaseHelper.onUpgrade when the version rises.
        database = dbHelper.getWritableDatabase();
    }

    public void scheduleAlarm(Context context) {
        // Cancelling first uses the same request code and intent, so a re-schedule replaces the
        // earlier alarm instead of adding one.
        cancelAlarm(context);
        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MM.yyyy");
        DateTime now = DateTime.now();
        Days period = Days.daysBetween(fmt.parseDateTime(getLastPeriodDate()), now);
        // Days left to the next full week since son_adet_tarih: 10 days elapsed gives 10 % 7 = 3,
        // so 7 - 3 = 4. On an exact week boundary the result is 7, never 0.
        int dusen = 7 - (period.getDays() % 7);


        // split takes a regex, so the dot is quoted to split on a literal dot.
        String[] parts = getLastPeriodDate().split(Pattern.quote("."));
        int gun = Integer.parseInt(parts[0]);
        int ay = Integer.parseInt(parts[1]);
        int yil = Integer.parseInt(parts[2]);

        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence ay - 1.
        cal.set(yil, ay - 1, gun, 9, 0, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);

        // Android 12 (S) and later require a mutability flag on PendingIntent, so FLAG_IMMUTABLE
        // is added there.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is now plus dusen days, repeating every 7 days. 86400000 * 7 =
        // 604800000 still fits in an int.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + 86400000 * dusen, AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        Log.d("Alarm", "Alarm kuruldu" + String.valueOf(dusen));
    }

    public void cancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Built the same way as in scheduleAlarm so that AlarmManager matches it and clears that
        // alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Log.d("Alarm", "alarm iptal");

    }

    public int getDaysUntil(String dt) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        DateTimeFormatter fmt = DateTimeFormat.forPattern("dd.MM.yyyy");
        // Today is built as d.M.yyyy without padding; Joda's dd.MM.yyyy parser accepts single
        // digits.
        DateTime ttarih = fmt.parseDateTime(day + "." + (month + 1) + "." + year);
        DateTime sontarih = fmt.parseDateTime(dt);
        // Counted from dt to today, so a dt three days ago gives 3 and a future dt gives a
        // negative number.
        Days period = Days.daysBetween(sontarih, ttarih);

        return period.getDays();
    }

    public String getLatestWeightField(String field) {
        // Unlike queryRecords, row _id=1 can be chosen here.
        Cursor cursor = database.rawQuery("SELECT * FROM kilo order by gecengun desc,_id desc", null);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(field));
    }

    public String getLastPeriodDate() {
        Cursor cursor = database.rawQuery("SELECT son_adet_tarih FROM ayarlar WHERE _id =1", null);
        cursor.moveToFirst();
        // Every date method parses this value as dd.MM.yyyy.
        String result = cursor.getString((cursor.getColumnIndex("son_adet_tarih")));
        cursor.close();
        return result;
    }

    public void insertBloodPressure(String tarih, String buyuk, String kucuk, String hafta, int gecengun) {
        ensureDatabase();
        ContentValues deger = new ContentValues();
        deger.put("tarih", tarih);
        deger.put("buyuk", buyuk);
        deger.put("kucuk", kucuk);
        deger.put("hafta", hafta);
        deger.put("gecengun", gecengun);
        // gecengun orders the rows like the kilo table does.
        database.insert("tansiyon", null, deger);
    }

    public void insertKick(String tekme, String sure, String hafta, String gun, String tarih, String saat) {
        ensureDatabase();
        ContentValues deger = new ContentValues();
        deger.put("tekme", tekme);
        deger.put("sure", sure);
        deger.put("hafta", hafta);
        deger.put("gun", gun);
        deger.put("tarih", tarih);
        deger.put("saat", saat);
        // Every value is stored as given, including the kick count and duration.
        database.insert("tekme", null, deger);
    }

}
