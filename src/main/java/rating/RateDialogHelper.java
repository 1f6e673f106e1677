package rating;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Decides when the rate prompt is due. The first launch date and the launch count are kept in the
 * "RateThisApp" preferences.
 */
public class RateDialogHelper {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";

    /**
     * Stores the first launch date if there is none yet, without counting a launch.
     */
    public static void init(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // 0 means no date stored yet.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0L) {
            pref.edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Counts one launch; the first one also stores the first launch date.
     */
    public static void recordLaunch(Context context) {
        init(context);
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    /**
     * True once the launches reach launchTimes or installDays have passed since the first launch.
     * Then both counters start again, so the prompt comes back after the same span.
     */
    public static boolean shouldShowDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long installDate = pref.getLong(KEY_INSTALL_DATE, 0);
        long now = System.currentTimeMillis();
        // A launchTimes of 0 makes every call due.
        boolean due = pref.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes
                || (installDate != 0L && now - installDate >= TimeUnit.DAYS.toMillis(installDays));
        if (due) {
            // A true result resets both counters, so a second call right after returns false; call
            // it once per check.
            pref.edit().putLong(KEY_INSTALL_DATE, now).putInt(KEY_LAUNCH_TIMES, 0).apply();
        }
        return due;
    }
}
