/*
 * Shows the blood pressure records stored under the "tansiyon" table name in a list, lets the user
 * add one through a form dialog and delete one by tapping its row. onCreate opens both stores,
 * starts a chain of banner ads and binds a cursor to the list. openPop builds the form: its
 * pickers write into the systolic and diastolic fields, and its date field is read back when the
 * user confirms. Each insert or delete goes through refreshList, which swaps in a fresh cursor so
 * the cursor field points at the one the list is showing.
 */
package com.calrefen.newborntracker.activity;

import android.app.DatePickerDialog;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.database.BabyTrackerStore;

import dialog.FormDialog;

import com.google.android.gms.ads.LoadAdError;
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

public class tansiyontakip extends AppCompatActivity {
    /**
     * dao is opened for writing in onCreate and supplies the ad flag plus the week and ordinal
     * helpers used when saving, while recordStore does the querying, inserting and deleting of
     * rows.
     */
    DAO dao;
    BabyTrackerStore recordStore;

    Button saveButton;
    TextView selectedIdView, selectedWeekView;
    TextView headerView1, headerView2, headerView3, sectionLabel1, sectionLabel2;
    MaterialEditText dateInput;

    /**
     * Today's date, re-read each time the form or the date picker opens, used to seed the
     * DatePickerDialog; pickerMonth is zero-based as Calendar.MONTH returns it.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    NumberPicker systolicPicker, diastolicPicker;
    ListView listView;

    /**
     * columns and viewIds are paired by index for SimpleCursorAdapter, so "tarih" lands in
     * text_week_value and "hafta" in text_date_value; both arrays must keep the same length and
     * order.
     */
    private String[] columns;
    int[] viewIds;

    private SimpleCursorAdapter cursorAdapter;
    private Cursor cursor;

    int i=0;
    /**
     * Current picker values, reset to 120 and 80 when the form view is built and updated by the
     * picker listeners, so saving without touching a picker stores those defaults.
     */
    int systolic = 0;
    int diastolic = 0;
    float pickerFloatValue = (float)0.0;
    private String pickertextstring = "";

    private FrameLayout adContainer;
    private BannerAdView bannerAd;

