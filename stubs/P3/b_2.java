// Stand-in for DivKit's (Yandex) internal assertion helper (isEnabled / fail), called by
// app.template.ParsingExceptionHandler; DivKit is not served. A failed assertion is logged
// through android.util.Log instead of stopping the app.
package P3;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    /** Whether failed assertions are reported. */
    public static boolean o() {
        return true;
    }

    /** Reports a failed assertion with its cause. */
    public static void j(String message, Throwable cause) {
        Log.w("Assert", message, cause);
    }
}
