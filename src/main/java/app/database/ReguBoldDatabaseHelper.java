/*
 * Places a file named ReguBold.ttf in the app's databases directory by copying the asset of the
 * same name whenever the path cannot be opened read-only as SQLite. prepareDatabase drives this:
 * databaseExists tests the path, then getReadableDatabase and close create the file, and the asset
 * copy overwrites it. openDatabase keeps a read-only handle in the database field, and close
 * closes that handle and the helper's own.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper class for managing local pre-packaged SQLite database files.
 *
 * @see  ReguDatabaseHelper
 * @see  AppDatabaseHelper
 */
public class ReguBoldDatabaseHelper extends SQLiteOpenHelper {

    private static int databaseVersion = 1;
    /**
     * Static, so every instance shares it and the latest constructor's value wins.
     */
    private static String databasePath;
    private SQLiteDatabase database;
    private final Context context;
    private static String databaseName = "ReguBold.ttf";

    public ReguBoldDatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
        ReguBoldDatabaseHelper.databasePath = context.getDatabasePath(databaseName).toString();
    }

    /**
     * Any SQLiteException, whether from a missing file or one SQLite cannot read, counts as
     * absent.
     */
    private boolean databaseExists() {
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(databasePath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException ignored) {
        }

        if (database != null) {
            database.close();
        }
        return database != null;
    }

    private void copyDatabaseFromAssets() throws IOException {
        InputStream input = context.getAssets().open(databaseName);
        OutputStream output = new FileOutputStream(databasePath);
        byte[] buffer = new byte[1024]; // Transfer bytes from input to output
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.flush();
        output.close();
        input.close();
    }

    /**
     * Creates an empty database on the system and rewrites it with your own database.
     */

    public void prepareDatabase() throws IOException {
        if (databaseExists()) { // The database already exists, only log it
            Log.d("haftahaftagebe", "veritabanı-zaten-var");

        } else {
            // Creates the databases directory and a file at the path so that the FileOutputStream
            // can open it; close releases it before the copy overwrites it.
            getReadableDatabase();
            close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // The failure is rethrown as Error, so a caller catching IOException will not
                // catch it.
                throw new Error("Error copying database");
            }
        }
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
