/*
 * Runs the first-launch setup screen. It collects the mother's and baby's names and either a
 * last-period date, an expected birth date or an "unknown" choice. It derives the other date with
 * a 280-day offset, checks the day ranges, saves the profile through BabyTrackerStore, then
 * schedules or cancels an alarm and opens MainActivity. onCreate binds the views and calls
 * loadSavedData, which can finish the screen at once if a profile key exists in SharedPreferences;
 * only after that does it attach the radio, focus and save listeners. The fields selectedOption
 * and dateMode are shared state: the radio clicks and loadSavedData write them, and the save
 * handler reads them.
 */
package com.calrefen.newborntracker.activity;

import org.joda.time.LocalDate;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.database.BabyTrackerStore;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.material.snackbar.Snackbar;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.regex.Pattern;

public class baslangic_ayar extends AppCompatActivity {
    /**
     * The save form is skipped when this key exists in the default SharedPreferences, because
     * loadSavedData then saves and opens MainActivity directly.
     */
    private static final String PROFILE_KEY = "bilgilerkayitli";
    /**
     * Flag enabled in the store only on the path where a saved profile was found in preferences.
     */
    private static final String EXTRA_NOTE = "ipucu";

    /**
     * 1 means the last-period date is entered, 2 means the birth date is entered, and any other
     * value is treated as "unknown"; the save handler uses it to choose which date is derived and
     * which range check applies.
     */
    private int selectedOption = 1;
    /**
     * On save, 1 cancels the reminder alarm and any other value schedules it; the last-period and
     * birth-date radios reset it to 0.
     */
    private int dateMode = 0;
    /**
     * Prefill for the next DatePickerDialog, written by a focus handler just before the dialog is
     * built; the month is zero-based as Calendar and DatePicker expect.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    /**
     * Stays 0 in this class and is saved as the fourth profile field.
     */
    private int extraValue = 0;

    private RadioButton lastPeriodRadio;
    private RadioButton birthDateRadio;
    private RadioButton unknownDateRadio;
    private RadioButton cycleRadioA;
    private RadioButton cycleRadioB;

    private TextView headerText;
    private MaterialEditText motherName;
    private MaterialEditText babyName;
    MaterialEditText lastPeriodDate;
    private MaterialEditText birthDate;
    private BootstrapButton saveButton;

    DAO dao;

    BabyTrackerStore settingsHelper;

