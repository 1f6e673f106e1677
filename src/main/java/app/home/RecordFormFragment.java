/*
 * Edits the pregnancy profile: the mother's and baby's names plus one of three date modes. Mode 1
 * takes a last-period date, mode 2 takes a second date, and mode 3 fills both dates itself.
 * loadSavedValues fills the fields from helper settings, the radio buttons switch choiceType and
 * the visible date field, and each date field opens a DatePickerDialog on focus and derives the
 * other field with a 280-day offset. The save button checks the active date and writes every field
 * through helper.saveProfile. It then stores preferences and schedules or cancels the alarm. The
 * flag images store a language code and change the locale.
 */
package app.home;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.joda.time.LocalDate;
import app.database.BabyTrackerStore;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.material.snackbar.Snackbar;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class RecordFormFragment extends Fragment {


    /**
     * choiceType holds the date mode (1, 2 or 3), and choiceSubtype is 1 only in the unknown-date
     * mode, which later picks cancelling over scheduling the alarm. pendingFlag is saved as it
     * stands and the code here only holds it at 0. The picker fields carry the start date from a
     * focus handler into its dialog.
     */
    private int pendingFlag = 0, pickerYear, pickerMonth, pickerDay, choiceType = 1, choiceSubtype = 0;
    private MaterialEditText motherNameField, babyNameField, secondDateField;
    DAO dao;
    static MaterialEditText lastPeriodDateField;

    BabyTrackerStore helper;

    private ImageView englishFlag, turkishFlag, germanFlag;

    private BootstrapButton saveButton;
    private RadioButton lastPeriodRadio, birthDateRadio, unknownDateRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Open database
        dao = new DAO(getActivity());
        dao.openWritableDatabase();

        helper = new BabyTrackerStore(getActivity());
        helper.ensureDatabase();

    }


    /**
     * Must run after onCreateView has found all views, since it writes to them directly. The
     * default name strings are removed from the stored names, so a saved default shows as empty
     * text. alan1 and alan2 are parsed as integers, so a non-numeric setting throws
     * NumberFormatException here.
     */
    private void loadSavedValues()
    {
        motherNameField.setText(helper.getSetting("anne_isim").replace(getString(R.string.motherName), ""));
        babyNameField.setText(helper.getSetting("bebe_isim").replace(getString(R.string.babyName), ""));
        lastPeriodDateField.setText(helper.getSetting("son_adet_tarih"));
        secondDateField.setText(helper.getSetting("alan3"));
        choiceSubtype = Integer.parseInt(helper.getSetting("alan1"));
        choiceType = Integer.parseInt(helper.getSetting("alan2"));

        // Restores the radio and field visibility for the saved mode; any value other than 1 or 2
        // counts as the unknown-date mode.
        if (choiceType==1) {
            lastPeriodRadio.setChecked(true);
            secondDateField.setVisibility(View.GONE);
            lastPeriodDateField.setVisibility(View.VISIBLE);
        }
        else if (choiceType==2){
            birthDateRadio.setChecked(true);
            lastPeriodDateField.setVisibility(View.GONE);
            secondDateField.setVisibility(View.VISIBLE);
        }
        else {
            unknownDateRadio.setChecked(true);
            secondDateField.setVisibility(View.GONE);
            lastPeriodDateField.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.record_form_fragment, container, false);

        //set elements
        lastPeriodRadio = rootView.findViewById(R.id.option1);
        birthDateRadio = rootView.findViewById(R.id.option2);
        unknownDateRadio = rootView.findViewById(R.id.optionunknowndate);
        saveButton = rootView.findViewById(R.id.save_btn);

        motherNameField = rootView.findViewById(R.id.email_field);
        babyNameField = rootView.findViewById(R.id.baby_name_field);
        secondDateField = rootView.findViewById(R.id.pregnancy_field);
        lastPeriodDateField = rootView.findViewById(R.id.last_period_field);

        englishFlag = rootView.findViewById(R.id.eng_flag);
        turkishFlag = rootView.findViewById(R.id.tr_flag);
        germanFlag = rootView.findViewById(R.id.de_flag);

        loadSavedValues();

        lastPeriodRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a known-date mode clears choiceSubtype, so a later save schedules the
                // alarm instead of cancelling it.
                choiceType =1;
                choiceSubtype=0;
                secondDateField.setVisibility(View.GONE);
                lastPeriodDateField.setVisibility(View.VISIBLE);
            }
        });

        birthDateRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                choiceType =2;
                choiceSubtype=0;
                lastPeriodDateField.setVisibility(View.GONE);
                secondDateField.setVisibility(View.VISIBLE);
            }
        });

        unknownDateRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both hidden fields are still filled, because the save path reads both: the
                // second date becomes today and the last-period date 281 days earlier, each as
                // dd.MM.yyyy.
                LocalDate today = LocalDate.now().plusDays(0);
                LocalDate lastPeriod = LocalDate.now().plusDays(-281);

                choiceType =3;
                choiceSubtype=1;
                secondDateField.setVisibility(View.GONE);
                secondDateField.setText(today.toString("dd.MM.yyyy"));

                lastPeriodDateField.setVisibility(View.GONE);
                lastPeriodDateField.setText(lastPeriod.toString("dd.MM.yyyy"));
            }
        });

        lastPeriodDateField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Hides any keyboard the name fields opened, since this field is filled through
                // the picker.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(babyNameField.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(motherNameField.getWindowToken(), 0);
                lastPeriodDateField.setTextIsSelectable(true);
                if (hasFocus) {
                    // Splits dd.MM.yyyy text on the literal dot into day, month and year;
                    // Pattern.quote is needed because a bare dot in a regex matches any character.
                    String[] dateCheck = lastPeriodDateField.getText().toString().split(Pattern.quote("."));

                    // The picker counts months from zero, so the month is lowered by one here and
                    // raised by one again in onDateSet. An empty field splits into one element, so
                    // index 2 throws; that or any malformed text starts the picker at today
                    // instead.
                    try {
                        pickerYear = Integer.parseInt(dateCheck[2]);
                        pickerMonth = Integer.parseInt(dateCheck[1]) - 1;
                        pickerDay = Integer.parseInt(dateCheck[0]);
                    }
                    catch (Exception e){
                        Calendar c = Calendar.getInstance();
                        pickerYear = c.get(Calendar.YEAR);
                        pickerMonth = c.get(Calendar.MONTH);
                        pickerDay = c.get(Calendar.DAY_OF_MONTH);
                    }

                    final DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DatePickerTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int day) {

                                    // padTwoDigits keeps the dd.MM form, so day 5 and month index
                                    // 2 become "05" and "03".
                                    lastPeriodDateField.setText(padTwoDigits(day) + "." + padTwoDigits(month + 1) + "." + year);
                                    try {
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(lastPeriodDateField.getWindowToken(), 0);
                                        // The second date is today plus 280 minus the getDaysUntil
                                        // result; a result of 10 gives today plus 270 days. A
                                        // failure here is swallowed, so the picked date stays even
                                        // if the second field is not updated.
                                        int daysLeft = helper.getDaysUntil(String.valueOf(lastPeriodDateField.getText()));
                                        secondDateField.setText(String.valueOf(LocalDate.now().plusDays(280 - daysLeft).toString("dd.MM.yyyy")));
                                    } catch (Exception e) {
                                    }
                                    // The dialog opens only when the field gains focus, so focus
                                    // moves to the save button; otherwise a second tap on the
                                    // field would not open the picker again.
                                    lastPeriodDateField.clearFocus();
                                    saveButton.setFocusable(true);
                                    saveButton.setFocusableInTouchMode(true);
                                    saveButton.requestFocus();

                                }

                            }, pickerYear, pickerMonth, pickerDay);

                    // Cancelling also hands focus to the save button, so the field can reopen the
                    // picker.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            lastPeriodDateField.clearFocus();
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    });


                    Calendar minDate = Calendar.getInstance();

                    // The picker allows dates from 285 days ago up to one second after now.
                    minDate.add(Calendar.DATE, -285);

                    dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                    dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
                    dialog.show();
                }
            }
        });

        secondDateField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(babyNameField.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(motherNameField.getWindowToken(), 0);
                secondDateField.setTextIsSelectable(true);
                if (hasFocus) {
                    String[] dateCheck = secondDateField.getText().toString().split(Pattern.quote("."));

                    try {
                        pickerYear = Integer.parseInt(dateCheck[2]);
                        pickerMonth = Integer.parseInt(dateCheck[1]) - 1;
                        pickerDay = Integer.parseInt(dateCheck[0]);
                    }
                    catch (Exception e){
                        Calendar c = Calendar.getInstance();
                        pickerYear = c.get(Calendar.YEAR);
                        pickerMonth = c.get(Calendar.MONTH);
                        pickerDay = c.get(Calendar.DAY_OF_MONTH);
                    }


                    final DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DatePickerTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int day) {

                                    secondDateField.setText(padTwoDigits(day) + "." + padTwoDigits(month + 1) + "." + year);
                                    try {
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(secondDateField.getWindowToken(), 0);
                                        int daysPassed = helper.getDaysUntil(String.valueOf(secondDateField.getText()));
                                        // -1 * (280 - -1 * daysPassed) equals -(280 + daysPassed),
                                        // so a getDaysUntil result of -100 puts the last-period
                                        // date 180 days before today.
                                        lastPeriodDateField.setText(String.valueOf(LocalDate.now().plusDays(-1 * (280 - -1 * daysPassed)).toString("dd.MM.yyyy")));
                                    } catch (Exception e) {
                                    }



                                    secondDateField.clearFocus();
                                    saveButton.setFocusable(true);
                                    saveButton.setFocusableInTouchMode(true);
                                    saveButton.requestFocus();

                                }

                            }, pickerYear, pickerMonth, pickerDay);

                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            secondDateField.clearFocus();
                            saveButton.setFocusable(true);
                            saveButton.setFocusableInTouchMode(true);
                            saveButton.requestFocus();
                        }
                    });


                    // Mirror of the other picker: from one second before now up to 285 days ahead.
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.add(Calendar.DATE, 285);

                    dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                    dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    dialog.show();
                }
            }
        });


        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // The Control flags record whether the active field passed the format check.
                    // In mode 3 neither check runs, and the flow goes straight to the range checks
                    // below.
                    int daysleftLastPeriodTemp = 0;
                    int daysleftBirthDateTemp = 0;
                    boolean  daysleftLastPeriodControl = false;
                    boolean  daysleftBirthDateControl = false;

                    if (choiceType == 1) {
                        // The pattern takes a day of 1 to 31 and a month of 1 to 12, each with an
                        // optional leading zero, then a four-character year, all joined by dots.
                        // On a match the second date is derived the same way as in the picker.
                        if (String.valueOf(lastPeriodDateField.getText()).matches("([1-9]{1}|[0]{1}[1-9]{1}|[1]{1}[0-9]{1}|[2]{1}[0-9]{1}|[3]{1}[0-1]{1})([.]{1})([0]{1}[1-9]{1}|[1]{1}[0-2]{1}|[1-9]{1})([.]{1})([20]{2}[0-9]{2})")) {
                            int daysLeft = helper.getDaysUntil(String.valueOf(lastPeriodDateField.getText()));
                            daysleftLastPeriodTemp = daysLeft;
                            daysleftLastPeriodControl = true;
                            secondDateField.setText(String.valueOf(LocalDate.now().plusDays(280 - daysLeft).toString("dd.MM.yyyy")));
                        }
                    }



                    if (choiceType == 2) {
                        if (String.valueOf(secondDateField.getText()).matches("([1-9]{1}|[0]{1}[1-9]{1}|[1]{1}[0-9]{1}|[2]{1}[0-9]{1}|[3]{1}[0-1]{1})([.]{1})([0]{1}[1-9]{1}|[1]{1}[0-2]{1}|[1-9]{1})([.]{1})([20]{2}[0-9]{2})")) {
                            int daysPassed = helper.getDaysUntil(String.valueOf(secondDateField.getText()));
                            daysleftBirthDateTemp = daysPassed;
                            daysleftBirthDateControl = true;
                            lastPeriodDateField.setText(String.valueOf(LocalDate.now().plusDays(-1 * (280 - -1 * daysPassed)).toString("dd.MM.yyyy")));
                        }
                    }
                    // In mode 1 a failed format check shows the day-count message with the
                    // temporary count, which is still 0 there.
                    if (!daysleftLastPeriodControl && choiceType == 1) {
                        Toast.makeText(getActivity(), getString(R.string.scrollPickerDaysCaption1stPart) + daysleftLastPeriodTemp + getString(R.string.scrollPickerDaysCaption2ndPart), Toast.LENGTH_LONG).show();
                    }
                    else if(!daysleftBirthDateControl && choiceType == 2) {
                        Toast.makeText(getActivity(), getString(R.string.errorDateFormat), Toast.LENGTH_LONG).show();
                    }
                    else {
                        // Both counts are taken again from the current field texts, which may now
                        // hold the values derived above.
                        int daysleftLastPeriod = helper.getDaysUntil(String.valueOf(lastPeriodDateField.getText()));
                        int daysleftBirthDate = helper.getDaysUntil(String.valueOf(secondDateField.getText()));


                        // Mode 1 passes only with a count from 2 to 293 inclusive, and other modes
                        // skip this check. In mode 2 the second date's count must lie from -280 to
                        // 0 inclusive, so -281 or 1 is rejected.
                        if ((daysleftLastPeriod >= 2 && daysleftLastPeriod <= 293)|| choiceType !=1) {

                            if(choiceType == 2 && (daysleftBirthDate > 0 || daysleftBirthDate < -1*280))
                            {
                                Toast.makeText(getActivity(), getString(R.string.errorDateFormat), Toast.LENGTH_LONG).show();
                                secondDateField.clearFocus();
                            }
                            else {
                                //Write information to database
                                helper.saveProfile(String.valueOf(motherNameField.getText()), String.valueOf(babyNameField.getText()), String.valueOf(lastPeriodDateField.getText()), String.valueOf(pendingFlag), String.valueOf(secondDateField.getText()), String.valueOf(choiceSubtype), String.valueOf(choiceType), String.valueOf(secondDateField.getText()));

                                //Show confirmation message
                                Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.dataSaved),
                                        Snackbar.LENGTH_SHORT).show();

                                helper.saveToPreferences(getActivity());

                                String[] dateParts = helper.getLastPeriodDate().split(Pattern.quote("."));
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(System.currentTimeMillis());

                                calendar.set(Integer.parseInt(dateParts[2]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[0]), 9, 30, 00);

                                // The unknown-date mode cancels the alarm; both known-date modes
                                // schedule it.
                                if (choiceSubtype == 1)
                                    helper.cancelAlarm(getContext());
                                else
                                    helper.scheduleAlarm(getContext());

                            }

                        } else {
                            //If days left is not between 2 and 293 it will not do anything and it will warn you to enter correct date.
                            Toast.makeText(getActivity(), getString(R.string.scrollPickerDaysCaption1stPart) + daysleftLastPeriod + getString(R.string.scrollPickerDaysCaption2ndPart), Toast.LENGTH_LONG).show();
                            lastPeriodDateField.clearFocus();
                        }
                    }
                } catch (Exception e) {
                    // Any exception above, including a parse failure, ends here with a 4000 ms
                    // snackbar saying the data was not saved. Steps that already ran are not
                    // undone.
                    Log.d("Hataa",e.toString()+"");
                    Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.dataNotSavedError),
                            4000).show();
                }
            }
        });


        englishFlag.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {

                // Each flag stores its language code through the DAO, sets the default Locale and
                // updates the activity's base resources. It then shows a toast asking for a
                // restart.
                dao.saveLanguage(getActivity(),"en");

                Locale locale = new Locale("en");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.setLocale(locale);
                Toast.makeText(getActivity().getApplicationContext(), "English is Set. Please restart the app.", Toast.LENGTH_LONG).show();
                getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            }
        });

        turkishFlag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same steps as the English flag, with the code "tr".
                dao.saveLanguage(getActivity(),"tr");


                Locale locale = new Locale("tr");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.setLocale(locale);
                Toast.makeText(getActivity().getApplicationContext(), "Dil Türkçe Olarak Değiştirildi. Lütfen uygulamayı yeniden başlatınız.", Toast.LENGTH_SHORT).show();
                getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            }
        });

        germanFlag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same steps again, with the code "de".
                dao.saveLanguage(getActivity(),"de");

                Locale locale = new Locale("de");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.setLocale(locale);
                Toast.makeText(getActivity().getApplicationContext(), "Die Sprache wurde in Deutsch geändert. Bitte starten Sie die Anwendung neu.", Toast.LENGTH_SHORT).show();
                getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            }
        });


        return rootView;
    }

    /**
     * Puts a zero before values up to 9, so 7 becomes "07" and 12 stays "12".
     */
    public String padTwoDigits(int number) {
        return (number > 9) ? String.valueOf(number) : "0" + number;
    }


}
