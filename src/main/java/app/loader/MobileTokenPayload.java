/*
 * Replies with a fixed nested object whose single value records whether MobileTokenActivity
 * considers the token file valid for the activity. Keys and both possible values come from decode.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;

import com.rendato.product.mobile.MobileTokenActivity;

import org.json.custom.JSONObject;

public final class MobileTokenPayload implements JsonHandler {

    private Activity activity;

    public MobileTokenPayload(Activity activity) {
        this.activity = activity;
    }

    private static int decodeSeed = 212;

    private static final byte[] decodeTable = new byte[]{
            (byte) 101, (byte) -98, (byte) -85, (byte) 59, (byte) 8,
            (byte) 7, (byte) 9, (byte) -6, (byte) 30, (byte) -30,
            (byte) 22, (byte) -16, (byte) 2, (byte) 5, (byte) 18,
            (byte) -14, (byte) 20, (byte) -9, (byte) -3};

    // Rebuilds an obfuscated string from the table.
    private static String decode(int decodeDelta, int decodeSub, int decodeStart) {
        // The output has decodeSub * 5 + 1 characters and starts at 116 - decodeDelta. Each later
        // character is the previous one minus the next table entry plus 3, reading from
        // decodeStart * 10 + 4. decode(4, 1, 1) therefore reads indexes 14..18, and decode(0, 2,
        // 0) reads 4..13.
        int currentIndex = 0;
        int decodeLength = decodeSub * 5 + 1;
        byte[] decodeBuffer = new byte[decodeLength];
        int ch = 116 - decodeDelta;
        int decodeIndex = decodeStart * 10 + 4;
        while (true) {
            decodeBuffer[currentIndex] = (byte) ch;
            currentIndex++;
            if (currentIndex == decodeLength) {
                return new String(decodeBuffer, 0);
            }
            byte codeByte = decodeTable[decodeIndex];
            decodeIndex++;
            ch = (ch - codeByte) + 3;
        }
    }

    @Override
    public final JSONObject handle(JSONObject input, JSONObject data) throws Throwable {
        JSONObject payload = new JSONObject();
        JSONObject body = new JSONObject();
        payload.put(decode(((decodeSeed) & 15), ((decodeSeed) & 15) - 3, ((decodeSeed) & 15) - 3).intern(), body);
        // decodeSub 0 gives a one-character string built from the first argument alone, with no
        // table read.
        String tokenState = decode(((((decodeSeed) & 367))), 0, 0).intern();
        if (MobileTokenActivity.isTokenFileValid((Context) activity)) {
            tokenState = decode(((67)), 0, 0).intern();
        }
        // decodeTable[12] is 2, so this is decode(0, 2, 0): an 11-character key.
        body.put(decode(0, (decodeTable[12]), (decodeTable[12]) - 2).intern(), tokenState);
        return payload;
    }
}
