/*
 * Checks for a file named Regu.ttf in the app's databases directory by trying to open it read-only
 * as SQLite. The version is fixed at 1 and the create and upgrade hooks are empty, so the helper
 * itself never changes the file's contents.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class for managing local pre-packaged SQLite database files.
 *
 * @see  AppDatabaseHelper
 * @see  ReguBoldDatabaseHelper
 */
public class ReguDatabaseHelper extends SQLiteOpenHelper {

  private static String databasePath;
  private SQLiteDatabase database;
  private final Context context;
  private static String databaseName = "Regu.ttf";

  public ReguDatabaseHelper(Context context) {
    super(context, databaseName, null, 1);
    this.context = context;
    ReguDatabaseHelper.databasePath = context.getDatabasePath(databaseName).toString();
  }

  /**
   * Any SQLiteException reads as false, and a handle that did open is closed at once.
   */
  public boolean databaseExists() {
    SQLiteDatabase database = null;
    try {
      database = SQLiteDatabase.openDatabase(databasePath, null,
              SQLiteDatabase.OPEN_READONLY);
    } catch (SQLiteException ignored) {
    }

    if (database != null)
      database.close();

    return database != null;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  @Override
  public synchronized void close() {
    if (database != null) {
      database.close();
    }
    super.close();
  }
}
