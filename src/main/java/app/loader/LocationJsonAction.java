/*
 * Returns a Location's latitude and longitude as strings inside a two-level JSON object. The
 * Location comes from a no-argument static method reached by reflection. If that step throws an
 * Exception, both coordinates fall back to 200, and exceptions of one reflectively loaded class
 * are also passed with the Activity to another static method. Every key comes from decodeString;
 * request and session are not read.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import org.json.custom.JSONObject;

public final class LocationJsonAction implements JsonHandler {
    private static final byte[] encodedBytes = new byte[]{1, -58, 116, 22, -12, 18, -12, 10, 0, -18, 0, 2, -2, -8, 1, 10, 0, -18, 0, -16, 16, -18, 11, 5};
    private Activity activity;

    public LocationJsonAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject request, JSONObject session) throws Throwable {
        double latitude;
        double longitude;
        try {
            Location location;
            try {
                // Null argument types and null arguments select and call a no-argument method;
                // getCause unwraps the InvocationTargetException.
                location = (Location) ReflectionLoader.loadClass("o.\u027e").getMethod("\u02ce", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable th) {
                throw th.getCause();
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } catch (Exception ex) {
            // Only exceptions of this class are reported; any other Exception just takes the
            // fallback coordinates below.
            if (ReflectionLoader.loadClass("o.\u0142").isInstance(ex)) {
                Activity activity = this.activity;
                try {
                    Object[] objArr = new Object[]{activity, ex};
                    Class cls = ReflectionLoader.loadClass("o.\u1484");
                    Class[] clsArr = new Class[2];
                    clsArr[0] = Context.class;
                    clsArr[1] = Exception.class;
                    cls.getMethod("\u02ca", clsArr).invoke(null, objArr);
                } catch (Throwable th) {
                    throw th.getCause();
                }
            }
            // 200 is outside the valid coordinate range and marks an unknown location
            latitude = 200.0d;
            longitude = 200.0d;
        }

        JSONObject response = new JSONObject();
        JSONObject result = new JSONObject();
        response.put(decodeString(encodedBytes[8], encodedBytes[8], encodedBytes[8] | 0xe).intern(), result);
        // String.valueOf writes doubles in Java's form, for example 200.0 for the fallback.
        result.put(decodeString(encodedBytes[11], encodedBytes[0], -encodedBytes[0]).intern(), String.valueOf(latitude));
        result.put(decodeString(encodedBytes[11] + 1, encodedBytes[0], encodedBytes[0] + 5).intern(), String.valueOf(longitude));
        return response;
    }

    /**
     * Builds size + 6 bytes starting from 112 - 4 * base. index is incremented before each read,
     * so the first entry used is start + 5, not start + 4; each next byte adds that entry plus 1.
     * The last entry read is start + size + 9, which must stay below 24, the table size.
     */
    private static String decodeString(int size, int base, int start) {
        byte[] data = encodedBytes;
        int length = size + 6;
        byte[] bArr = new byte[length];
        int value = 112 - (base * 4);
        int index = start + 4;
        int pos = 0;
        while (true) {
            bArr[pos] = (byte) value;
            index++;
            if (pos == length - 1) {
                return new String(bArr, 0);
            }
            value += data[index];
            pos++;
            value++;
        }
    }
}
