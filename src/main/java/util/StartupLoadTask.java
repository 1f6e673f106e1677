/*
 * Runs one HTTP GET in the background for the ad settings JSON and copies the int values of the
 * keys in KEYS into the "jsonAyarlari" preferences. Keys that are absent keep their stored values,
 * and a non-200 reply or any exception writes nothing at all. The task returns no result and does
 * nothing on the UI thread.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.calrefen.newborntracker.R;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the remote ad settings at start. The JSON object at R.string.ad_settings_url holds int
 * values; those under the keys DAO and MainActivity read are stored in "jsonAyarlari". On any
 * failure nothing is stored, so the stored or default values stay.
 */
public class StartupLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Only these keys are copied; any other key in the JSON is ignored.
     */
    private static final String[] KEYS = {
            "admanager_reklamlari_acikmi", "reklam_banner50_admanager", "reklam_banner100_admanager",
            "reklam_banner250_admanager", "reklam_interstitial_admanager", "reklam_sikligi"
    };
    private final Context context;
    private final String url;

    public StartupLoadTask(Context context) {
        // The application context stays valid even if the starting activity is destroyed while the
        // task runs.
        this.context = context.getApplicationContext();
        this.url = context.getString(R.string.ad_settings_url);
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 ends the task before any preference is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("reklam", "StartupLoadTask HTTP " + connection.getResponseCode());
                return null;
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            // readLine drops line breaks, which does not matter for JSON.
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();

            JSONObject json = new JSONObject(body.toString());
            SharedPreferences.Editor editor = context.getSharedPreferences("jsonAyarlari", Context.MODE_PRIVATE).edit();
            for (String key : KEYS) {
                if (json.has(key)) {
                    // getInt throws on a value that cannot be read as a number. The catch then
                    // skips commit, so none of the values collected so far are written.
                    editor.putInt(key, json.getInt(key));
                }
            }
            // commit writes synchronously, which is acceptable here because this code already runs
            // off the UI thread.
            editor.commit();
            Log.d("reklam", "StartupLoadTask ayarlar kaydedildi");
        } catch (Exception e) {
            Log.e("reklam", "StartupLoadTask hata: " + e.toString());
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return and the catch.
                connection.disconnect();
            }
        }
        return null;
    }
}
