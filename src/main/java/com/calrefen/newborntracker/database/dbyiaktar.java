/*
 * Prepares two bundled databases off the main thread behind a progress dialog, then removes an
 * older database and forwards to the next screen. If the sayi preference exists, it is first set
 * to 7. In doInBackground, DatabaseImportTask prepares and opens ReguBoldDatabaseHelper and then
 * AppDatabaseHelper. onPostExecute, on the main thread, ensures the settings store, deletes
 * Regu.ttf when ReguDatabaseHelper reports it exists, and starts MainActivity if queryHint(0)
 * returns a row, otherwise baslangic_ayar, before closing the dialog and finishing.
 */
package com.calrefen.newborntracker.database;

import app.database.AppDatabaseHelper;
import app.database.BabyTrackerStore;
import app.database.ReguBoldDatabaseHelper;
import app.database.ReguDatabaseHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.MainActivity;
import com.calrefen.newborntracker.activity.baslangic_ayar;

import java.io.IOException;

public class dbyiaktar extends Activity {

    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog progressDialog;
    Cursor cursor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbyiaktar);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed = sharedPref.edit();


        // "sayi" kaydı varsa 7 yapılır
        if (sharedPref.contains("sayi")) {
            ed.putInt("sayi", 7);
            ed.apply();
        }


        //veritabanını aç
        new DatabaseImportTask().execute();
    }

    private class DatabaseImportTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            // The dialog that ProgressDialog.show returns is kept so that onPostExecute can
            // dismiss it.
            progressDialog = ProgressDialog.show(dbyiaktar.this, getString(R.string.warning), getString(R.string.please_wait));
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Each helper is prepared before it is opened, and the two run in this order on the
            // background thread.
            ReguBoldDatabaseHelper dbHelper = new ReguBoldDatabaseHelper(dbyiaktar.this);
            try {
                dbHelper.prepareDatabase();
            } catch (IOException e) {
                // An IOException is rethrown as an unchecked Error, so the second database is not
                // prepared and onPostExecute does not run.
                throw new Error("Database is not created!");
            }
            dbHelper.openDatabase();

            AppDatabaseHelper dbHelper2 = new AppDatabaseHelper(dbyiaktar.this);
            try {
                dbHelper2.prepareDatabase();
            } catch (IOException e) {
                throw new Error("Database is not created!");
            }
            dbHelper2.openDatabase();

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(Void result) {

            BabyTrackerStore settingsHelper = new BabyTrackerStore(dbyiaktar.this);
            settingsHelper.ensureDatabase();

            // Regu veritabanı varsa silinir
            ReguDatabaseHelper helper = new ReguDatabaseHelper(dbyiaktar.this);
            try {
                boolean dbExists = helper.databaseExists();
                if (dbExists) {
                    Log.d("silme", "varm\u00c4\u00b1\u00c5\u0178");
                    Toast.makeText(dbyiaktar.this, "Update Database Versyion", Toast.LENGTH_SHORT).show();
                    deleteDatabase("Regu.ttf");
                    Log.d("silme", "sildi");


                } else Log.d("silme", "yokmu\u00c5\u0178");
            } catch (SQLException e) {
                Log.d("silme", "hataverdi silerken");
                // The SQLException is rethrown after logging, so the routing below is skipped.
                throw e;
            }

            Cursor cs = settingsHelper.queryHint(0);
            // A row for queryHint(0) sends the user to the main screen; an empty result sends them
            // to the setup screen.
            if (cs.moveToFirst()) {
                startActivity(new Intent(dbyiaktar.this, MainActivity.class));
            } else {
                startActivity(new Intent(dbyiaktar.this, baslangic_ayar.class));
            }
            cs.close();
            progressDialog.dismiss();

            // finish removes this screen, so going back from the next one does not return here.
            finish();


        }

    }

}
