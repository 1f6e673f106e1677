/*
 * Prepares and opens a bundled SQLite database through ReguBoldDatabaseHelper, then queries it for
 * articles, categories, pictures and per-week data, alongside ad gating, link opening and date
 * helpers. The constructor applies any saved language to the default Locale and then picks the
 * Turkish, German or default table names from that Locale. Every query runs raw SQL on the
 * database field, which only openWritableDatabase assigns, so that call must come before any
 * query. Full articles join one article row with two rows of the content table, keyed by values
 * from baslangic_ayar. Ad gating combines a usage counter kept in the default preferences with
 * timestamps and switches kept in the "jsonAyarlari" preferences file.
 */
package com.calrefen.newborntracker.database;

import app.database.BabyTrackerStore;
import app.database.ReguBoldDatabaseHelper;
import customtabs.CustomTabsHelper;
import tabsupport.CustomTabsSupport.CustomTabsFallback;
import tabsupport.CustomTabsSupport.CustomTabsListener;
import rating.RateDialogHelper;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.baslangic_ayar;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The table names and languageSuffix are fixed once, in the constructor, from the Locale at that
 * moment, so a language saved later only takes effect in a new instance.
 */
public class DAO {
    /**
     * Returned instead of content when a lookup finds no row or fails, so callers compare against
     * this value rather than null.
     */
    private String hata="Hata";
    private ReguBoldDatabaseHelper dbHelper;
    /**
     * Stays null until openWritableDatabase runs; every query method dereferences it.
     */
    private SQLiteDatabase database;
    private Context context;
    /**
     * These three defaults name the tables used for any language other than Turkish or German; the
     * constructor may replace them.
     */
    private String tableName = "yazilar";
    private String tableName2 = "tum_icerik_1";
    private String katablo="kategoriler";
    /**
     * Both Custom Tabs fields are rebuilt on each openCustomTab call, so they only hold the most
     * recent link's objects.
     */
    private CustomTabsIntent customTabsIntent;
    private CustomTabsHelper customTabsHelper;


    public DAO(Context context) {
        dbHelper = new ReguBoldDatabaseHelper(context);
        this.context=context;
        try {
            // A copy failure here is rethrown as an Error, which ordinary Exception handlers do
            // not catch, so construction cannot continue with a missing database.
            dbHelper.prepareDatabase();
        }
        catch (IOException e)
        {
            throw new Error("Unable to create database");
        }
        dbHelper.openDatabase();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);        //oluşturacağımız Preferences'in ilgili context.this olmalı
        // The saved language is applied only when saveLanguage has stored it and it differs from
        // the current default, so an unchanged locale skips the resource update.
        if (pref.contains("dilayarlimi")) {
            if (!(Locale.getDefault().getLanguage().equals(pref.getString("dil", "")))) {
                String language = pref.getString("dil", "");


                Locale locale = new Locale(language);

                Locale.setDefault(locale);

                Configuration config = new Configuration();

                config.setLocale(locale);

                // This must run before the table choice below, because that choice reads
                // Locale.getDefault(), which setDefault has just changed.
                this.context.getResources().updateConfiguration(config,this. context.getResources().getDisplayMetrics());
            }
        }

