/*
 * Shows a list of stored weight records, a summary of the first and latest weight with their
 * difference, and an ad banner. Records are read from BabyTrackerStore as a cursor for a
 * SimpleCursorAdapter. The add dialog and the delete confirmation both write to the store, then
 * call reloadList and updateWeightViews so the list and summary match it again. The fields
 * kiloPart, gramPart, difference and editText are shared between the add dialog's setup, its
 * picker listeners and its positive button. Banners are tried in a chain: the Ad Manager view when
 * the DAO flag is on, then the Yandex banner if that fails, then the Google AdView; when the flag
 * is off, the Google AdView is loaded directly.
 */
package com.calrefen.newborntracker.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.database.BabyTrackerStore;

import dialog.FormDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Calendar;

public class kiloTakip extends AppCompatActivity {
    ListView listView;
    TextView weekView, dateView, firstWeightView, lastWeightView, differenceView;
    /**
     * Single digit (0 to 9) from the second picker, written after the decimal point of the stored
     * weight, so kiloPart 42 and gramPart 5 are stored as "42.5".
     */
    int gramPart = 0;
    /**
     * Set by the add dialog's positive button to the new weight minus the latest stored weight,
     * then stored formatted to one decimal place.
     */
    float difference = 0.0f;
    int kiloPart = 0;
    int weightCount = 0;
    NumberPicker numberPicker, numberPicker2;
    private String weightValue;
    /**
     * Kept as fields with columns so reloadList can rebuild the adapter with the same mapping;
     * each column is shown in the view at the same index.
     */
    int[] viewIds;
    /**
     * Owned by this activity: reloadList replaces and closes it, and onDestroy closes the last
     * one.
     */
    private Cursor cursor;
    private String[] columns;
    BabyTrackerStore weightStore;
    Button button;
    private SimpleCursorAdapter cursorAdapter;
    DAO dao;
    /**
     * month is zero-based as Calendar returns it, so each displayed date adds 1 to it.
     */
    private int year, month, day;
    MaterialEditText editText;
    MainActivity mainActivity = new MainActivity();
    private String pendingText = "";


    /**
     * Looked up only inside the layout callback of loadBannerAd, so it stays null until that
     * callback runs.
     */
    private BannerAdView bannerAdView;
    private FrameLayout bannerContainer;

    private InterstitialAdManager interstitialAdManager;

    /**
     * Yandex banner setup waits for the container's first layout pass so the container has a width
     * to size the banner from; a null container means no banner is requested.
     */
    private void loadBannerAd() {
        if (bannerContainer != null) {
            bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the setup run once; otherwise each later
                    // layout pass would configure and request the banner again.
                    bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    bannerAdView = findViewById(R.id.banner_view_yandex);
                    if (bannerAdView != null) {
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        // Banner height is a tenth of the screen height in dp. Example: 2400 px
                        // high at density 2.75 gives 873 dp, so the height is 87 dp by integer
                        // division.
                        int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                        int containerWidthPx = bannerContainer.getWidth();
                        // Before layout has measured the container its width can be 0, so the full
                        // screen width is used instead; 1080 px at density 2.75 gives 393 dp.
                        if (containerWidthPx == 0) {
                            containerWidthPx = displayMetrics.widthPixels;
                        }
                        int containerWidthDp = Math.round(containerWidthPx / displayMetrics.density);
                        int adHeight = screenHeightDp / 10;

                        BannerAdSize adSize = BannerAdSize.inlineSize(bannerAdView.getContext(), containerWidthDp, adHeight);
                        bannerAdView.setAdSize(adSize);
                        bannerAdView.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");
                        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
                            public void onAdLoaded() {
                                Log.d("testpage", "Banner reklam y\u00c3\u00bcklendi");
                            }

                            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                                Log.d("testpage", "Banner reklam y\u00c3\u00bcklenemedi: " + adRequestError.getDescription());
                                // A Yandex failure moves on to the Google AdView, the last step of
                                // the banner chain.
                                showFallbackAd();
                            }

                            public void onAdClicked() {
                                Log.d("testpage", "Banner reklama t\u00c4\u00b1kland\u00c4\u00b1");
                            }

                            public void onLeftApplication() {
                                Log.d("testpage", "Uygulamadan \u00c3\u00a7\u00c4\u00b1k\u00c4\u00b1ld\u00c4\u00b1");
                            }

                            public void onReturnedToApplication() {
                                Log.d("testpage", "Uygulamaya geri d\u00c3\u00b6n\u00c3\u00bcld\u00c3\u00bc");
                            }

                            public void onImpression(@Nullable ImpressionData impressionData) {
                                Log.d("testpage", "Banner g\u00c3\u00b6sterildi");
                            }
                        });