    /**
     * Both helper instances are used only by computeStep and computeOffset for their arithmetic.
     */
    tekmetakip tekmetakipHelper = new tekmetakip();
    MainActivity mainActivity = new MainActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baslangic_ayar);

        getSupportActionBar().setTitle(getString(R.string.title_onboarding));

        // Veritabanini ac
        dao = new DAO(this);
        dao.openWritableDatabase();

        settingsHelper = new BabyTrackerStore(this);
        // The database must exist before loadSavedData reads settings through getSetting.
        settingsHelper.ensureDatabase();

        headerText = findViewById(R.id.txtBaslik);
        headerText.setVisibility(View.VISIBLE);

        cycleRadioA = findViewById(R.id.radioA);
        cycleRadioB = findViewById(R.id.radioB);

        lastPeriodRadio = findViewById(R.id.radio1);

        birthDateRadio = findViewById(R.id.radio2);

        unknownDateRadio = findViewById(R.id.radio3);

        saveButton = findViewById(R.id.btnKaydet);
        saveButton.setText(getString(R.string.btn_save));

        motherName = findViewById(R.id.etMotherName);

        babyName = findViewById(R.id.etBabyName);

        birthDate = findViewById(R.id.etBirthDate);

        lastPeriodDate = findViewById(R.id.etLastPeriod);
        // Any exception here, such as a non-numeric stored setting, is swallowed so the form still
        // appears with whatever was filled before the failure.
        try {
            loadSavedData();
        } catch (Exception ignored) {
        }
        // Switching to last-period entry hides the birth-date field and resets dateMode, so saving
        // schedules the alarm.
        lastPeriodRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = 1;
                dateMode = 0;
                birthDate.setVisibility(View.GONE);
                lastPeriodDate.setVisibility(View.VISIBLE);
            }
        });
        birthDateRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = 2;
                dateMode = 0;
                lastPeriodDate.setVisibility(View.GONE);
                birthDate.setVisibility(View.VISIBLE);
            }
        });
        unknownDateRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unknown dates are filled with fixed values: the birth date is today and the last
                // period is 281 days ago. Both fields stay hidden, and on save neither range check
                // applies to option 3.
                LocalDate dueDate = LocalDate.now().plusDays(0);
                LocalDate lastPeriod = LocalDate.now().plusDays(-281);

                selectedOption = 3;
                dateMode = 1;

                birthDate.setVisibility(View.GONE);
                birthDate.setText(dueDate.toString("dd.MM.yyyy"));
                lastPeriodDate.setVisibility(View.GONE);
                lastPeriodDate.setText(lastPeriod.toString("dd.MM.yyyy"));
            }
        });
        lastPeriodDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // The keyboard is hidden for both name fields so it does not cover the picker; the
                // picker opens only when focus is gained, not when it is lost.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(babyName.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(motherName.getWindowToken(), 0);
                lastPeriodDate.setTextIsSelectable(true);
                if (hasFocus) {
                    // Text in dd.MM.yyyy form is parsed: "05.03.2024" gives year 2024, month 2,
                    // day 5. Empty text or text with fewer than three parts throws and falls back
                    // to today.
                    final String date[] = lastPeriodDate.getText().toString().split(Pattern.quote("."));

                    try {
                        pickerYear = Integer.parseInt(date[2]);
                        pickerMonth = Integer.parseInt(date[1]) - 1;
                        pickerDay = Integer.parseInt(date[0]);
                    } catch (Exception e) {
                        final Calendar c = Calendar.getInstance();
                        pickerYear = c.get(Calendar.YEAR);
                        pickerMonth = c.get(Calendar.MONTH);
                        pickerDay = c.get(Calendar.DAY_OF_MONTH);
                    }

                    DatePickerDialog datePickerDialog = new DatePickerDialog(baslangic_ayar.this, R.style.DatePickerTheme,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    // monthOfYear from the picker is zero-based, so 1 is added
                                    // before the month is written back as dd.MM.yyyy.
                                    lastPeriodDate.setText(padTwoDigits(dayOfMonth) + "."
                                                    + padTwoDigits(monthOfYear + 1) + "." + year);

                                    try {
                                        // Klavyeyi kapat
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(lastPeriodDate.getWindowToken(), 0);

                                        // son adet tarihi ile dogum tarihini eslestir
                                        int lastPeriodDays = settingsHelper.getDaysUntil(String.valueOf(lastPeriodDate.getText()));

                                        birthDate.setText(String.valueOf(LocalDate.now()
                                                .plusDays(280 - lastPeriodDays).toString("dd.MM.yyyy")));

                                    } catch (Exception c) {
                                    }
                                    // Focus moves off the field to the save button, so tapping the
                                    // field again regains focus and reopens the picker; the same
                                    // happens on cancel.
                                    lastPeriodDate.clearFocus();
                                    saveButton.setFocusable(true);
                                    saveButton.setFocusableInTouchMode(true);
                                    saveButton.requestFocus();
                                }
                            }, pickerYear, pickerMonth, pickerDay);

                    datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            lastPeriodDate.clearFocus();
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    });
                    // Only dates from 285 days ago up to now (plus one second of slack) can be
                    // picked for the last period.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -285);
                    datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                    datePickerDialog
                            .getDatePicker()
                            .setMaxDate(System.currentTimeMillis() + 1000);
                    datePickerDialog.show();
                }
            }
        });
        // Dogum tarihi alanina tiklaninca acilacak takvim
        birthDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(babyName.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(motherName.getWindowToken(), 0);
                birthDate.setTextIsSelectable(true);
                if (hasFocus) {

                    final String date[] = birthDate.getText().toString().split(Pattern.quote("."));

                    try {
                        pickerYear = Integer.parseInt(date[2]);
                        pickerMonth = Integer.parseInt(date[1]) - 1;
                        pickerDay = Integer.parseInt(date[0]);
                    } catch (Exception e) {
                        final Calendar c = Calendar.getInstance();
                        pickerYear = c.get(Calendar.YEAR);
                        pickerMonth = c.get(Calendar.MONTH);
                        pickerDay = c.get(Calendar.DAY_OF_MONTH);
                    }
                    DatePickerDialog datePickerDialog = new DatePickerDialog(baslangic_ayar.this, R.style.DatePickerTheme,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    birthDate.setText(padTwoDigits(dayOfMonth) + "."
                                            + padTwoDigits(monthOfYear + 1) + "." + year);

                                    // Klavyeyi kapat
                                    try {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(birthDate.getWindowToken(), 0);

                                        // Dogum tarihi ile son adet tarihini eslestir
                                        int birthDateDays = -settingsHelper.getDaysUntil(String.valueOf(birthDate.getText()));

                                        lastPeriodDate.setText(String.valueOf(LocalDate.now()
                                                .plusDays(-(280 - birthDateDays)).toString("dd.MM.yyyy")));

                                    } catch (Exception c) {
                                    }
                                    birthDate.clearFocus();
                                    saveButton.setFocusable(true);
                                    saveButton.setFocusableInTouchMode(true);
                                    saveButton.requestFocus();

                                }
                            }, pickerYear, pickerMonth, pickerDay);

                    datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            birthDate.clearFocus();
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();

                        }
                    });
                    // Birth dates can be picked from one second before now up to 285 days ahead.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, 285);
                    datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    datePickerDialog.show();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog opens before validation and is dismissed at the end of the
                // handler whatever happens, and earlier as well on a successful save.
                final ProgressDialog saveProgressDialog = new ProgressDialog(baslangic_ayar.this);
                saveProgressDialog.setMessage(getString(R.string.save_progress_message));
                saveProgressDialog.show();

                try {

                    boolean lastPeriodRadioConfirm = false;
                    int birthConfirm = 0;
                    int lastPeriodDays = 0;

                    //son adet tarihine gore dogum tarihi
                    if (selectedOption == 1 && String
                            .valueOf(lastPeriodDate.getText())
                            .matches("([1-9]{1}|[0]{1}[1-9]{1}|[1]{1}[0-9]{1}|[2]{1}[0-9]{1}|[3]{1}[0-1]{1})([.]{1})([0]{1}[1-9]{1}|[1]{1}[0-2]{1}|[1-9]{1})([.]{1})([20]{2}[0-9]{2})")) {
                        // On a match the birth date is rewritten from the last period. Without a
                        // match lastPeriodDays stays 0, so the warning below shows 0 as the day
                        // count.
                        lastPeriodRadioConfirm = true;
                        lastPeriodDays = settingsHelper.getDaysUntil(String.valueOf(lastPeriodDate
                                .getText()));

                        birthDate.setText(String.valueOf(LocalDate.now()
                                        .plusDays(280 - lastPeriodDays).toString("dd.MM.yyyy")));
                    }

                    // dogum tarihine gore son adet tarihi
                    if (selectedOption == 2 && String
                            .valueOf(birthDate.getText())
                            .matches("([1-9]{1}|[0]{1}[1-9]{1}|[1]{1}[0-9]{1}|[2]{1}[0-9]{1}|[3]{1}[0-1]{1})([.]{1})([0]{1}[1-9]{1}|[1]{1}[0-2]{1}|[1-9]{1})([.]{1})([20]{2}[0-9]{2})")) {
                        birthConfirm = 1;
                        int birthDateDays = -settingsHelper.getDaysUntil(String.valueOf(birthDate
                                .getText()));

                        lastPeriodDate.setText(String.valueOf(LocalDate.now()
                                .plusDays(-(280 - birthDateDays)).toString("dd.MM.yyyy")));
                    }

                    // A date that fails the format check for options 1 or 2 stops the save with a
                    // warning. Otherwise both day counts are recomputed from the current field
                    // texts; for option 3 these are the texts the unknown radio filled in.
                    if (!lastPeriodRadioConfirm && selectedOption == 1) {
                        Toast.makeText(baslangic_ayar.this, getString(R.string.msg_date_warning) + lastPeriodDays + getString(R.string.msg_date_warning_suffix), Toast.LENGTH_LONG).show();
                    } else if (birthConfirm == 0 && selectedOption == 2) {
                        Toast.makeText(baslangic_ayar.this, getString(R.string.dialog_birth_date_range), Toast.LENGTH_LONG).show();

                    } else {
                        lastPeriodDays = settingsHelper.getDaysUntil(String.valueOf(lastPeriodDate.getText()));

                        int birthDateDays = -settingsHelper.getDaysUntil(String.valueOf(birthDate.getText()));

                        if (selectedOption == 1) {
                            birthDate.setText(String.valueOf(LocalDate.now().plusDays(280 - lastPeriodDays).toString("dd.MM.yyyy")));

                        } else if (selectedOption == 2) {
                            lastPeriodDate.setText(String.valueOf(LocalDate.now().plusDays(-(280 - birthDateDays)).toString("dd.MM.yyyy")));
                        }
                        // For option 1 the count must lie in 2..293 inclusive: a count of 300
                        // shows the warning and nothing is saved.
                        if (!(lastPeriodDays >= 2 && lastPeriodDays <= 293) && selectedOption == 1) {
                            Toast.makeText(baslangic_ayar.this, getString(R.string.msg_date_warning) + lastPeriodDays + getString(R.string.msg_date_warning_suffix), Toast.LENGTH_LONG).show();
                            lastPeriodDate.clearFocus();
                        } else if ((birthDateDays >= 0 && birthDateDays <= 280) || selectedOption != 2) {
                            saveButton.setText(getString(R.string.msg_saved) + "Wait");

                            // Profili kaydet
                            settingsHelper.saveProfile(
                                    String.valueOf(motherName.getText()),
                                    String.valueOf(babyName.getText()),
                                    String.valueOf(lastPeriodDate.getText()),
                                    String.valueOf(extraValue),
                                    String.valueOf(birthDate.getText()),
                                    String.valueOf(dateMode), String.valueOf(selectedOption),
                                    String.valueOf(birthDate.getText()));


                            try {
                                saveProgressDialog.dismiss();
                            } catch (Exception c) {
                            }
                            // finish only marks the activity for closing, so the flag,
                            // preferences, alarm and MainActivity start below still run in this
                            // handler.
                            baslangic_ayar.this.finish();

                            // Tanitimi bitmis say
                            settingsHelper.enableFlag("tanitim");

                            try {
                                settingsHelper.saveToPreferences(baslangic_ayar.this);
                            } catch (Exception c) {
                            }

                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.save_progress_message), Snackbar.LENGTH_SHORT).show();


                            // HATIRLATMA BURADA ACILIYOR
                            final String dateParts[] = settingsHelper.getLastPeriodDate().split(Pattern.quote("."));
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());

                            calendar.set(Integer.parseInt(dateParts[2]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[0]), 9, 30, 0);
                            // The "unknown" mode has no usable last-period date, so it cancels the
                            // reminder instead of scheduling one.
                            if (dateMode == 1) {
                                settingsHelper.cancelAlarm(baslangic_ayar.this);
                            } else {
                                settingsHelper.scheduleAlarm(baslangic_ayar.this);
                            }

                            startActivity(new Intent(baslangic_ayar.this, MainActivity.class));
                        } else {
                            Toast.makeText(baslangic_ayar.this, getString(R.string.dialog_birth_date_range), Toast.LENGTH_LONG).show();
                            birthDate.clearFocus();

                        }
                    }
                } catch (Exception e) {
                    // Any failure in validation or saving shows a generic error for 4000 ms.
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.error_default), 4000).show();
                }
                try {
                    saveProgressDialog.dismiss();
                } catch (Exception c) {
                }
            }
        });
    }

    /**
     * There are two paths. If a profile key exists in preferences, the fields are filled from
     * preference keys and saveAndOpenMain closes the screen. If not, the fields are prefilled from
     * store settings, and the user sees the form with the matching radio checked.
     */
    private void loadSavedData() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        SharedPreferences.Editor editor = sharedPref.edit();

        if (sharedPref.contains(PROFILE_KEY)) {

            motherName.setText(sharedPref.getString("anne", ""));
            babyName.setText(sharedPref.getString("bebek", ""));
            lastPeriodDate.setText(sharedPref.getString("tarih", ""));
            birthDate.setText(sharedPref.getString("dogtarih", ""));
            // The default is 0 when the key is missing; 0 or any value other than 1 or 2 falls
            // into the unknown branch, which also sets dateMode to 1.
            selectedOption = sharedPref.getInt("radiosecimi", 0);
            if (selectedOption == 1) {
                lastPeriodRadio.setSelected(true);
            } else if (selectedOption == 2) {
                birthDateRadio.setSelected(true);
            } else {
                unknownDateRadio.setSelected(true);
                dateMode = 1;
            }
            settingsHelper.enableFlag(EXTRA_NOTE);
            saveAndOpenMain();
        } else {

            // The demo names are stripped from the stored names, and the literal demo last-period
            // date is replaced with the date 55 days ago. The birth date is always prefilled as
            // 236 days from today.
            LocalDate birthDateI = LocalDate.now().plusDays(236);
            LocalDate lastPeriodI = LocalDate.now().plusDays(-55);
            motherName.setText(settingsHelper.getSetting("anne_isim").replace(getString(R.string.demo_mother_name), ""));
            babyName.setText(settingsHelper.getSetting("bebe_isim").replace(getString(R.string.demo_baby_name), ""));
            lastPeriodDate.setText(settingsHelper.getSetting("son_adet_tarih").replace("22.06.2017", lastPeriodI.toString("dd.MM.yyyy")));
            birthDate.setText(birthDateI.toString("dd.MM.yyyy"));
            // Integer.parseInt throws on non-numeric settings; onCreate catches this, which leaves
            // no radio checked.
            dateMode = Integer.parseInt(settingsHelper.getSetting("alan1"));
            selectedOption = Integer.parseInt(settingsHelper.getSetting("alan2"));
            if (selectedOption == 1) {
                lastPeriodRadio.setChecked(true);
            } else if (selectedOption == 2) {
                birthDateRadio.setChecked(true);
            } else {
                unknownDateRadio.setChecked(true);
            }
        }
    }

    /**
     * The result is built from toplam values of both inputs: length = (toplam(b) - 1) * b +
     * toplam(a) + a. That length is multiplied by toplam(b) + toplam(a), and the product is passed
     * to computeDetail together with b.
     */
    public int computeStep(int a, int b) {
        int length = ((mainActivity.toplam(b) - 1) * b)
                + (mainActivity.toplam(a) + a);
        int valu = length
                * (mainActivity.toplam(b) + mainActivity.toplam(a));
        int bilgi = tekmetakipHelper.computeDetail(valu, b);

        return bilgi;
    }

    /**
     * deger1 = toplam(b) * (1 + a). That value, toplam(x) - 1 and toplam(a) + a are summed and
     * then scaled by toplam(deger1) + toplam(a). computeValue receives this product together with
     * a, x and deger1.
     */
    public int computeOffset(int a, int b, int x) {
        int deger1 = mainActivity.toplam(b) + (a * (mainActivity.toplam(b)));
        int uzunluk = (mainActivity.toplam(x) - 1) + (deger1) + (mainActivity.toplam(a) + a);
        int deger = uzunluk * (mainActivity.toplam(deger1) + mainActivity.toplam(a));
        int bilgi = tekmetakipHelper.computeValue(deger, a, x, deger1);

        return bilgi;
    }

    /**
     * Stores the dateMode and option loaded from preferences. The due date text is passed twice, in
     * the fifth and eighth positions.
     */
    public void saveAndOpenMain() {
        // Its only caller is the saved-profile branch of loadSavedData, which runs inside
        // onCreate, so the screen closes before the user can edit anything.
        settingsHelper.saveProfile(
                String.valueOf(motherName.getText()),
                String.valueOf(babyName.getText()),
                String.valueOf(lastPeriodDate.getText()),
                String.valueOf(extraValue),
                String.valueOf(birthDate.getText()),
                String.valueOf(dateMode), String.valueOf(selectedOption), String.valueOf(birthDate.getText()));
        baslangic_ayar.this.finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Any value of 9 or below gets a leading "0": 7 gives "07", 0 gives "00" and 12 gives "12". A
     * negative input such as -5 yields "0-5".
     */
    public String padTwoDigits(int d) {
        String basamak = "0" + d;
        if (d > 9) {
            basamak = String.valueOf(d);
        }
        return basamak;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
