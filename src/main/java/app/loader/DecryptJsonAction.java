/*
 * Reads an array of byte strings and a length from the request, decrypts them with
 * SessionValues.decrypt, and returns the resulting text nested two levels deep in JSON. Every key,
 * both read and written, comes from decodeString over the class's byte table; the session argument
 * is not read.
 */
package app.loader;

import android.app.Activity;

import java.io.UnsupportedEncodingException;

import org.json.custom.JSONArray;
import org.json.custom.JSONException;
import org.json.custom.JSONObject;

public final class DecryptJsonAction implements JsonHandler {
    private static final byte[] encodedBytes = new byte[]{109, -121, 51, 100, 18, -14, 20, -9, 7, -2, -3, -20, 8, 18, 7, -14, 3, 20, -21, 18, -14, 20, -9, -3, 6, -16, 8, 2, 5, 12, -2, 10};
    private Activity activity;

    public DecryptJsonAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject jsonObject, JSONObject session) throws UnsupportedEncodingException, JSONException {
        JSONObject response;
        JSONObject result = new JSONObject();
        JSONArray encryptedArray = jsonObject.getJSONArray(decodeString(encodedBytes[8], encodedBytes[16], encodedBytes[8]).intern());
        // Integer.valueOf throws NumberFormatException if the stored value is not a decimal
        // integer.
        int keyLen = Integer.valueOf(jsonObject.getString(decodeString(0, encodedBytes[27], encodedBytes[27] - 2).intern()));
        byte[] encryptedBytes = new byte[encryptedArray.length()];
        for (int i = 0; i < encryptedArray.length(); i++) {
            // Each element must parse as a signed byte from -128 to 127; an element such as 200
            // makes Byte.valueOf throw NumberFormatException and fails the whole request.
            encryptedBytes[i] = Byte.valueOf(encryptedArray.getString(i)).byteValue();
        }

        String rawStr = SessionValues.decrypt(encryptedBytes, keyLen);
        response = new JSONObject();
        result.put(decodeString(15, 0, 0).intern(), response);
        response.put(decodeString(encodedBytes[6], encodedBytes[16], encodedBytes[16] + 1).intern(), rawStr);
        return result;
    }

    /**
     * Builds length + 6 bytes: the first is 112 - 2 * offset, and each next byte is the previous
     * minus the table entry at index + 4 onward, plus 3. The last entry read is at index + length
     * + 8, which must stay below 32, the table size.
     */
    private static String decodeString(int index, int length, int offset) {
        byte[] data = encodedBytes;
        int j = 112 - (offset * 2);
        byte[] bArr = new byte[length + 6];
        int dataIndex = index + 4;
        int pos = 0;
        while (true) {
            bArr[pos] = (byte) j;
            if (pos == bArr.length - 1) {
                return new String(bArr, 0);
            }
            pos++;
            j = (j - data[dataIndex]) + 3;
            dataIndex++;
        }
    }
}
