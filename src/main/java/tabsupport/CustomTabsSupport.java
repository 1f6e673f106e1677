package tabsupport;

import android.app.Activity;
import android.net.Uri;

/**
 * Callbacks used with customtabs.CustomTabsHelper.
 */
public class CustomTabsSupport {

    /**
     * Opens the link some other way when no Custom Tabs browser is installed.
     */
    public interface CustomTabsFallback {
        /**
         * Never called when launch gets a null fallback.
         */
        void openFallback(Activity activity, Uri uri);
    }

    /**
     * Reports the connection to the Custom Tabs service.
     */
    public interface CustomTabsListener {
        /**
         * Called after the session exists, so mayLaunchUrl works from here.
         */
        void onConnected();

        void onDisconnected();
    }
}
