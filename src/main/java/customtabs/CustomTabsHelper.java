package customtabs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import tabsupport.CustomTabsSupport.CustomTabsFallback;
import tabsupport.CustomTabsSupport.CustomTabsListener;

/**
 * Keeps a connection to the Custom Tabs service of the browser while the activity is started, and
 * opens links in a Custom Tab, or through the fallback when no browser supports Custom Tabs.
 */
public class CustomTabsHelper implements LifecycleEventObserver {
    private final Context context;
    private CustomTabsServiceConnection connection;
    private CustomTabsSession session;
    private CustomTabsListener listener;

    private CustomTabsHelper(Context context) {
        this.context = context;
    }

    /**
     * The service is bound once the activity is started and unbound when it stops.
     */
    public static CustomTabsHelper create(FragmentActivity activity) {
        CustomTabsHelper helper = new CustomTabsHelper(activity);
        // An observer added late is brought up to the current state, so create may also run after
        // onStart.
        activity.getLifecycle().addObserver(helper);
        return helper;
    }

    public void setListener(CustomTabsListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the browser the link will likely be opened. False when there is no connection.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        if (session == null) {
            return false;
        }
        return session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    /**
     * Opens the link in a Custom Tab of the browser that supports them; with none, the fallback
     * opens it.
     */
    public static void launch(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabsFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            // With no such browser and no fallback, the link is not opened.
            if (fallback != null) {
                fallback.openFallback(activity, uri);
            }
        } else {
            // Pins the tab to the same Custom Tabs browser that was looked up.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            bindService();
        } else if (event == Lifecycle.Event.ON_STOP) {
            unbindService();
            // Once stopped, the helper no longer follows the lifecycle, so a later start binds
            // nothing; a new helper is needed then.
            source.getLifecycle().removeObserver(this);
        }
    }

    private void bindService() {
        String packageName = CustomTabsClient.getPackageName(context, null);
        // Guards against binding twice.
        if (packageName == null || connection != null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(@NonNull ComponentName name, @NonNull CustomTabsClient customTabsClient) {
                customTabsClient.warmup(0L);
                // session stays null until this callback, so mayLaunchUrl returns false before it.
                session = customTabsClient.newSession(null);
                if (listener != null) {
                    listener.onConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                session = null;
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        };
        // On a failed bind the connection is dropped, so unbindService skips it.
        if (!CustomTabsClient.bindCustomTabsService(context, packageName, connection)) {
            connection = null;
        }
    }

    private void unbindService() {
        if (connection == null) {
            return;
        }
        context.unbindService(connection);
        connection = null;
        // unbindService does not call onServiceDisconnected, so the session is cleared here.
        session = null;
    }
}
