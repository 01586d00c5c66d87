package app.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * Drains the stored preference entries, runs each stored item through a plugin call, and returns
 * the collected item objects.
 */
public final class PrefsCollector implements JsonHandler {

    private static final byte[] encodedKeys = {
            82, -34, 46, 101, 3, 18, -10, 7, 0, -48, 3, -17, 1, 3, 15, 1, 6, 9, -6, -3,
            -5, -17, 19, 14, 5, -12, -5, 3, -12, 12, 0, 4, 3, 2, -4, 4, -12, -32, 30,
            20, -18, -1, 21, -1, -13, 2, 47, 0, -43, 50, -1, -50, -3, 5, 53, -45, -3,
            -5, 8, 50, -3, 5, -55, 54, 1, -40, -1, -9, 54, -40, -3, 46, -43, 1, 3, 45,
            1, -48, 51, -45, -14, 18, -16, 13, 7
    };
    Activity activity;

    public PrefsCollector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject command, JSONObject data) throws Throwable {
        byte prefName2 = encodedKeys[8];
        SharedPreferences prefs = activity.getSharedPreferences(decryptString(
                prefName2,
                prefName2 | 35,
                encodedKeys[8]), Context.MODE_PRIVATE);
        // Entries are read before the file is cleared. Only keys with surviving items are written
        // back, so every other key ends up removed.
        Map<String, ?> allEntries = prefs.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
        Iterator<? extends Map.Entry<String, ?>> iterator = allEntries.entrySet().iterator();
        JSONObject prefsJson = new JSONObject();
        JSONArray combinedArray = new JSONArray();
        while (iterator.hasNext()) {
            Map.Entry<String, ?> entry = iterator.next();
            // Every stored value must be a String holding a JSON array; any other type fails the
            // cast.
            JSONArray currentArray = new JSONArray((String) entry.getValue());
            JSONArray filteredArray = new JSONArray();
            int i = 0;
            while (i < currentArray.length()) {
                Object element = currentArray.get(i);
                // Elements that are not JSON objects are neither sent nor written back, so they
                // are dropped.
                if (element != null && element instanceof JSONObject) {
                    JSONObject item = (JSONObject) element;
                    String prefid = item.optString(decryptString(
                            encodedKeys[63],
                            64,
                            23));
                    JSONObject prefobj = item.getJSONObject(decryptString(
                            61,
                            encodedKeys[8],
                            encodedKeys[38]));
                    final Object[] callbackHolder = new Object[1];

                    // The plugin name is a fixed prefix followed by the item's id.
                    String pluginName = decryptString(
                            encodedKeys[2],
                            76,
                            encodedKeys[38] - 1)
                            + prefid;

                    ResultCallback callback = new ResultCallback(this, callbackHolder);
                    PluginCallRunnable pluginCall = new PluginCallRunnable(this, pluginName, prefobj, callback);

                    try {
                        Method method = ReflectionLoader.loadClass("o.\u1484")
                                .getMethod("\u02ca", Context.class, Runnable.class, boolean.class);
                        Object[] args = new Object[]{activity, pluginCall, true};
                        method.invoke(null, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }

                    // Read right after the call returns, so the callback must have stored its
                    // result by then; the holder starts as null.
                    JSONObject result = (JSONObject) callbackHolder[0];
                    if (result != null &&
                            ! result.opt(decryptString(
                                    63,
                                    52,
                                    encodedKeys[38]))
                                    .equals(decryptString(
                                            64,
                                            70,
                                            encodedKeys[38] - 1))) {
                        // Items whose result field differs from the compared value are kept for
                        // writing back. Every processed item is still added to combinedArray.
                        filteredArray.put(currentArray.get(i));
                    }
                    prefobj.put(decryptString(
                            63,
                            52,
                            encodedKeys[38]), result.get(decryptString(
                            63,
                            52,
                            encodedKeys[38])));
                    prefobj.put(decryptString(
                            -encodedKeys[9],
                            39,
                            encodedKeys[38] + 1), result.get(decryptString(
                            -encodedKeys[9],
                            39,
                            encodedKeys[38] + 1)));
                    combinedArray.put(prefobj);
                }
                i++;
            }


            // An entry whose items were all dropped is not rewritten and stays cleared.
            if (filteredArray.length() != 0) {
                editor.putString(entry.getKey(), filteredArray.toString());
                editor.commit();
            }
        }
        JSONObject responseJson = new JSONObject();
        JSONObject responseBody = new JSONObject();
        responseJson.put(decryptString(
                61,
                encodedKeys[8],
                encodedKeys[38]), responseBody);
        responseBody.put(decryptString(
                64,
                encodedKeys[46],
                27), combinedArray);
        return responseJson;
    }

    /**
     * The length is 36 - n and the first char is i + 51. Each next char adds arr[idx] - 1, reading
     * from 80 - j onward.
     */
    private static String decryptString(int i, int j, int n) {
        int k = 0;
        int len = 36 - n;
        int ch = i + 51;
        int idx = 80 - j;
        byte[] arr = encodedKeys;
        byte[] dat = new byte[len];
        while (true) {
            dat[k++] = (byte) ch;
            if (k == len) {
                return new String(dat, 0).intern();
            }
            byte b = arr[idx++];
            ch += b - 1;
        }
    }
}
