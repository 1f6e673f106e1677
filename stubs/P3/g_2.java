// Stand-in for DivKit's (Yandex) internal log (isEnabled / e), called by
// app.template.ParsingExceptionHandler; DivKit is not served. It logs through android.util.Log.
package P3;

import android.util.Log;

public final class g_2 {
    private g_2() {
    }

    /** Whether errors are logged. */
    public static boolean e() {
        return true;
    }

    /** Logs an error with its cause. */
    public static void c(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
