package app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.rendato.product.primemobile.oob.mib.MyApplication;

/**
 * Process-wide holder of the preferences file and of the version recorded for this install.
 */
public final class AppPrefs {

    private static final byte[] encodedKeys = {
            72, 37, -18, -119, 0, 45, 1, -49, 7, -7, 1,
            -5, 10, 46, -45, 46, -57, 7, 3, -1, 46, -55,
            12, 41, -49, 49, -53, 57, -53, 4, 0, 0, -2,
            4, 43, -49, 50, -2, -43, -1, -5, 4, 2, 43,
            3, -50, -5, 11, -7, 4, 3, -11, 7, 50, -50,
            48, -55, 52, 2, -51, 0, -3, 7, 49, -1, 1,
            -45, -4, 5, 42, -50, 2, 48, -1
    };

    private static AppPrefs instance;

    private SharedPreferences preferences;

    public String savedVersion;

    public String versionName;

    private AppPrefs(SharedPreferences prefs, String verName) {
        preferences = prefs;
        versionName = verName;
    }

    /**
     * Created once, on first call; later calls return the same instance and ignore their argument.
     */
    public static AppPrefs getInstance(MyApplication application) {
        if (instance == null) {
            String versionName = "";
            try {
                versionName = application.getPackageManager()
                        .getPackageInfo(application.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            SharedPreferences prefs = application
                    .getSharedPreferences(
                            decryptString(encodedKeys[4], encodedKeys[19], encodedKeys[4]).intern(),
                            Context.MODE_PRIVATE);

            instance = new AppPrefs(prefs, versionName);

            // savedVersion is the version stored at first launch. It is written only when absent
            // and never overwritten here, so it can differ from versionName.
            instance.savedVersion = prefs.getString(
                    decryptString(encodedKeys[6], 34, encodedKeys[4]).intern(), null);
            if (instance.savedVersion == null) {
                // commit writes synchronously, so the stored value exists before getInstance
                // returns.
                instance.preferences.edit()
                        .putString(decryptString(encodedKeys[6], 34, encodedKeys[4]).intern(), instance.versionName)
                        .commit();
                instance.savedVersion = instance.versionName;
            }
        }
        return instance;
    }

    /**
     * The length is n * 4 + 36 and the first char is i * 2 + 52. The pre-increment means reading
     * starts at j + 5, not j + 4. Callers intern the result themselves.
     */
    private static String decryptString(int i, int j, int n) {
        int k = 0;
        int len = n * 4 + 36;
        byte[] arr = encodedKeys;
        int idx = j + 4;
        int ch = i * 2 + 52;
        byte[] dat = new byte[len];
        while (true) {
            dat[k++] = (byte) ch;
            if (k == len) {
                return new String(dat, 0);
            }
            ch += arr[++idx];
        }
    }
}