        // Only the language code is compared, so any Turkish or German region variant selects the
        // matching tables, and every other language keeps the defaults.
        if (Locale.getDefault().getLanguage().equals("tr")) {
            tableName = "yazilar_tr";
            tableName2 = "tum_icerik_1_tr";
            katablo = "kategoriler_tr";
            // The languageSuffix initializer runs before the constructor body even though it is
            // declared further down, so this assignment is not overwritten.
            languageSuffix = "_tr";
        }
        else if (Locale.getDefault().getLanguage().equals("de")) {
            tableName = "yazilar_de";
            tableName2 = "tum_icerik_1_de";
            katablo = "kategoriler_de";
            languageSuffix = "_de";
        }

    }


    /**
     * With a 2000 wide by 1500 high image and a 500 by 500 request, the halves are 1000 and 750;
     * at 1 both are at least 500, so the factor becomes 2; at 2 the height half is 375, which is
     * below 500, so the result is 2. An image already within the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // largest power of 2 that keeps both halves at least as large as the requested size
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes a drawable resource in two passes so the full-size pixels are never loaded, only the
     * reduced copy that the computed sample factor allows.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        // first pass only reads the dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // The size must be computed between the two passes, because it depends on the outWidth and
        // outHeight filled in by the bounds-only pass.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }


    /**
     * Returns the icerik2 text of the first content row whose deg2 equals no; with no matching
     * row, reading the cursor throws, which the title-based article lookups catch.
     */
    public String getContent2ByDeg2(String no) {
        String temp;
        String sql = "SELECT deg2,icerik2 FROM " + tableName2 + " WHERE deg2 = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{no});
        cursor.moveToFirst();
        int yazitext = cursor.getColumnIndex("icerik2");
        temp= cursor.getString(yazitext);
        cursor.close();
        return temp;
    }

    /**
     * Same lookup as getContent2ByDeg2, but it matches the deg column and returns icerik.
     */
    public String getContentByDeg(String no) {
        String temp;
        String sql = "SELECT deg,icerik FROM " + tableName2 + " WHERE deg = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{no});
        cursor.moveToFirst();
        int yazitext = cursor.getColumnIndex("icerik");
        temp = cursor.getString(yazitext);
        cursor.close();
        return temp;
    }


    /**
     * Finds the first article in category kat_no whose title contains text, then appends two
     * content fragments whose keys come from computeStep and computeOffset on the row's _id and
     * gecici values. Any failure, such as no match or a gecici value that is not an integer,
     * returns hata instead of partial text.
     */
    public String getArticleByTitleAndCategory(String text, String kat_no) {
        baslangic_ayar b = new baslangic_ayar();
        String temp = "";
        try {
            String sql = "SELECT baslik,yazi_icerik,gecici,_id,kat_id FROM " + tableName + " WHERE kat_id = ? and baslik like ?";

            // The % marks wrap text so the LIKE clause matches it anywhere in the title; text is
            // still bound as a parameter.
            Cursor cursor = database.rawQuery(sql, new String[]{kat_no, "%" + text + "%"});
            cursor.moveToFirst();
            int yazitext = cursor.getColumnIndex("yazi_icerik");

            int yazitext2 = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gecici")));
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));

            temp = cursor.getString(yazitext);
            // The cursor is closed before the two helper queries, which each open and close their
            // own cursor.
            cursor.close();
            int no = b.computeStep(id, yazitext2);
            // The offset depends on the step result, so computeStep has to run first.
            int no2 = b.computeOffset(id, yazitext2, no);

            // Appended in a fixed order: the deg2 content first, then the deg content.
            temp += getContent2ByDeg2(String.valueOf(no)) + getContentByDeg(String.valueOf(no2));


        } catch (Exception e) {
            return hata;
        }
        return temp;
    }


    /**
     * Same assembly as getArticleByTitleAndCategory, but the title must equal text exactly instead
     * of containing it.
     */
    public String getArticleByExactTitle(String text, String kat_no) {
        baslangic_ayar b = new baslangic_ayar();
        String temp = "";
        try {
            String sql = "SELECT baslik,yazi_icerik,gecici,_id,kat_id FROM " + tableName + " WHERE kat_id = ? and baslik=?";
            Cursor cursor = database.rawQuery(sql, new String[]{kat_no, text});
            cursor.moveToFirst();
            int yazitext = cursor.getColumnIndex("yazi_icerik");
            int yazitext2 = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gecici")));
            int i = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
            temp = cursor.getString(yazitext);
            cursor.close();
            int no = b.computeStep(i, yazitext2);
            int no2 = b.computeOffset(i, yazitext2, no);

            temp += getContent2ByDeg2(String.valueOf(no)) + getContentByDeg(String.valueOf(no2));

        } catch (Exception e) {
            return hata;
        }
        return temp;
    }

    /**
     * Builds the same article text by _id. There is no try block here, so an unknown id or a
     * non-numeric gecici surfaces as an exception to the caller rather than as hata.
     */
    public String getArticleById(String id) {

        baslangic_ayar b = new baslangic_ayar();
        String sql = "SELECT * FROM " + tableName + " WHERE _id = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{id});
        cursor.moveToFirst();
        int yazitext = cursor.getColumnIndex("yazi_icerik");
        int yazitext2 = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gecici")));
        int i = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));

        String temp2 = cursor.getString(yazitext);

        int no = b.computeStep(i, yazitext2);
        int no2 = b.computeOffset(i, yazitext2, no);

        // This cursor stays open while the two helper queries run and is closed only after the
        // text is assembled.
        temp2 += getContent2ByDeg2(String.valueOf(no)) + getContentByDeg(String.valueOf(no2));
        cursor.close();
        return temp2;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and the null check turns that
     * into false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Lists the categories with _id above 14 that have a name, sorted by kturkce and then by name.
     * The cursor is already on its first row and the caller must close it.
     */
    public Cursor getCategories() {
        String sql = "SELECT * FROM " + katablo + " WHERE _id>14 and kat_adi IS NOT NULL order by kturkce asc,kat_adi asc ";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Parses a dd.MM.yyyy string with Joda-Time, adds 280 days and returns the result in the same
     * format. Text that does not fit the pattern makes parseDateTime throw
     * IllegalArgumentException.
     */
    public  String formatDate(String dateInput) {
        LocalDate date = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(dateInput).toLocalDate().plusDays(280);   //280 days
        date.toString("dd.MM.yyyy");

        return date.toString("dd.MM.yyyy");

    }

    /**
     * Under English the suffix comes from the last digit, with 11, 12 and 13 excluded: "22" gives
     * last digit 2, so the result is "nd", while "12" gives "th". Every other language gets ".". A
     * day string that is not an integer throws NumberFormatException.
     */
    public String getOrdinalSuffix(String day) {
        String ordinalSuffix = "";
        if (Locale.getDefault().getLanguage().equals("en")) {
            Number number = Integer.parseInt(day);
            int lastDigit = number.intValue() % 10;

            if (lastDigit == 1 && number.intValue() != 11) {
                ordinalSuffix = "st";
            } else if (lastDigit == 2 && number.intValue() != 12) {
                ordinalSuffix = "nd";
            } else if (lastDigit == 3 && number.intValue() != 13) {
                ordinalSuffix = "rd";
            } else {
                ordinalSuffix = "th";
            }
        } else {
            ordinalSuffix = ".";
        }

        return ordinalSuffix;

    }


    /**
     * On a first failure the helper is asked once more; if the second attempt also throws, the
     * exception reaches the caller and database stays null.
     */
    public void openWritableDatabase() {
        try {
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            database = null;
            database = dbHelper.getWritableDatabase();
        }
    }


    /**
     * The four banner and interstitial checks share one rule: they are false when
     * isAdManagerEnabled is false. Otherwise a missing key counts as enabled, a stored 0 disables,
     * and any other stored integer enables.
     */
    public Boolean isBanner100AdEnabled(Context context) {
        Boolean deger = false;

        if (isAdManagerEnabled()) {
            SharedPreferences SP1 = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
            if (SP1.contains("reklam_banner100_admanager")) {
                if (SP1.getInt("reklam_banner100_admanager", -1) == 0) {
                    deger = false;
                } else {
                    deger = true;
                }
            } else {
                deger = true;
            }
        } else {
            deger = false;
        }

        return deger;
    }


    /**
     * Same rule as isBanner100AdEnabled, applied to the reklam_banner250_admanager key.
     */
    public Boolean isBanner250AdEnabled(Context context) {
        Boolean deger = false;

        if (isAdManagerEnabled()) {
            SharedPreferences SP1 = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
            if (SP1.contains("reklam_banner250_admanager")) {
                if (SP1.getInt("reklam_banner250_admanager", -1) == 0) {
                    deger = false;
                } else {
                    deger = true;
                }
            } else {
                deger = true;
            }
        } else {
            deger = false;
        }

        return deger;
    }


    /**
     * Same rule as isBanner100AdEnabled, applied to the reklam_banner50_admanager key.
     */
    public Boolean isBanner50AdEnabled(Context context) {
        Boolean deger = false;

        if (isAdManagerEnabled()) {
            SharedPreferences SP1 = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
            if (SP1.contains("reklam_banner50_admanager")) {
                if (SP1.getInt("reklam_banner50_admanager", -1) == 0) {
                    deger = false;
                } else {
                    deger = true;
                }
            } else {
                deger = true;
            }
        } else {
            deger = false;
        }


        return deger;
    }

    /**
     * Same rule as isBanner100AdEnabled, applied to the reklam_interstitial_admanager key.
     */
    public Boolean isInterstitialAdEnabled(Context context) {
        Boolean deger = false;

        if (isAdManagerEnabled()) {
            SharedPreferences SP1 = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);
            if (SP1.contains("reklam_interstitial_admanager")) {
                if (SP1.getInt("reklam_interstitial_admanager", -1) == 0) {
                    deger = false;
                } else {
                    deger = true;
                }
            } else {
                deger = true;
            }
        } else {
            deger = false;
        }
        return deger;
    }


    /**
     * Compares the time since the stored sonreklamzaman with the reklam_sikligi interval, both in
     * milliseconds. If no ad was ever recorded, the stored time defaults to 0, so the elapsed time
     * is huge and the result is true. With the default interval, an ad 200000 ms ago gives 200000
     * < 300000, so the result is false.
     */
    public Boolean canShowAd(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);

        long oncekiKlikZamani = prefs.getLong("sonreklamzaman", 0);
        int reklam_sikligi = prefs.getInt("reklam_sikligi", 300000);       //5 dakikada bir yeni reklam gelsin default degeri bu

        Log.e("reklam gecen sure", String.valueOf((System.currentTimeMillis() - oncekiKlikZamani) / 1000));

        if ((System.currentTimeMillis() - oncekiKlikZamani) < reklam_sikligi)
            return false;

        return true;
    }


    /**
     * commit writes synchronously, so a canShowAd call right after this already sees the new time.
     */
    public void saveLastAdTime(Context context) {

        SharedPreferences.Editor prefs = context.
                getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE).edit();
        prefs.putLong("sonreklamzaman", System.currentTimeMillis());

        prefs.commit();
    }


    /**
     * An interstitial is allowed only when the usage counter sayi is above 120 and the time
     * interval has passed. In that case the time is recorded and the counter drops back to 1, so
     * the next interstitial needs the counter to climb past 120 again.
     */
    public Boolean shouldShowInterstitial(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        Boolean deger = false;

        int sayi_deger = 1;
        // Starting from a reset value of 1, twelve openCustomTab calls add 120 and give 121, the
        // first value above 120.
        if (pref.getInt("sayi", 0) > 120) {


            if (canShowAd(context)) {
                saveLastAdTime(context);
                deger = true;
                editor.putInt("sayi", sayi_deger);
                editor.apply();
            }

        }

        return deger;

    }


    /**
     * The first call ever only sets sayi to 1 and records myKayitvarmi. Every later call adds one
     * to sayi and also resets fragmentgeributonu to false.
     */
    public void incrementUsageCounter(Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();

        int sayi_deger;
        if (pref.contains("myKayitvarmi")) {
            sayi_deger = pref.getInt("sayi", 0);

            sayi_deger = sayi_deger + 1;
            editor.putInt("sayi", sayi_deger);
            editor.putBoolean("fragmentgeributonu", false);
            editor.commit();
        } else {
            sayi_deger = 1;

            editor.putInt("sayi", sayi_deger);
            editor.putBoolean("myKayitvarmi", true); //henüz bir key değeri yok
            editor.commit();
        }

    }


    /**
     * Applies the same reset that shouldShowInterstitial applies after a shown ad: it records the
     * time and sets the counter to 1. Both preference stores are updated.
     */
    public void resetAdCounter(Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        int sayi_deger = 1;
        saveLastAdTime(context);

        editor.putInt("sayi", sayi_deger);
        editor.apply();

    }

    /**
     * Returns the resim value of the category 1 row whose title equals hafta; with no matching
     * row, reading the cursor throws.
     */
    public String getBabyPicture(String hafta) {
        String temp;
        String sql = "SELECT resim FROM " + tableName + " WHERE kat_id=1 and baslik =?";
        Cursor cursor = database.rawQuery(sql, new String[]{hafta});
        cursor.moveToFirst();
        int yazitext = cursor.getColumnIndex("resim");
        temp = cursor.getString(yazitext);
        cursor.close();
        return temp;
    }


    /**
     * Builds the rating dialog with colours and strings from the DAO's stored context; the
     * activity argument is used only for its fragment manager.
     */
    public void showRateDialog(Activity activity) {
        RateDialogHelper.init(context);


        RateMeDialog dialog = new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.playstore_link))
                .setHeaderBackgroundColor(context.getResources().getColor(R.color.textColor))
                .setBodyBackgroundColor(context.getResources().getColor(R.color.oy))
                .setBodyTextColor(context.getResources().getColor(R.color.textColor))
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .enableFeedbackByEmail("feedback@mail.example")
                .setRateButtonBackgroundColor(context.getResources().getColor(R.color.textColor))
                .setRateButtonPressedBackgroundColor(context.getResources().getColor(R.color.textColor))

                .setOnRatingListener(new OnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rate) {
                        // Any rating below 5 shows the first message, and a 5 shows the second.
                        if (rate < 5) {
                            Toast.makeText(context, "Verdi\u00c4\u0178iniz Oy i\u00c3\u00a7in Te\u00c5\u0178ekk\u00c3\u00bcrler. Eksikliklerimizi gidermek i\u00c3\u00a7in elimizden geleni yap\u00c4\u00b1yoruz.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Bizi destekledi\u00c4\u0178iniz i\u00c3\u00a7in te\u00c5\u0178ekk\u00c3\u00bcr ederiz."
                                    + "Daha iyisini yapaca\u00c4\u0178\u00c4\u00b1m\u00c4\u00b1za s\u00c3\u00b6z veriyoruz.", Toast.LENGTH_LONG).show();

                        }
                    }

                    // The listener must also satisfy Parcelable; this one has no fields to
                    // describe or write, so these methods do nothing.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {

                    }
                })

                .build();
        dialog.show(activity.getFragmentManager(), "custom-dialog");
    }

    /**
     * The _id bounds keep rows 3 through 40, at most 38 rows. The cursor starts on its first row
     * and the caller must close it.
     */
    public Cursor getBabyImages() {

        String sql = "SELECT * FROM bebek_resim WHERE _id>2 and _id<41";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns the fixed video id string for a tur of 3 to 40; any other tur, including 10, returns
     * the default set on the next line.
     */
    public String getYoutubeVideoId(int tur) {

        String videoid = "GYpss66Y118";
        if (tur == 3)
            videoid = "WYlnA5mSxMw";
        else if (tur == 4)
            videoid = "3Od88apvSeE";
        else if (tur == 5)
            videoid = "Bcig4T-9r6Q";
        else if (tur == 6)
            videoid = "dqJLn4kXkBQ";
        else if (tur == 7)
            videoid = "blu6hDbg3Dk";
        else if (tur == 8)
            videoid = "31BQ63DDsDI";
        else if (tur == 9)
            videoid = "mXuVGJ0yPRg";
        else if (tur == 10)
            videoid = "GYpss66Y118";
        else if (tur == 11)
            videoid = "f3uH0EiBRF0";
        else if (tur == 12)
            videoid = "_ujzF4t5zkQ";
        else if (tur == 13)
            videoid = "FGiPL0FI1Kw";
        else if (tur == 14)
            videoid = "UAwfMGPcbsM";
        else if (tur == 15)
            videoid = "j7V2Gsq2QlQ";
        else if (tur == 16)
            videoid = "HcJsv3_RIAc";
        else if (tur == 17)
            videoid = "yJBoTjXMSMs";
        else if (tur == 18)
            videoid = "mokGY7b2q7Y";
        else if (tur == 19)
            videoid = "dMQuLVxX0Sw";
        else if (tur == 20)
            videoid = "Puw6n9sp5ZU";
        else if (tur == 21)
            videoid = "MoAyRYy8t8s";
        else if (tur == 22)
            videoid = "pKhWs1xRYzo";
        else if (tur == 23)
            videoid = "l6imUm4o9Mw";
        else if (tur == 24)
            videoid = "dzsBoAOgYsM";
        else if (tur == 25)
            videoid = "6k9pvhb-pjk";
        else if (tur == 26)
            videoid = "y_PzFa_E5CE";
        else if (tur == 27)
            videoid = "PK_J7n21uow";
        else if (tur == 28)
            videoid = "DgA51EOqv8E";
        else if (tur == 29)
            videoid = "3xCxX-EFBFk";
        else if (tur == 30)
            videoid = "r35F6FSe1hY";
        else if (tur == 31)
            videoid = "dz8_Nzc0RSM";
        else if (tur == 32)
            videoid = "i-b8XG7S1zo";
        else if (tur == 33)
            videoid = "q97RVVGqbDQ";
        else if (tur == 34)
            videoid = "xAHSaUXkl3Q";
        else if (tur == 35)
            videoid = "So2tgJpZc3E";
        else if (tur == 36)
            videoid = "9rFipHn2ne0";
        else if (tur == 37)
            videoid = "iF3JTqtSkxQ";
        else if (tur == 38)
            videoid = "9dvo8s9hRsU";
        else if (tur == 39)
            videoid = "pRwHohAGLTM";
        else if (tur == 40)
            videoid = "XHahGGOUjpg";

        return videoid;
    }


    /**
     * When no network is available, an alert is shown instead of the link. The dialog is built on
     * the context argument, which must be able to show a themed dialog, while its text comes from
     * the stored context.
     */
    public void openLinkIfConnected(Context context, String myLink) {
        if (isNetworkAvailable(context)) {
            openCustomTab(context, myLink);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
            dialog.setTitle("No Connection");
            dialog.setMessage(this.context.getString(R.string.noconnection));
            dialog.setNegativeButton(this.context.getString(R.string.close), null);
            dialog.setIcon(android.R.drawable.ic_dialog_alert);

            dialog.show();
        }
    }


    /**
     * Title and _id pairs for one category, positioned on the first row; the caller closes the
     * cursor.
     */
    public Cursor getTitlesByCategory(String category) {

        String sql = "SELECT baslik,_id FROM " + tableName + " WHERE kat_id=?";
        Cursor cursor = database.rawQuery(sql, new String[]{category});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Matches titles containing text in any category with kat_id above 14.
     */
    public Cursor searchTitles(String kat_no, String text) {
        String sql = "SELECT baslik,_id FROM " + tableName + " WHERE baslik like ? and kat_id>14";
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + text + "%"});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Unlike most cursors here, this one is not moved to its first row, so the caller must call
     * moveToFirst or moveToNext before reading it.
     */
    public Cursor getArticleCursorById(String id) {

        String sql = "SELECT * FROM " + tableName + " WHERE _id=?";
        return database.rawQuery(sql, new String[]{id});
    }


    /**
     * Wraps a column name in double quotes and doubles any quote inside it, so a"b becomes "a""b".
     * A null name becomes the literal identifier "null".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * The column name alan cannot be bound as a parameter, so it is quoted into the SQL text, and
     * aranan fills three placeholders. A row matches if its field equals aranan, or, in categories
     * 7 to 9, if the field contains aranan without equalling it.
     */
    public Cursor searchArticles(String aranan, String alan) {
        String sql;
        alan = quoteIdentifier(alan);
        // For an empty aranan, the first pattern matches only empty fields and the second matches
        // any non-null field, so the result is up to 20 rows of categories 7 to 9 with a non-empty
        // field, in title order. Any other input is ordered by title length, so shorter titles
        // come first.
        if (String.valueOf(aranan).trim().length() == 0) {

            sql = "SELECT * FROM " + tableName + " where " + alan + " like ?  or (" + alan + " like ? and " + alan + " not like ? and kat_id in (7,8,9))  ORDER BY baslik LIMIT 20";
        } else {
            sql = "SELECT * FROM " + tableName + " where " + alan + " like ?  or (" + alan + " like ? and " + alan + " not like ? and kat_id in (7,8,9)) ORDER BY length(baslik)";
        }
        return database.rawQuery(sql, new String[]{String.valueOf(aranan), "%" + aranan + "%", String.valueOf(aranan)});
    }

    /**
     * Searches categories 7 to 9 in random order. A pozisyon of "ilk" matches titles that start
     * with text; any other value, including null, matches titles that end with it.
     */
    public Cursor getRandomArticles(String text, String pozisyon) {
        String sql;
        String pattern;
        if (String.valueOf(pozisyon).equals("ilk")) {
            sql = "SELECT * FROM " + tableName + " where baslik like ? and kat_id>6 and kat_id<10 ORDER BY RANDOM()";
            pattern = text + "%";
        } else {
            sql = "SELECT * FROM " + tableName + " where baslik like ? and kat_id>6 and kat_id<10 ORDER BY RANDOM()";
            pattern = "%" + text;
        }
        Cursor cursor = database.rawQuery(sql, new String[]{pattern});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * text2 fills the first pattern as a suffix and text fills the second as a prefix, so a title
     * matches if it ends with text2 or starts with text.
     */
    public Cursor getRandomDistinctTitles(String text, String text2) {
        String sql = "SELECT DISTINCT baslik,_id FROM " + tableName + " where (baslik like ? or baslik like ?) and kat_id>6 and kat_id<10 ORDER BY RANDOM()";

        Cursor cursor = database.rawQuery(sql, new String[]{"%" + text2, text + "%"});
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Both conditions must hold: the title must start with text and end with text2.
     */
    public Cursor getRandomArticlesByPrefixAndSuffix(String text, String text2) {
        String sql;

        sql = "SELECT * FROM " + tableName + " where baslik like ? and baslik like ? and kat_id>6 and kat_id<10  ORDER BY RANDOM()";

        Cursor cursor = database.rawQuery(sql, new String[]{text + "%", "%" + text2});
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * The favourite ids are written directly into the IN list, so getFavoriteIds must return them
     * as a comma-separated list of numbers. The cursor is not moved to its first row.
     */
    public Cursor getFavoriteArticles() {
        String ids = getFavoriteIds();


        String sql = "SELECT * FROM " + tableName + " where _id in (" + ids + ") order by baslik asc";
        return database.rawQuery(sql, null);


    }

    public String getFavoriteIds() {

        // ensureDatabase runs on the store before getFavoriteIds reads from it.
        BabyTrackerStore store = new BabyTrackerStore(context);
        store.ensureDatabase();
        String ids = store.getFavoriteIds();

        return ids;
    }

    /**
     * A pozisyon of "1" matches titles starting with baslik, and any other value matches titles
     * containing it. The constant LIKE '%%' filter drops rows whose kate is NULL, because NULL
     * never matches LIKE.
     */
    public Cursor getArticlesByCategoryAndTitle(String tur, String field, String text, String baslik, String pozisyon) {

        String categoryCondition = "kat_id=?";
        String cateFilter = " and kate like '%%'";


        String sql = "";
        String pattern;

        if (String.valueOf(pozisyon).equals("1")) //kelimenin başı
        {
            sql = "SELECT * FROM " + tableName + " where baslik like ? and (" + categoryCondition + ")" + cateFilter + " order by baslik asc";
            pattern = baslik + "%";
        } else {
            sql = "SELECT * FROM " + tableName + " where baslik like ? and (" + categoryCondition + ")" + cateFilter + " order by " + "baslik" + " asc";
            pattern = "%" + baslik + "%";
        }


        // The values are bound in the order the placeholders appear in the SQL: the title pattern
        // first, then the category tur.
        return database.rawQuery(sql, new String[]{pattern, tur});
    }


    /**
     * Same query as getArticlesByCategoryAndTitle, limited to 19 rows.
     */
    public Cursor searchArticlesLimited(String tur, String field, String text, String baslik, String pozisyon) {

        String categoryCondition = "kat_id=?";
        String cateFilter = " and kate like '%%'";


        String sql = "";
        String pattern;

        if (String.valueOf(pozisyon).equals("1")) //kelimenin başı
        {
            sql = "SELECT * FROM " + tableName + " where baslik like ? and (" + categoryCondition + ")" + cateFilter + "  order by baslik asc LIMIT 19";
            pattern = baslik + "%";
        } else {
            sql = "SELECT * FROM " + tableName + " where baslik like ? and (" + categoryCondition + ")" + cateFilter + "  order by " + "baslik" + " asc LIMIT 19";
            pattern = "%" + baslik + "%";
        }


        return database.rawQuery(sql, new String[]{pattern, tur});
    }


    /**
     * Master switch for the four ad checks above: a missing key counts as enabled, a stored 0
     * disables ads, and any other integer enables them.
     */
    public Boolean isAdManagerEnabled() {
        Boolean deger = false;

        SharedPreferences SP1 = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE);

        if (SP1.contains("admanager_reklamlari_acikmi")) {
            if (SP1.getInt("admanager_reklamlari_acikmi", -1) == 0) {
                deger = false;
            } else {
                deger = true;
            }
        } else {
            deger = true;
        }


        return deger;
    }

    /**
     * Reads column col of the veriler row with the given _id, or returns hata when no such row
     * exists.
     */
    public String getVerilerValue(String id, String col) {
        String sql = "SELECT * FROM veriler WHERE _id =?";
        Cursor cursor = database.rawQuery(sql, new String[]{id});

        if (cursor.moveToFirst()) {
            String value=cursor.getString(cursor.getColumnIndex(col));
            cursor.close();
            return value;
        }

        cursor.close();
        return hata;
    }

    public String getZodiacSignForDate(String date) {
        // split takes a regular expression, so the dot is quoted; without that, "." would match
        // every character and leave no fields.
        String[] datearray = date.split(Pattern.quote("."));
        float day = Float.parseFloat(datearray[0]);
        String month = datearray[1];

        // The day and month ranges are tested in calendar order, and January 1 to 21 only matches
        // the last sign branch. For "15.08", day 15 and month 8 fall in the astro_aslan range.
        if ((Integer.parseInt(month) == 1 && day >= 22 && day <= 31) || (Integer.parseInt(month) == 2 && day >= 1 && day <= 19))
            date = this.context.getResources().getString(R.string.astro_kova);
        else if ((Integer.parseInt(month) == 2 && day >= 20 && day <= 29) || (Integer.parseInt(month) == 3 && day >= 1 && day <= 20))
            date = this.context.getResources().getString(R.string.astro_balik);
        else if ((Integer.parseInt(month) == 3 && day >= 21 && day <= 31) || (Integer.parseInt(month) == 4 && day >= 1 && day <= 20))
            date = this.context.getResources().getString(R.string.astro_koc);
        else if ((Integer.parseInt(month) == 4 && day >= 21 && day <= 30) || (Integer.parseInt(month) == 5 && day >= 1 && day <= 21))
            date = this.context.getResources().getString(R.string.astro_boga);
        else if ((Integer.parseInt(month) == 5 && day >= 22 && day <= 31) || (Integer.parseInt(month) == 6 && day >= 1 && day <= 22))
            date = this.context.getResources().getString(R.string.astro_ikizler);
        else if ((Integer.parseInt(month) == 6 && day >= 23 && day <= 30) || (Integer.parseInt(month) == 7 && day >= 1 && day <= 22))
            date = this.context.getResources().getString(R.string.astro_yengec);
        else if ((Integer.parseInt(month) == 7 && day >= 23 && day <= 31) || (Integer.parseInt(month) == 8 && day >= 1 && day <= 22))
            date = this.context.getResources().getString(R.string.astro_aslan);
        else if ((Integer.parseInt(month) == 8 && day >= 23 && day <= 31) || (Integer.parseInt(month) == 9 && day >= 1 && day <= 22))
            date = this.context.getResources().getString(R.string.astro_basak);
        else if ((Integer.parseInt(month) == 9 && day >= 23 && day <= 30) || (Integer.parseInt(month) == 10 && day >= 1 && day <= 22))
            date = this.context.getResources().getString(R.string.astro_terazi);
        else if ((Integer.parseInt(month) == 10 && day >= 23 && day <= 31) || (Integer.parseInt(month) == 11 && day >= 1 && day <= 21))
            date = this.context.getResources().getString(R.string.astro_akrep);
        else if ((Integer.parseInt(month) == 11 && day >= 22 && day <= 30) || (Integer.parseInt(month) == 12 && day >= 1 && day <= 21))
            date = this.context.getResources().getString(R.string.astro_yay);
        else if ((Integer.parseInt(month) == 12 && day >= 22 && day <= 31) || (Integer.parseInt(month) == 1 && day >= 1 && day <= 21))
            date = this.context.getResources().getString(R.string.astro_oglak);
        else if(day==0)
            date="Bo\u00c5\u0178 Tarih Bi\u00c3\u00a7imi Girdiniz";
        else
            date = String.valueOf(day) + "-" + month;

        // A result is either a sign name, the fixed message for day 0, or the raw day and month:
        // "5.13" gives "5.0-13", because the day is parsed as a float.
        return date;
    }


    /**
     * Rows of dugumcantasi with the given tur, positioned on the first row; the caller closes the
     * cursor.
     */
    public Cursor getNodeCursorByType(String tur) {
        String sql = "SELECT * FROM dugumcantasi WHERE tur=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(tur)});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Each call raises the interstitial usage counter by ten before launching, so link opening
     * moves toward the 120 threshold faster than single increments do. The context must be a
     * FragmentActivity, since it is cast both to Activity and to FragmentActivity.
     */
    public void openCustomTab(Context context, String link) {
        final Uri uri;
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        incrementUsageCounter(context);
        uri = Uri.parse(link);

        Activity activity = (Activity) context;

        customTabsHelper = CustomTabsHelper.create((FragmentActivity) context); // create helper
        customTabsIntent = new CustomTabsIntent.Builder()
                .enableUrlBarHiding()
                .setToolbarColor(context.getResources().getColor(R.color.colorPrimary))
                .setShowTitle(true)
                .build();

        customTabsHelper.setListener(new CustomTabsListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {
                // After a disconnect, the helper is asked to prefetch the same uri again.
                customTabsHelper.mayLaunchUrl(uri, null, null);
            }
        });

        // When Custom Tabs cannot be used, the customTabsFallback below opens the uri instead.
        CustomTabsHelper.launch(activity, customTabsIntent, uri, customTabsFallback);
    }

    private String languageSuffix = "";

    public String getLanguageSuffix() {
        return languageSuffix;
    }

    /**
     * Shows a short notice and then tries a plain ACTION_VIEW intent; if no app can handle that
     * either, a second notice is shown instead of a crash.
     */
    private final CustomTabsFallback customTabsFallback = new CustomTabsFallback() {
        @Override
        public void openFallback(Activity activity, Uri uri) {
            Toast.makeText(context, "custom_tabs_failed", Toast.LENGTH_SHORT).show();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "activity_not_found", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Stores the dilayarlimi flag and the language code that the constructor reads; the change
     * takes effect only when a new DAO is constructed.
     */
    public void saveLanguage(Context context, String lan) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor;
        editor = pref.edit();


        editor.putBoolean("dilayarlimi", true);
        editor.putString("dil", lan);
        editor.commit();
    }

    /**
     * Integer division means day 13 gives 13 / 7 + 1 = 2, and day 14 gives 3. A value that is not
     * an integer throws NumberFormatException.
     */
    public int getWeekFromDays(String day) {
        return (Integer.parseInt(day) / 7) + 1;
    }

    /**
     * Only the mey_ismi and aciklama columns get the language suffix, so under Turkish aciklama
     * becomes aciklama_tr; other columns are read as given. An unknown week returns hata.
     */
    public String getBabyWeekField(String week, String kolon) {
        String temp = "";

        if (kolon.equals("mey_ismi") || kolon.equals("aciklama")) {
            kolon = kolon + languageSuffix;
        }

        String sql = "SELECT * FROM bebek_resim where hafta=?";
        Cursor cursor = database.rawQuery(sql, new String[]{week});
        if (cursor.moveToFirst()) {
            temp = cursor.getString(cursor.getColumnIndex(kolon));
            cursor.close();
            return temp;
        }
        cursor.close();
        return hata;
    }

}
