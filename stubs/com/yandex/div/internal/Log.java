// Stand-in for DivKit's (Yandex) internal log, called by app.template.ParsingExceptionHandler;
// DivKit is not served by the registry reached here. It logs through android.util.Log.
package com.yandex.div.internal;

public final class Log {
    private Log() {
    }

    public static boolean isEnabled() {
        return true;
    }

    public static void e(String tag, String message, Throwable cause) {
        android.util.Log.e(tag, message, cause);
    }
}
