/*
 * Handles a JSON request by building a reflectively loaded object from three strings and passing
 * it a Context. When info is present, a static method on another reflectively loaded class first
 * derives a Context from info. The stored context is replaced only when that result is non-null.
 * The constructor receives a string read from the request, a title passed through
 * LocalizedStrings.localize, and a string built by decodeString.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;

import org.json.custom.JSONObject;

public final class PluginRequestHandler implements JsonHandler {
    private static final byte[] encodedBytes = {116, -32, -126, -29, 6, 28, 14, -4, 20, 12, 34, 27, 4, 19, 23, 5, -59, 59, 48, 1, 21, 17, 7, 26, 13, 14, 5, 12, 31, 3, 20, 13, -12, 35, 18, 6, 24, 20, 13, -22, 38, 21, 13, 5};
    /**
     * Once replaced by a Context derived from info, this stays in use for later calls that pass no
     * info.
     */
    private Context context;

    public PluginRequestHandler(Activity activity) {
        context = activity;
    }

    @Override
    public final JSONObject handle(JSONObject jsonObject, JSONObject info) throws Throwable {
        if (info != null) {
            Context ctx = null;
            // update context
            try {
                ctx = (Context) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class).invoke(null, info);
            } catch (Throwable t) {
                throw t.getCause();
            }
            if (ctx != null) {
                context = ctx;
            }
        }

        // getString throws when the key is missing, so handle aborts before any reflective object
        // is created.
        final String callsObjJsonStr = jsonObject.getString(decodeString(encodedBytes[19] - 1, encodedBytes[13], encodedBytes[13] - 3).intern());

        final String title = LocalizedStrings.localize(decodeString(encodedBytes[6] + 1, encodedBytes[19] - 1, (encodedBytes[19] - 1) | 0xb).intern());
        final String langId = decodeString(encodedBytes[22], encodedBytes[24], encodedBytes[19] - 1).intern();

        // create the reflectively loaded object and hand it the context
        Object errDialog = null;
        try {
            // Constructor failures are rethrown as their cause, so the caller sees the original
            // exception.
            errDialog = ReflectionLoader.loadClass("o.\u012b").getDeclaredConstructor(String.class, String.class, String.class).newInstance(title, callsObjJsonStr, langId);
        } catch (Throwable t) {
            throw t.getCause();
        }
        try {
            // The context is handed over only after construction succeeds; a failure here is
            // unwrapped the same way.
            ReflectionLoader.loadClass("o.\u012b").getMethod("\u02ca", Context.class).invoke(errDialog, context);
        } catch (Throwable t) {
            throw t.getCause();
        }
        return null;
    }

    /**
     * Produces init+7 bytes. The first is the low byte of block*2+77; block 100 gives 277, which
     * wraps to 21. Each later byte adds encodedBytes[sub] minus 14, with sub starting at
     * 23-offsetKey and advancing by one. Each byte becomes a char with high byte 0.
     */
    private static String decodeString(final int init, final int offsetKey, final int block) {
        final byte STR_INIT = 77;
        final byte STR_OFFSET = 14;

        final byte[] e = encodedBytes;
        final int len = block * 2 + STR_INIT;
        int k = init + 7;
        int sub = 23 - offsetKey;
        int d = 0;
        byte[] res = new byte[k];
        {
            byte tmp = (byte) len;

            final int length = k - 1;
            for (; ; ) {
                res[d] = tmp;
                if (d == length) {
                    break;
                }
                tmp = (byte) (((int) tmp + e[sub]) - STR_OFFSET);
                sub++;
                d++;
            }
        }

        return new String(res, 0);
    }
}
