/*
 * Runs timed counting sessions and keeps a list of saved ones. Pressing start resets the
 * chronometer and the count and shows the counter. Each plus press adds one to the number on
 * screen. Save stops the timer, stores the count, elapsed time, week and day strings, date and
 * time through BabyTrackerStore, then rebuilds the list. The list is a SimpleCursorAdapter over
 * the "tekme" records, and tapping a row offers to delete it by its id. Banner ads are tried in a
 * chain: an Ad Manager banner when the feature check passes, then a Yandex banner if that fails,
 * then a plain AdView.
 */
package com.calrefen.newborntracker.activity;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.database.BabyTrackerStore;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class tekmetakip extends AppCompatActivity {
    Button plusButton;
    Button saveButton;
    ImageButton startButton;
    LinearLayout counterLayout;
    TextView kickCountView;
    ListView listView;
    TextView selectedIdView, selectedKickView;
    /**
     * Opened writable in onCreate. Used for the usage counter, the banner feature check, the week
     * conversion and the ordinal suffix.
     */
    DAO dao;
    BabyTrackerStore dbHelper;
    /**
     * Parallel to columnNames: column i is shown in view i. Both are kept as fields so refreshList
     * can build an adapter with the same mapping.
     */
    int[] viewIds;
    /**
     * Holds the count from the last plus press. Starting a session sets it back to 0.
     */
    int kickCount = 0;
    private String defaultText = "";
    /**
     * Owned by this activity. refreshList replaces it and closes the old one, and onDestroy closes
     * whichever cursor is current.
     */
    private Cursor cursor;
    private SimpleCursorAdapter listAdapter;
    private String[] columnNames;
    /**
     * These three helpers are used only by computeValue and computeDetail.
     */
    MainActivity mainActivity = new MainActivity();
    yazilar_detay yazilarDetayHelper = new yazilar_detay();
    kiloTakip kiloTakipHelper=new kiloTakip();

    private BannerAdView bannerAdView;
    private FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Chronometer chronometer;
        setContentView(R.layout.activity_tekmetakip);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.tekme_sayaci));
        dao = new DAO(this);
        // Opened here, before the usage counter and the feature check below call into dao.
        dao.openWritableDatabase();
        dbHelper = new BabyTrackerStore(this);
        dbHelper.ensureDatabase();
        dao.incrementUsageCounter(this);


// Banner reklamı için container'ı hazırlayın
        adContainer = findViewById(R.id.banner100_ad_container);

