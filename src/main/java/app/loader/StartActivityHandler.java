package app.loader;

import android.app.Activity;
import android.content.Intent;

import org.json.custom.JSONObject;

public final class StartActivityHandler implements JsonHandler {
    private Activity activity;

    public StartActivityHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject requestJson, JSONObject responseJson) {
        activity.startActivity(new Intent(decodeString(ENCODED_DATA[14], ENCODED_DATA[14], ENCODED_DATA[14]).intern()));
        return null;
    }

    private static final byte[] ENCODED_DATA = { 64, 3, -79, -57, -13, 10, -14, 3, 6, 5, 54, -69, 14, -15, 0, 11, -5, 7, -12, 69, -32, 8, 3, -28, 12, 14, -15, 0, 11, -5, 7, -12 };

    /**
     * Builds 4*a + 29 bytes. The first is 2*b + 97, and each next subtracts one ENCODED_DATA
     * entry, starting at index 4 - 3*c.
     */
    private static String decodeString(int a, int b, int c) {
        int i = 0;
        int len = a * 4 + 29;
        int idx = 4 - c * 3;
        int curr = b * 2 + 97;
        byte[] key = ENCODED_DATA;

        byte[] out = new byte[a * 4 + 29];
        int end = out.length - 1;
        while (true) {
            out[i] = (byte) curr;
            if (i == end)
                return new String(out, 0);
            i++;
            curr -= key[idx];
            idx++;
        }
    }

}
