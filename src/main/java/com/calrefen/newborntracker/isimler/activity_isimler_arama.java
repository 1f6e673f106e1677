/*
 * Lets the user search names in the database and lists the matches as cards in a RecyclerView.
 * searchNames runs when the screen is created, after every edit of the search field, and on each
 * resume. On each run it refills one shared list that the adapter was built on. A radio button
 * picks the column to search, and tapping a card opens the detail screen with an id extra.
 */
package com.calrefen.newborntracker.isimler;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.namelist.ItemClickListener;
import app.namelist.NameCardAdapter;
import app.namelist.NameCard;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.isimler_detay;
import com.calrefen.newborntracker.database.DAO;

import java.util.ArrayList;
import java.util.Locale;

public class activity_isimler_arama extends AppCompatActivity {
    DAO dao;
    EditText searchField;
    private RecyclerView resultsList;
    NameCardAdapter namesAdapter;
    RadioButton exactMatchButton;
    RadioButton contentMatchButton;
    private Cursor cursor = null;
    private String searchQuery = "";
    private String lastQuery = "";
    private String lastSearch = "";
    /**
     * Starts as "baslik", but searchNames overwrites it on every run from the radio state, so its
     * initial value never reaches a query.
     */
    String searchColumn = "baslik";
    /**
     * The same list object is handed to the adapter in onCreate, so clearing and refilling it in
     * searchNames is what the adapter displays.
     */
    ArrayList names = new ArrayList();

    private void closeScreen() {
        finish();
    }

    private void refreshResults() {
        searchNames();
    }

    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
    }

    /**
     * With exact match checked, the "baslik" column is searched with the text upper-cased in the
     * default locale; otherwise "yazi_icerik" is searched lower-cased. Because the default locale
     * is used, a Turkish locale maps "i" to "İ", not "I".
     */
    public void searchNames() {
        Cursor cursor;
        if (this.exactMatchButton.isChecked()) {
            this.searchColumn = "baslik";
            cursor = this.dao.searchArticles(String.valueOf(this.searchField.getText()).toUpperCase(Locale.getDefault()), this.searchColumn);
        } else {
            this.searchColumn = "yazi_icerik";
            cursor = this.dao.searchArticles(String.valueOf(this.searchField.getText()).toLowerCase(Locale.getDefault()), this.searchColumn);
        }
        // Clearing first keeps earlier results from piling up; a query with no rows leaves an
        // empty list.
        this.names.clear();
        while (cursor.moveToNext()) {
            // Id and name are read by position (columns 0 and 1), while the meaning is looked up
            // by the column name "yazi_icerik".
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String meaning = cursor.getString(cursor.getColumnIndex("yazi_icerik"));
            String icon;
            // Column 4 picks the drawable name: 7 gives "kz", 9 gives "unisex2", and any other
            // value falls through to "erk".
            if (cursor.getInt(4) == 7) {
                icon = "kz";
            } else if (cursor.getInt(4) == 9) {
                icon = "unisex2";
            } else {
                icon = "erk";
            }
            // The drawable is resolved by name at runtime; a name with no matching drawable yields
            // 0.
            int iconResId = getResources().getIdentifier(icon, "drawable", getPackageName());
            NameCard item = new NameCard(id, name, meaning, iconResId);
            this.names.add(item);
        }
        cursor.close();
        // The same adapter is re-attached after the notify, so the list rebinds from the refilled
        // names.
        this.namesAdapter.notifyDataSetChanged();
        this.resultsList.setAdapter(this.namesAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isimler_arama);
        // The database must be open before the first searchNames call below.
        this.dao = new DAO(this);
        this.dao.openWritableDatabase();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.searchField = findViewById(R.id.isim_arama);
        this.exactMatchButton = findViewById(R.id.rb_tam_eslesme);
        this.contentMatchButton = findViewById(R.id.rb_icerik_eslesme);
        this.resultsList = findViewById(R.id.isim_liste);
        this.resultsList.setLayoutManager(new LinearLayoutManager(this));
        this.resultsList.setItemAnimator(new DefaultItemAnimator());
        // The adapter has to exist before searchNames runs, because searchNames calls
        // notifyDataSetChanged and setAdapter on it.
        this.namesAdapter = new NameCardAdapter(this, this.names, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(activity_isimler_arama.this, isimler_detay.class);
                // NameCardAdapter passes the card's id (column 0) here in place of the position,
                // so the detail screen receives that id as a string.
                intent.putExtra("isimId", String.valueOf(position));
                activity_isimler_arama.this.startActivity(intent);
                activity_isimler_arama.this.overridePendingTransition(R.anim.fade_in_delayed, R.anim.delay_screen);
            }
        });

        // The first search runs with the field still empty, before the watcher is attached.
        searchNames();
        // textWatcher is a field initializer, so it already exists here even though it is declared
        // further down.
        searchField.addTextChangedListener(this.textWatcher);
        searchField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down of Enter is consumed, and it just hides the
                // keyboard; all other keys pass through.
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                activity_isimler_arama.this.hideKeyboard();
                return true;
            }
        });
        ((ImageButton) findViewById(R.id.save_btn_text)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) activity_isimler_arama.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity_isimler_arama.this.searchField.getWindowToken(), 0);
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the screen.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Each keystroke triggers a full database query and list rebuild.
        @Override
        public void afterTextChanged(Editable s) {
            activity_isimler_arama.this.searchNames();
        }
    };

    /**
     * On first launch this runs right after onCreate, so the query runs twice. Coming back from
     * the detail screen also re-runs it.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshResults();
    }
}
