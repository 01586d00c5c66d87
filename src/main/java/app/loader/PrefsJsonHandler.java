package app.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.custom.JSONObject;

public final class PrefsJsonHandler implements JsonHandler {
    private Activity activity;

    public PrefsJsonHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject requestJson, JSONObject responseJson) throws Throwable {
        String key = requestJson.getString(decodeString(ENCODED_DATA[23] + 1, seed >>> 1, seed & 0x3f).intern());
        byte prefsSeed = ENCODED_DATA[8];
        SharedPreferences prefs = activity.getSharedPreferences(
                decodeString(prefsSeed, prefsSeed | 0x23, ENCODED_DATA[8]).intern(), Context.MODE_PRIVATE);
        // A missing preference yields the empty string, which is still passed to decryption.
        String preferenceValue = prefs.getString(key, "");

        // The key object comes from a static field and is passed unchanged as the second String
        // argument.
        Object encryptionKey = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
        Object valueToStore;
        String decrypted;
        try {
            decrypted = (String) ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02cb", new Class[]{String.class, String.class})
                    .invoke(null, new Object[]{preferenceValue, encryptionKey});
            valueToStore = decrypted;
        } catch (Throwable t) {
            throw t.getCause();
        }
        // Decrypted text that parses as JSON is returned as an object; anything else stays a
        // string.
        try {
            valueToStore = new JSONObject(decrypted);
        } catch (Exception e) {
            // Not JSON: the plain string is stored
        }

        JSONObject response = new JSONObject();
        JSONObject responseData = new JSONObject();
        byte dataSeed = ENCODED_DATA[8];
        response.put(decodeString(61, dataSeed, dataSeed | 0xa).intern(), responseData);
        responseData.put(key, valueToStore);
        return response;
    }

    private static int seed = 75;
    private static final byte[] ENCODED_DATA = { 43, -26, -22, -8, 5, -21, -2, -47, 0, 43, -50, 1, 50, 3, -5, -53, 45, 3, 5, -8, -50, 3, -5,
            55, -54, -1, 40, 1, 9, -54, 40, 3, -46, 43, -1, -3, -45, -1, 48, -51, 45, 14, -18, 16, -13, -7 };

    /**
     * Builds 36 - 3*c bytes. The first is a + 51, and each next subtracts the next ENCODED_DATA
     * entry plus 1, starting at index 41 - b.
     */
    private static String decodeString(int a, int b, int c) {
        int curr = a + 51;
        int idx = 40 - b;
        int i = 0;
        byte[] key = ENCODED_DATA;

        byte[] out = new byte[36 - c * 3];
        int end = out.length - 1;
        while (true) {
            idx++;
            out[i] = (byte) curr;
            if (i == end)
                return new String(out, 0);
            i++;
            curr = curr - key[idx] - 1;
        }
    }

}