    /**
     * Second stage of the ad chain, run when the ad manager banner fails to load; it waits for the
     * first layout of ad_container so the container's measured width can size the banner.
     */
    private void loadBannerAd() {
        if (adContainer != null) {
            // AdContainer'dan görünüm boyutunu al
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this body run once; otherwise later layout
                    // passes would size and load the banner again.
                    adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    bannerAd = findViewById(R.id.banner_ad_view);
                    if (bannerAd != null) {
                        // Ekran boyutlarını al
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

                        // Ekran yüksekliği (dp)
                        int heightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);

                        // Genişliği hesapla (ekran genişliği)
                        int widthPx = adContainer.getWidth();
                        if (widthPx == 0) {
                            // Eğer genişlik henüz hesaplanmadıysa tam ekran genişliğini kullan
                            widthPx = displayMetrics.widthPixels;
                        }
                        // For example a width of 720 px at density 2.0 gives 360 dp, and a screen
                        // 1600 px tall at that density is 800 dp, so the banner asks for 800 / 10
                        // = 80 dp of height, with integer division truncating any remainder.
                        int widthDp = Math.round(widthPx / displayMetrics.density);

                        // BannerAdSize oluştur (yükseklik: ekran yüksekliğinin %10'u)
                        BannerAdSize adSize = BannerAdSize.inlineSize(
                                bannerAd.getContext(),
                                widthDp,
                                heightDp / 10
                        );

                        // Reklam boyutunu ve birim kimliğini ayarla
                        bannerAd.setAdSize(adSize);
                        bannerAd.setAdUnitId("YOUR_AD_UNIT_ID");

                        bannerAd.setBannerAdEventListener(new BannerAdEventListener() {
                            @Override
                            public void onAdLoaded() {
                                // Reklam başarıyla yüklendiğinde çağrılır.
                                Log.d("testpage", "Banner reklam yÃ¼klendi");
                            }

                            @Override
                            public void onAdFailedToLoad(AdRequestError adRequestError) {
                                // Reklam yüklenemediğinde çağrılır.
                                Log.d("testpage", "Banner reklam yÃ¼klenemedi: " + adRequestError.getDescription());

                                // A failure of this banner moves on to the last stage, the
                                // fallback view.
                                loadFallbackAd();
                            }

                            @Override
                            public void onAdClicked() {
                                // Reklama tıklandığında çağrılır.
                                Log.d("testpage", "Banner reklama tÄ±klandÄ±");
                            }

                            @Override
                            public void onLeftApplication() {
                                // Kullanıcı uygulamadan çıktığında çağrılır.
                                Log.d("testpage", "Uygulamadan Ã§Ä±kÄ±ldÄ±");
                            }

                            @Override
                            public void onReturnedToApplication() {
                                // Kullanıcı uygulamaya geri döndüğünde çağrılır.
                                Log.d("testpage", "Uygulamaya geri dÃ¶nÃ¼ldÃ¼");
                            }

                            @Override
                            public void onImpression(ImpressionData impressionData) {
                                // Reklam gösterimi sayıldığında çağrılır.
                                Log.d("testpage", "Banner gÃ¶sterildi");
                            }
                        });


                        // Reklam isteği oluştur ve yükle
                        AdRequest adRequest = new AdRequest.Builder().build();
                        bannerAd.loadAd(adRequest);
                    }
                }
            });
        }
    }

    /**
     * Last stage of the chain: shows ad_view_banner and loads a default request, with no listener
     * attached, so a failure here ends the chain; it is also called directly from onCreate when
     * the banner flag is off.
     */
    private void loadFallbackAd() {
        com.google.android.gms.ads.AdView fallbackAdView = findViewById(R.id.ad_view_banner);
        fallbackAdView.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdRequest bannerAdRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        fallbackAdView.loadAd(bannerAdRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tansiyontakip);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.yandanalir_no16));

        dao = new DAO(this);
        // Must be open before isBanner100AdEnabled below and before the week helpers used when
        // saving.
        dao.openWritableDatabase();

        recordStore = new BabyTrackerStore(this);
        // Prepares the store before queryRecords is called further down.
        recordStore.ensureDatabase();

        adContainer = findViewById(R.id.ad_container);

        // The flag picks where the chain starts: when on, the ad manager view loads first and
        // falls back to loadBannerAd and then loadFallbackAd; when off, only the fallback view is
        // loaded.
        if (dao.isBanner100AdEnabled(tansiyontakip.this)){
            try {
                final AdManagerAdView adManagerView = findViewById(R.id.ad_manager_view_banner);
                adManagerView.setVisibility(View.VISIBLE);
                AdManagerAdRequest adMRequest = new AdManagerAdRequest.Builder().build();
                adManagerView.loadAd(adMRequest);
                adManagerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        adManagerView.setVisibility(View.GONE);
                        // The failed view is set to GONE so it takes no space while the next
                        // banner is sized and loaded.
                        loadBannerAd();
                    }
                });
            }catch (Exception e){
                // Only logs; when this setup throws, no other banner stage is started.
                Log.e("reklam", "dogum cantasi reklam hatasi");
            }

        } else {
            loadFallbackAd();
        }

        saveButton = findViewById(R.id.btn_add_record);
        headerView1 = findViewById(R.id.text_date);
        headerView2 = findViewById(R.id.text_measurement);
        headerView3 = findViewById(R.id.text_evaluation);

        listView = findViewById(R.id.listView_tensiontrack);

        // This cursor stays open while the list shows it and is closed either by refreshList when
        // replaced or in onDestroy.
        cursor = recordStore.queryRecords("tansiyon");

        columns = new String[]{"_id","tarih","hafta","buyuk", "kucuk"};

        viewIds = new int[]{R.id.text_record_id,R.id.text_week_value, R.id.text_date_value,R.id.text_input_value, R.id.text_evaluation_value};

        cursorAdapter = new SimpleCursorAdapter(this, R.layout.tansiyontakiprow, cursor, columns, viewIds);
        listView.setAdapter(cursorAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the tapped row's own text view, not from position, and the
                // message shows text_date_value, which holds the "hafta" column through the
                // mapping above.
                selectedIdView = view.findViewById(R.id.text_record_id);
                selectedWeekView = view.findViewById(R.id.text_date_value);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(tansiyontakip.this,R.style.AlertDialogTheme);
                alertDialog.setTitle(getString(R.string.alert_delete));
                alertDialog.setMessage(getString(R.string.alert_row_delete_message,selectedWeekView.getText().toString()));
                alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int which)
                    {
                        // The row id goes to deleteRow as text, and refreshList then requeries so
                        // the row disappears from the list.
                        recordStore.deleteRow(selectedIdView.getText().toString(),"tansiyon");
                        refreshList();
                    }
                });
                alertDialog.setNegativeButton(getString(R.string.cancel),null);
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.show();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int id = menuItem.getItemId();
        switch (id)
        {
            // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like
            // Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }

    }
    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    protected void onStop(){
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Closes the cursor currently bound to the list; every earlier cursor was already closed
        // in refreshList.
        cursor.close();
    }
    /**
     * Builds and shows the add form; configureView runs once the form's view exists and sets
     * dateInput and the pickers, so the positive listener can read them only after the form has
     * been shown.
     */
    public void openPop(View v) {
        FormDialog.with(this) // activity
                .setCancelable(true)
                .setTitle(getString(R.string.admanifesttitle))
                .setLayout(R.layout.record_add_tansiyon) // layout_id
                .setPositiveListener(new FormDialog.OnPositiveClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, View view) {
                        // The field holds text in dd.MM.yyyy form built with twoDigit, or whatever
                        // the date picker last wrote, and is passed to getDaysUntil as it stands.
                        int differenceTo = recordStore.getDaysUntil(String.valueOf(dateInput.getText()));
                        if (differenceTo < 0){
                            // This toast text is hardcoded, not taken from a string resource.
                            Toast.makeText(tansiyontakip.this, "Please Check Date." + differenceTo + " Day After Blood Pressure can not be added.", Toast.LENGTH_LONG).show();
                        } else {
                            // The week text is built from getWeekFromDays and getOrdinalSuffix of the day
                            // count since birth, followed by the "gun" string. getDaysSince is
                            // called three times on the same date text and is also stored as the
                            // last argument.
                            recordStore.insertBloodPressure(dateInput.getText().toString(), String.valueOf(systolic) ,String.valueOf(diastolic), String.valueOf(dao.getWeekFromDays(String.valueOf(recordStore.getDaysSince(dateInput.getText().toString()))))+ dao.getOrdinalSuffix(String.valueOf(recordStore.getDaysSince(dateInput.getText().toString()))) + getString(R.string.gun)  ,recordStore.getDaysSince(dateInput.getText().toString()));
                            refreshList();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new FormDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, View view) {

                    }
                })
                .configureView(new FormDialog.OnViewCreatedListener() {
                    @Override
                    public void onViewCreated(View v) {
                        // Prefills the field with today, for example day 5 in Calendar month 2
                        // becomes "05.03." followed by the four-digit year.
                        Calendar pickerCal = Calendar.getInstance();
                        pickerYear = pickerCal.get(Calendar.YEAR);
                        pickerMonth = pickerCal.get(Calendar.MONTH);
                        pickerDay = pickerCal.get(Calendar.DAY_OF_MONTH);

                        dateInput = v.findViewById(R.id.edit_date);
                        dateInput.setText(twoDigit(pickerDay) + "." + twoDigit(pickerMonth+1) + "." + String.valueOf(pickerYear));

                        dateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    Calendar pickerCal = Calendar.getInstance();
                                    pickerYear = pickerCal.get(Calendar.YEAR);
                                    pickerMonth = pickerCal.get(Calendar.MONTH);
                                    pickerDay = pickerCal.get(Calendar.DAY_OF_MONTH);
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(tansiyontakip.this,R.style.DatePickerTheme, new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                            // monthOfYear is zero-based, hence the +1 before
                                            // padding.
                                            dateInput.setText(twoDigit(dayOfMonth) + "." + twoDigit(monthOfYear+1) + "." + year);
                                        }
                                    }, pickerYear, pickerMonth, pickerDay);
                                    // Turning focusability off drops the field's focus and turning
                                    // it back on lets it be focused again, so the next tap fires
                                    // this listener and reopens the picker.
                                    dateInput.setFocusableInTouchMode(false);
                                    dateInput.setFocusable(false);
                                    dateInput.setFocusableInTouchMode(true);
                                    dateInput.setFocusable(true);
                                    datePickerDialog.show();
                                }
                            }
                        });

                        sectionLabel1 = v.findViewById(R.id.sectionLabel1);
                        sectionLabel1.setVisibility(View.VISIBLE);
                        sectionLabel2 = v.findViewById(R.id.sectionLabel2);
                        sectionLabel2.setVisibility(View.VISIBLE);


                        systolicPicker = v.findViewById(R.id.numberPicker1);
                        // Systolic runs from 10 to 300 and stops at both ends; diastolic below
                        // runs from 10 to 250 and wraps, so scrolling past 250 goes back to 10.
                        systolicPicker.setMinValue(10);
                        systolicPicker.setMaxValue(300);
                        systolicPicker.setValue(120);
                        systolic = 120;
                        systolicPicker.setWrapSelectorWheel(false);

                        diastolicPicker = v.findViewById(R.id.numberPicker2);
                        diastolicPicker.setMinValue(10);
                        diastolicPicker.setMaxValue(250);
                        diastolicPicker.setValue(80);
                        diastolic = 80;
                        diastolicPicker.setWrapSelectorWheel(true);

                        // These listeners fire only on user changes, not on setValue, which is why
                        // the default values are also assigned to the fields by hand above.
                        systolicPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                            @Override
                            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                                systolic = newVal;
                            }
                        });
                        diastolicPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                            @Override
                            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                                diastolic = newVal;
                            }
                        });

                    }
                });
    }
    /**
     * Pads one-digit day and month numbers, so 7 gives "07" while 12 stays "12".
     */
    public String twoDigit(int value) {
        if (value <= 9){
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }
    /**
     * Rebuilds the adapter on a fresh cursor after every insert or delete. The previous cursor is
     * closed once the new adapter is set.
     */
    public void refreshList(){
        // Detaching first keeps the list from reading the old cursor while it is replaced, and
        // closing the old cursor last means the list never points at a closed one.
        listView.setAdapter(null);
        Cursor oldCursor = cursor;
        cursor = recordStore.queryRecords("tansiyon");
        cursorAdapter = new SimpleCursorAdapter(this, R.layout.tansiyontakiprow, cursor, columns, viewIds);
        listView.setAdapter(cursorAdapter);
        oldCursor.close();
    }

}
