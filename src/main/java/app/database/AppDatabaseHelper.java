package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the bundled database.db, copying it from assets on first use; version 2 migrates older
 * installs.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    private static String databaseName = "database.db";
    private static int databaseVersion = 2;
    private static String databasePath;

    private SQLiteDatabase database;
    private final Context context;

    /**
     * Creates a new database connection
     */
    public AppDatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        this.context = context;
        // Static, so it is shared by all instances and overwritten by each constructor.
        AppDatabaseHelper.databasePath = context.getDatabasePath(databaseName).toString();
    }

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

        // Returns true only if the file opened as a readable SQLite database.
        if (database == null) {

            return false;
        } else {

            return true;
        }
    }

    private void copyDatabaseFromAssets() throws IOException {
        InputStream input = context.getAssets().open(databaseName);
        OutputStream output = new FileOutputStream(databasePath);
        byte[] buffer = new byte[1024]; // Transfer bytes from input to output
        int length;
        // Copies in 1 KB chunks until read returns -1 at end of stream.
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
        if (databaseExists()) { // If the database already exists, do nothing
        } else {
            // Creating an empty database first makes the target directory exist before the asset
            // copy.
            getReadableDatabase();
            close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Called when the database file does not exist
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Called when the installed database version is lower than the requested database version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DateTime simdi = DateTime.now();
        // The offset 326 is applied to the current date before formatting.
        LocalDate date  = simdi.toLocalDate().plusDays(326);
        date.toString("dd.MM.yyyy");
        // If the database update is from version 1 to 2, fill in the new setting values
        if (oldVersion == 1 && newVersion == 2) {
            // Sets defaults in every row of ayarlar, with alan3 as a dd.MM.yyyy date string. Only
            // the 1 to 2 step is handled.
            db.execSQL("update ayarlar set alan1=0 , alan2=1 , alan3='" + date.toString("dd.MM.yyyy") +"'");
        }
    }

    @Override
    public synchronized void close() {
        // Also closes the read-only handle from openDatabase, not just the framework-managed one.
        if (database != null) {
            database.close();
        }
        super.close();
    }

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath, null,
                SQLiteDatabase.OPEN_READONLY);
    }

}