                        AdRequest adRequest = (new AdRequest.Builder()).build();
                        bannerAdView.loadAd(adRequest);
                    }

                }
            });

        }

    }

    /**
     * Shows and loads the Google AdView; used when the Yandex banner fails and when the Ad Manager
     * flag is off.
     */
    private void showFallbackAd() {
        AdView adView = findViewById(R.id.ad_view);
        adView.setVisibility(View.VISIBLE);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Logs only when the interstitial load reports ads as disabled; a true value logs nothing.
     */
    private static void logAdStatus(Boolean adsEnabled) {
        if (!adsEnabled) {
            Log.d("testpage", "Ge\u00c3\u00a7i\u00c5\u0178 Reklam y\u00c3\u00bcklenemedi");
        }
    }


    /**
     * Called at start and after every insert or delete, because the first or latest record may
     * have changed. The difference is the latest "kilo" value minus the first, e.g. "4.2" and
     * "3.5" give "0.7"; the decimal separator follows the default locale, and a non-numeric stored
     * value makes parseDouble throw.
     */
    public void updateWeightViews() {
        weightValue = String.valueOf(weightStore.getFirstWeightField("kilo"));
        firstWeightView.setText(weightValue);
        lastWeightView.setText(weightStore.getLatestWeightField("kilo"));
        differenceView.setText(String.format("%.01f", Double.parseDouble(weightStore.getLatestWeightField("kilo")) - Double.parseDouble(weightStore.getFirstWeightField("kilo"))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kilo_takip);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.Weight_Track));
        // The database and the store must be ready before updateWeightViews and queryRecords below
        // read from them.
        dao = new DAO(this);
        dao.openWritableDatabase();
        weightStore=new BabyTrackerStore(this);
        weightStore.ensureDatabase();
        dao.incrementUsageCounter(kiloTakip.this);


        bannerContainer = findViewById(R.id.banner_container);


        // The shared manager is initialized with this activity before loadAd is called on it.
        interstitialAdManager = InterstitialAdManager.getInstance();
        interstitialAdManager.initialize(this);

        // Reklam yükleme
        interstitialAdManager.loadAd().thenAccept(adsEnabled -> {
            logAdStatus(adsEnabled);
        });

        // Ad Manager banner first; on failure the Yandex banner is tried
        if (dao.isBanner100AdEnabled(this)) {
            // Any exception while setting up the Ad Manager view is only logged, and no other
            // banner is tried in that case.
            try {
                AdManagerAdView mAdView = findViewById(R.id.adView);
                mAdView.setVisibility(View.VISIBLE);
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                mAdView.loadAd(adRequest);


                // Hides the failed Ad Manager view and starts the Yandex step of the banner chain.
                mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull com.google.android.gms.ads.LoadAdError loadAdError) {
                        mAdView.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                });

            } catch (Exception e) {

                Log.e("reklam", "dogum cantasi reklam hatasi");
            }
        } else {
            showFallbackAd();
        }


        button =  findViewById(R.id.kayitekle);
        // The summary views must be found before updateWeightViews writes their texts.
        firstWeightView = findViewById(R.id.firstKilo);
        lastWeightView = findViewById(R.id.lastKilo);
        differenceView= findViewById(R.id.kiloFark);

        updateWeightViews();
        listView =  findViewById(R.id.kiloList);

        cursor = weightStore.queryRecords("kilo");

        columns = new String[]{"_id", "tarih", "hafta", "kilo", "fark"};

        // Pairs by position with columns: "_id" goes to kiloTarih, "tarih" to kiloGun, "hafta" to
        // kiloHafta, "kilo" to kiloKilo and "fark" to kiloFakrix. SimpleCursorAdapter needs the
        // "_id" column in the cursor.
        viewIds = new int[]{R.id.kiloTarih, R.id.kiloGun, R.id.kiloHafta, R.id.kiloKilo, R.id.kiloFakrix};

        cursorAdapter = new SimpleCursorAdapter(this, R.layout.kilo_listview_layout, cursor, columns, viewIds);

        listView.setAdapter(cursorAdapter);

        // Reads the tapped row's own views rather than the cursor; dateView and weekView are
        // overwritten on each tap, and the delete button reads dateView when it is pressed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected item's details
                dateView = view.findViewById(R.id.kiloTarih);
                weekView= view.findViewById(R.id.kiloHafta);
                AlertDialog.Builder builder = new AlertDialog.Builder(kiloTakip.this,R.style.AlertDialogTheme);
                builder.setTitle(getString(R.string.warning_star));

                // The confirmation message is built from the week text shown in the tapped row.
                builder.setMessage(getString(R.string.warning_alert2, weekView.getText().toString()));

