/*
 * Builds a two-level JSON response holding two values, each fetched by passing the hosting
 * Activity and a decoded name to a static method reached by reflection. Every key, and both names,
 * come from decodeString over the class's byte table, so handle depends on encodedBytes and seed
 * staying unchanged. The request and session arguments are not read.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;

import org.json.custom.JSONObject;

public final class ContextLookupJsonAction implements JsonHandler {
    private static final byte[] encodedBytes = new byte[]{20, -39, 61, -31, -21, -13, 7, -14, 20, -6, 2, 6, -10, 5, -9, 11, -13, 7, -14, 20, -6, 2, 5, 15, -17, 17, -12, -6, -21, -13, 7, -14, 20, -6, 2, 6, -6, -9};
    /**
     * Mixed into three of the decodeString calls in handle; changing it changes those derived
     * keys.
     */
    private static int seed = 8;
    private Activity activity;

    public ContextLookupJsonAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject request, JSONObject session) throws Throwable {
        JSONObject response = new JSONObject();
        JSONObject result = new JSONObject();
        JSONObject values = new JSONObject();
        String firstKey = decodeString(seed | 17, -encodedBytes[14], -encodedBytes[12]);
        String firstName = decodeString(0, 0, 24);
        Object firstValue;
        try {
            // Reflection wraps a failure inside the called method in InvocationTargetException;
            // rethrowing getCause passes that method's own exception to the caller.
            firstValue = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", Context.class, String.class).invoke(null, activity, firstName);
        } catch (Throwable th) {
            throw th.getCause();
        }
        values.put(firstKey, firstValue);
        String secondKey = decodeString(seed | 21, -encodedBytes[14], (-encodedBytes[14]) << 1);
        String secondName = decodeString(0, 0, 0);
        Object secondValue;
        try {
            secondValue = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", Context.class, String.class).invoke(null, activity, secondName);
        } catch (Throwable th) {
            throw th.getCause();
        }
        values.put(secondKey, secondValue);
        // The values object goes inside result, which goes inside the returned response.
        result.put(decodeString(seed << 2, seed - 5, encodedBytes[15]), values);
        response.put(decodeString(36, encodedBytes[13], encodedBytes[0] - 1), result);
        return response;
    }

    /**
     * Produces 11 - size bytes: the first is 76 + base, and each later byte is the previous one
     * minus the next table entry, reading from index start + 4. For size 0 that is 11 chars using
     * entries start + 4 through start + 13, which must lie within the 38-entry table. The String
     * constructor with high byte 0 maps each byte to one char, and intern returns the pooled copy.
     */
    private static String decodeString(int base, int size, int start) {
        byte[] data = encodedBytes;
        int value = (76 + base) - 0;
        byte[] bArr = new byte[11 - size];
        int index = start + 4;
        int pos = 0;
        while (true) {
            bArr[pos] = (byte) value;
            if (pos == bArr.length - 1) {
                return new String(bArr, 0).intern();
            }
            pos++;
            value = (value - data[index]) + 0;
            index++;
        }
    }
}
