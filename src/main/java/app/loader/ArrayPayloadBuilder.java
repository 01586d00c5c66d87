/*
 * Checks that each element of one array in inputData parses as a byte, then returns a fixed reply:
 * one object holding one nested object whose only field is an empty array. handle builds every key
 * with decode from decodeTable. The reply does not depend on which values the array holds, as long
 * as all of them parse.
 */
package app.loader;

import android.app.Activity;

import org.json.custom.JSONArray;
import org.json.custom.JSONException;
import org.json.custom.JSONObject;

public final class ArrayPayloadBuilder implements JsonHandler {

    private Activity activity;

    public ArrayPayloadBuilder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject inputData, JSONObject staticData) throws JSONException {
            JSONArray valueArray = inputData.
                    getJSONArray(decode(- decodeTable[17], decodeTable[21], - decodeTable[7]).intern());
            for (int i = 0; i < valueArray.length(); i++) {
                // Byte.valueOf throws NumberFormatException for any element that is not an integer
                // in -128..127, and that aborts handle before the reply is built. The parsed value
                // is thrown away, so this loop only validates.
                Byte.valueOf(valueArray.getString(i));
            }
            SessionState.getInstance();
            // The reply has the shape {key: {key: []}}. dataContainer gets its empty array before
            // it is nested in payloadContainer, so the returned object is complete.
            JSONObject payloadContainer = new JSONObject(), dataContainer = new JSONObject();
            dataContainer.put(decode((decodeTable[13]), (decodeTable[1]), - decodeTable[12]).intern(), new JSONArray());
            payloadContainer.put(decode(- decodeTable[12], (decodeTable[13]), (decodeTable[13])).intern(), dataContainer);
            return payloadContainer;
    }

    // Rebuilds an obfuscated string from the table.
    private static String decode(int offset, int length, int index) {
        // The buffer holds index + 6 bytes. The first byte is 114 - offset, and each later byte
        // adds the next decodeTable entry, counting from position 17 - length. For example, index
        // 1 gives a 7-byte string that reads six consecutive table entries.
        int currentIndex = 0;
        int currentChar = 114 - offset;
        byte[] decodeBuffer = new byte[(index + 6)];
        length = 17 - length;
        int endIndex = decodeBuffer.length - 1;
        while (true) {
            decodeBuffer[currentIndex] = (byte) currentChar;
            if (currentIndex == endIndex) {
                return new String(decodeBuffer, 0);
            }
            currentIndex++;
            currentChar += decodeTable[length];
            length++;
        }
    }

    private static final byte[] decodeTable = new byte[]{
            (byte) 65, (byte) 13, (byte) -107, (byte) -36, (byte) -13,
            (byte) 14, (byte) -3, (byte) -1, (byte) -1, (byte) 5,
            (byte) -14, (byte) 12, (byte) -2, (byte) 0, (byte) -12,
            (byte) 13, (byte) -10, (byte) -15, (byte) 17, (byte) -17,
            (byte) 12, (byte) 6};
}