// Add the buttons
                builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // By the column mapping, kiloTarih shows the row's "_id" value, so
                        // deleteRow receives that value as text.
                        weightStore.deleteRow(dateView.getText().toString(), "kilo");
                        reloadList();
                        updateWeightViews();

                    }
                });
                // A null listener just closes the dialog without changing anything.
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.setIcon(android.R.drawable.ic_dialog_alert);

// Create and show the AlertDialog
                builder.show();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives here and acts like the back button.
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
        // Closes the cursor currently held by the adapter; reloadList has already closed every
        // earlier one.
        cursor.close();
    }

    /**
     * Opens the add-weight form: the view setup fills the date and the pickers, and the positive
     * button reads the shared fields they leave behind.
     */
    public void openPop(View v) {

        FormDialog.with(kiloTakip.this)
                .setCancelable(true)
                .setTitle(getString(R.string.Add_Weight))
                .setLayout(R.layout.kiloekleme_layout)
                .setPositiveListener(new FormDialog.OnPositiveClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {

                        // The placeholder row holds "0", so the first weight gets no difference.
                        // Otherwise the difference is computed against the latest stored weight.
                        if (weightStore.getLatestWeightField("kilo").equals("0")) {
                            difference = 0;

                        } else {
                            // Builds the new weight as the text "kiloPart.gramPart" before parsing
                            // it, e.g. 4 and 3 give 4.3; with a latest stored "3.8" the difference
                            // is stored as "0.5".
                            difference = Float.parseFloat(String.valueOf(kiloPart) + "." + String.valueOf(gramPart)) - Float.parseFloat(weightStore.getLatestWeightField("kilo"));
                        }

                        // A negative day count is rejected with a toast and nothing is stored.
                        int day_check = weightStore.getDaysUntil(String.valueOf(editText.getText()));

if(day_check<0){
    Toast.makeText(kiloTakip.this, "Please Check Date."+day_check+" Day After Weight can not be added." , Toast.LENGTH_LONG).show();
}else {
    // Arguments are the date text, the combined weight, the gram digit, the formatted difference,
    // a week label built from dao.getWeekFromDays on the days since the date plus "th Week", the
    // whole part, and the days since the date.
    weightStore.insertWeight(

            editText.getText().toString(),
            String.valueOf(kiloPart) + "." + String.valueOf(gramPart),
            String.valueOf(gramPart),
            String.format("%.01f", difference),
            dao.getWeekFromDays(String.valueOf(weightStore.getDaysSince(editText.getText().toString()))) + "th Week",
            String.valueOf(kiloPart),
            weightStore.getDaysSince(editText.getText().toString()));

    // The list and the summary are refreshed after the insert so both include the new record.
    reloadList();
    updateWeightViews();
}

                    }
                })
                .setNegativeButton(R.string.cancel, new FormDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {

                    }
                })
                .configureView(new FormDialog.OnViewCreatedListener() {
                    @Override
                    public void onViewCreated(View view) {

                        // The date field starts at today in day.month.year form with two-digit day
                        // and month, e.g. day 5 and month index 2 give "05.03." followed by the
                        // year.
                        Calendar mcurrentDate = Calendar.getInstance();
                        year = mcurrentDate.get(Calendar.YEAR);
                        month = mcurrentDate.get(Calendar.MONTH);
                        day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                        editText = view.findViewById(R.id.editText);
                        editText.setText(padTwoDigits(day) + "." + padTwoDigits(month + 1) + "." + year);

                        // Focusing the date field opens a DatePickerDialog set to today's date.
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    Calendar mcurrentDate = Calendar.getInstance();
                                    year = mcurrentDate.get(Calendar.YEAR);
                                    month = mcurrentDate.get(Calendar.MONTH);
                                    day = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                                    Dialog mDatePicker = new DatePickerDialog(kiloTakip.this, R.style.accept_button_color, new DatePickerDialog.OnDateSetListener() {

                                        public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                                            // The picker's month is zero-based like Calendar's, so
                                            // 1 is added before display.
                                            editText.setText(padTwoDigits(selectedday) + "." + padTwoDigits(selectedmonth + 1) + "." + selectedyear);
                                        }
                                    }, year, month, day);
                                    // Turning focusability off drops the current focus, and
                                    // turning it back on lets the next tap focus the field again,
                                    // so each tap can reopen the picker.
                                    editText.setFocusableInTouchMode(false);
                                    editText.setFocusable(false);
                                    editText.setFocusableInTouchMode(true);
                                    editText.setFocusable(true);

                                    mDatePicker.show();

                                }

                            }
                        });

                        numberPicker =  view.findViewById(R.id.numberPicker);
                        // The whole part is limited to the range 40 to 200.
                        numberPicker.setMinValue(40);
                        numberPicker.setMaxValue(200);
                        // A stored 0 from the placeholder row is replaced by 40, the picker's
                        // minimum, so the first entry starts inside the range.
                        kiloPart = Integer.parseInt(weightStore.getLatestWeightField("sadekilo"));
                        if (kiloPart == 0) {
                            kiloPart = 40;
                        }
                        numberPicker.setValue(kiloPart);

                        numberPicker.setWrapSelectorWheel(false);

                        numberPicker2 = view.findViewById(R.id.numberPicker2);
                        numberPicker2.setMinValue(0);
                        numberPicker2.setMaxValue(9);

                        // The gram digit starts at the latest stored gram value.
                        numberPicker2.setValue(Integer.parseInt(weightStore.getLatestWeightField("gram")));
                        numberPicker2.setWrapSelectorWheel(true);

                        // Resyncs the shared fields with the pickers' starting values, so
                        // confirming without touching either picker stores those preset values.
                        kiloPart = numberPicker.getValue();
                        gramPart = Integer.parseInt(weightStore.getLatestWeightField("gram"));

                        // Both picker listeners copy each change into the shared fields that the
                        // positive button reads.
                        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                kiloPart = newVal;
                            }
                        });

                        numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                                gramPart = newVal;

                            }
                        });
                    }
                });


    }


    /**
     * Values up to 9 gain a leading zero: 0 gives "00", 7 gives "07", and 12 gives "12".
     */
    public String padTwoDigits(int i) {
        if (i <= 9) {
            return "0" + i;
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * Returns kiloField plus mainActivity.toplam(kiloField) squared, minus days times one less
     * than mainActivity.toplam(birthDayDiff).
     */
    public int calculateWeightIndex(int kiloField, int birthWeight, int birthDayDiff, int days) {
        return kiloField + mainActivity.toplam(kiloField) * mainActivity.toplam(kiloField) - days * (mainActivity.toplam(birthDayDiff) - 1);
    }

    /**
     * A fresh cursor and adapter replace the old ones, so the list reflects inserts and deletes.
     * The previous cursor is closed once the new adapter is set.
     */
    public void reloadList() {
        // Detaching the adapter first stops the list from reading the old cursor before it is
        // closed below.
        listView.setAdapter(null);
        Cursor oldCursor = cursor;
        // Refresh your cursor with the updated data
        cursor = weightStore.queryRecords("kilo");
        cursorAdapter = new SimpleCursorAdapter(this, R.layout.kilo_listview_layout, cursor, columns, viewIds);
        listView.setAdapter(cursorAdapter);
        oldCursor.close();
    }

}
