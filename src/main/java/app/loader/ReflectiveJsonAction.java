/*
 * Reads two strings from the request and passes one to a static method reached by reflection. The
 * result is stored under the other string and nested two levels deep in the response.
 */
package app.loader;

import org.json.custom.JSONObject;

public final class ReflectiveJsonAction implements JsonHandler {
    private static final byte[] encodedBytes = new byte[]{41, -121, -124, 83, -7, 19, -16, 16, -18, 11, 5};
    private static int seed = 59;

    @Override
    public final JSONObject handle(JSONObject request, JSONObject session) throws Throwable {
        JSONObject response = new JSONObject();
        JSONObject result = new JSONObject();
        String key = request.getString(decodeString(0, 1, 1).intern());
        // Uses the same decoded key as the line above, so key and className hold the same string.
        String className = request.getString(decodeString(0, 1, 1).intern());
        Object returned;
        try {
            returned = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02bb", String.class).invoke(null, className);
        } catch (Throwable th) {
            throw th.getCause();
        }
        result.put(key, returned);
        // seed & 5 is 1 for seed 59 (binary 111011), so this calls decodeString(1, 0, 0).
        response.put(decodeString(seed & 5, (seed & 5) - 1, (seed & 5) - 1).intern(), result);
        return response;
    }

    /**
     * Builds 6 - 3 * size bytes starting from 5 * base + 107 and reads entries from 6 - 2 *
     * offset; each next byte adds the entry plus 1. For (0, 1, 1) that gives 3 bytes using entries
     * 4 and 5; for (1, 0, 0) it gives 6 bytes using entries 6 to 10.
     */
    private static String decodeString(int base, int offset, int size) {
        byte[] data = encodedBytes;
        int length = 6 - (size * 3);
        byte[] bArr = new byte[length];
        int value = (base * 5) + 107;
        int index = 6 - (offset * 2);
        int pos = 0;
        while (true) {
            bArr[pos] = (byte) value;
            pos++;
            if (pos == length) {
                return new String(bArr, 0);
            }
            value += data[index];
            index++;
            value++;
        }
    }
}