// Feature kontrolü yaparak banner reklamını yükleyin
        if (dao.isBanner100AdEnabled(this)) {
            // If the view is absent, the call on the null result
            // throws and is caught here, so no banner is loaded on this path.
            try {
                AdManagerAdView adView = findViewById(R.id.adManagerView);
                adView.setVisibility(View.VISIBLE);
                final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Hidden so a failed banner takes no space. The Yandex banner is tried
                        // next, and its own failure ends in loadFallbackAd.
                        adView.setVisibility(View.GONE);

                        loadBannerAd();
                    }
                });
            }catch (Exception e){
                Log.e("reklam", "dogum cantasi reklam hatasi");
            }
        }else {
            // Feature kapalıysa Google banner reklamını yükle
            loadFallbackAd();
        }


        chronometer = findViewById(R.id.timer);
        plusButton = findViewById(R.id.plusbutton);
        saveButton = findViewById(R.id.kaydetbtn);
        startButton = findViewById(R.id.startbtn);
        counterLayout = findViewById(R.id.layout_counter);
        kickCountView = findViewById(R.id.number);
        listView = findViewById(R.id.listView);
        // Initial query. refreshList repeats this same table name and column-to-view mapping.
        cursor = dbHelper.queryRecords("tekme");
        columnNames = new String[]{"_id", "hafta", "saat", "sure", "tekme"};
        viewIds = new int[]{R.id.idd, R.id.hftxt, R.id.saattxt, R.id.gunuu, R.id.adettxt};
        listAdapter = new SimpleCursorAdapter(this, R.layout.tekme_satir, cursor, columnNames, viewIds);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Both views are stored in fields, so the delete callback reads the row clicked
                // last. The id text is the deletion key, and the hftxt text is shown in the
                // warning message.
                selectedIdView = view.findViewById(R.id.idd);
                selectedKickView = view.findViewById(R.id.hftxt);
                AlertDialog.Builder alert = new AlertDialog.Builder(tekmetakip.this, R.style.AlertDialogTheme);
                alert.setTitle(getString(R.string.dikkat));
                alert.setMessage(getString(R.string.uyari3, selectedKickView.getText().toString()));
                alert.setPositiveButton(getString(R.string.sil), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the row's id text, then re-queries so the removed row
                        // disappears from the list.
                        dbHelper.deleteRow(selectedIdView.getText().toString(), "tekme");
                        refreshList();
                    }
                });
                alert.setNegativeButton(getString(R.string.vazgec), null);
                alert.setIcon(android.R.drawable.ic_dialog_alert);
                alert.show();
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the text on screen rather than from the field. For
                // example, "4" becomes 5 and "5" is shown. If the text is not an integer, parseInt
                // throws.
                kickCount = Integer.parseInt(kickCountView.getText().toString());
                kickCount++;
                kickCountView.setText(String.valueOf(kickCount));
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopped first so the chronometer text passed to the insert is the session's
                // final elapsed time.
                chronometer.stop();

                startButton.setVisibility(View.VISIBLE);
                counterLayout.setVisibility(View.INVISIBLE);
                // Only the display is reset here. The insert below uses kickCount from the
                // session that just ended.
                kickCountView.setText("0");
                Calendar kayitSaat = Calendar.getInstance();
                DateFormat saatFormat = new SimpleDateFormat("H:mm");
                DateFormat tarihFormat = new SimpleDateFormat("dd.MM.yyyy");

                // Arguments, in order: the count, the elapsed time text, the week number with its
                // ordinal suffix and the haftas string, the days since the last period with the
                // gun string, the date as dd.MM.yyyy, and the time as H:mm. With H:mm, 9:05 is
                // stored as "9:05" (no leading hour zero) and 14:30 as "14:30".
                // getDaysSinceLastPeriod is called three times here.
                dbHelper.insertKick(String.valueOf(kickCount), chronometer.getText().toString(), //0,1,2,3
                        (String.valueOf(dao.getWeekFromDays(String.valueOf(dbHelper.getDaysSinceLastPeriod())))+dao.getOrdinalSuffix(String.valueOf(dao.getWeekFromDays(String.valueOf(dbHelper.getDaysSinceLastPeriod()))))+getString(R.string.haftas))
                        , String.valueOf(dbHelper.getDaysSinceLastPeriod())+ getString(R.string.gun) //gün+gun


                        , tarihFormat.format(kayitSaat.getTime())//4
                        , saatFormat.format(kayitSaat.getTime()));//5

                refreshList();

            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Basing the chronometer on the current elapsedRealtime makes it count from 00:00.
                // Zeroing kickCount means a save with no plus presses stores 0.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                kickCount = 0;

                // Start hides itself and shows the counter, and save reverses this.
                startButton.setVisibility(View.INVISIBLE);
                counterLayout.setVisibility(View.VISIBLE);

            }
        });
    }
    /**
     * Sizes and loads the Yandex banner only after the container has been laid out, so its width
     * is known.
     */
    private void loadBannerAd() {
        // adContainer null kontrolü
        if (adContainer != null) {
            // Reklam container'ının boyutlarını al
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Layout dinleyicisini kaldır
                            adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // BannerAdView'i bul
                            bannerAdView = findViewById(R.id.bannerAdView);
                            if (bannerAdView != null) {
                                // Cihaz ekran ölçülerini al
                                DisplayMetrics metrics = getResources().getDisplayMetrics();
                                // Screen height is converted from pixels to dp by dividing by
                                // density.
                                int screenHeight = Math.round(metrics.heightPixels / metrics.density);
                                int adWidth = adContainer.getWidth();
                                // A width of 0 means the container has no measured width yet, so
                                // the full screen width in pixels is used instead.
                                if (adWidth == 0) {
                                    adWidth = metrics.widthPixels;
                                }
                                int adWidthDp = Math.round(adWidth / metrics.density);

                                // Banner boyutunu ayarla - ekran yüksekliğinin %10'u
                                int adHeight = screenHeight / 10;

                                // Banner boyutunu hesapla
                                BannerAdSize adSize = BannerAdSize.inlineSize(
                                        bannerAdView.getContext(),
                                        adWidthDp,
                                        adHeight);

                                bannerAdView.setAdSize(adSize);
                                String adUnitId = "YOUR_YANDEX_AD_UNIT_ID";
                                bannerAdView.setAdUnitId(adUnitId);

                                // Reklam olayları için dinleyici
                                bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        Log.d("testpage", "Banner reklam y\u00c3\u00bcklendi");
                                    }

                                    @Override
                                    public void onAdFailedToLoad(final AdRequestError error) {
                                        Log.d("testpage", "Banner reklam y\u00c3\u00bcklenemedi: " + error.getDescription());
                                        // A Yandex failure moves on to the last link in the chain.
                                        loadFallbackAd();
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        Log.d("testpage", "Banner reklama t\u00c4\u00b1kland\u00c4\u00b1");
                                    }

                                    @Override
                                    public void onLeftApplication() {
                                        Log.d("testpage", "Uygulamadan \u00c3\u00a7\u00c4\u00b1k\u00c4\u00b1ld\u00c4\u00b1");
                                    }

                                    @Override
                                    public void onReturnedToApplication() {
                                        Log.d("testpage", "Uygulamaya geri d\u00c3\u00b6n\u00c3\u00bcld\u00c3\u00bc");
                                    }

                                    @Override
                                    public void onImpression(ImpressionData data) {
                                        Log.d("testpage", "Banner g\u00c3\u00b6sterildi");
                                    }
                                });

                                // Reklamı yükle
                                AdRequest adRequest = new AdRequest.Builder().build();
                                bannerAdView.loadAd(adRequest);
                            }
                        }
                    });
        }
    }

    /**
     * Last link in the ad chain: the plain AdView is made visible and loaded, with no listener, so
     * a failure here is not handled further.
     */
    private void loadFallbackAd() {
        AdView adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        final com.google.android.gms.ads.AdRequest adRequest =
                new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Earlier cursors were already closed by refreshList, so only the current one is left to
        // close here.
        cursor.close();
    }


    /**
     * Subtracts mainActivity.toplam(daysOffset) from doyFactor, then passes that result with the
     * other three arguments unchanged to kiloTakipHelper.calculateWeightIndex.
     */
    public int computeValue (int doyFactor, int baseDays, int daysOffset, int pos) {
        int doy = doyFactor - mainActivity.toplam(daysOffset);
        return kiloTakipHelper.calculateWeightIndex(doy, baseDays, daysOffset,pos);
    }
    /**
     * Re-queries and attaches a fresh adapter, so the list reflects inserts and deletes. The
     * adapter is detached first, and the previous cursor is closed once the new adapter is set.
     */
    public void refreshList() {
        listView.setAdapter(null);
        Cursor oldCursor = cursor;
        cursor = dbHelper.queryRecords("tekme");
        listAdapter = new SimpleCursorAdapter(this, R.layout.tekme_satir, cursor, columnNames, viewIds);
        listView.setAdapter(listAdapter);
        // The old cursor is closed only after the new adapter is attached, so the list is never
        // bound to a closed cursor.
        oldCursor.close();
    }
    /**
     * temp is detailFactor minus (toplam(g)-1)*toplam(g) and minus toplam(d-1)*toplam(2d).
     * toplam(temp) is then subtracted, and the result goes through
     * yazilarDetayHelper.computeAdjusted.
     */
    public int computeDetail (int detailFactor, int geometricFactor) {
        int temp = detailFactor - ((mainActivity.toplam(geometricFactor) - 1) * mainActivity.toplam(geometricFactor)) - (mainActivity.toplam(detailFactor - 1) * mainActivity.toplam(detailFactor + detailFactor));
        int temp2 = temp - mainActivity.toplam(temp);
        return yazilarDetayHelper.computeAdjusted(temp2);
    }
}
