// Stand-in for DivKit's (Yandex) internal assertion helper, called by
// app.template.ParsingExceptionHandler; DivKit is not served by the registry reached here. A failed
// assertion is logged through android.util.Log instead of stopping the app.
package com.yandex.div.internal;

import android.util.Log;

public final class Assert {
    private Assert() {
    }

    /** Whether failed assertions are reported. */
    public static boolean isEnabled() {
        return true;
    }

    /** Reports a failed assertion with its cause. */
    public static void fail(String message, Throwable cause) {
        Log.w("Assert", message, cause);
    }
}
