package app.loader;

import android.app.Activity;

import org.json.custom.JSONObject;

public final class SessionInfoHandler implements JsonHandler {
    private Activity activity;

    public SessionInfoHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject requestJson, JSONObject telemetryJson) {
        JSONObject responseJson = new JSONObject();
        JSONObject sessionJson = new JSONObject();
        byte keySeed = ENCODED_KEYS[4];
        int keyLength = keySeed + 1;
        sessionJson.put(decodeString(keySeed, keyLength, keyLength).intern(), NfcCardInfo.collect());
        byte outerSeed = ENCODED_KEYS[4];
        responseJson.put(decodeString(seed & 3, outerSeed, outerSeed).intern(), sessionJson);
        return responseJson;
    }

    private static int seed = 69;
    private static final byte[] ENCODED_KEYS = { 33, -97, 61, -100, 0, -12, -5, -15, 17, -17, 12, 6 };

    /**
     * Builds 6 - 2*b bytes. The first is 117 - 5*a, and each next adds the following ENCODED_KEYS
     * entry, starting at index 7 - 3*c.
     */
    private static String decodeString(int a, int b, int c) {
        int len = 6 - b * 2;
        int startXor = 117 - a * 5;
        int i = 0;
        byte[] key = ENCODED_KEYS;
        int idx = 6 - c * 3;
        byte[] out = new byte[6 - b * 2];
        while (true) {
            out[i++] = (byte) startXor;
            if (i == len) {
                return new String(out, 0);
            }
            idx++;
            startXor += key[idx];
        }
    }

}
