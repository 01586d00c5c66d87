/*
 * Handles one JSON request by resolving an Android Context and passing it to two reflectively
 * loaded static and instance calls, returning no JSON result. If params is present, a static
 * lookup may supply a replacement Context, which is kept in the field for later calls too. A
 * static call then builds an object from the current Context, and a no-argument instance method is
 * invoked on that object. For failures inside the invoked code, the underlying cause is rethrown
 * rather than the reflection wrapper.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Method;

import org.json.custom.JSONObject;

public final class JsonContextHandler implements JsonHandler {

    /**
     * Starts as the constructing Activity; handle may swap it for a Context derived from params,
     * and the swap persists across calls.
     */
    private Context context;

    public JsonContextHandler(Activity c) {
        context = c;
    }

    @Override
    public final JSONObject handle(JSONObject input, JSONObject params) throws Throwable {
        if (params != null) {
            Context check;
            try {
                Object[] args = new Object[]{params};
                Class<?> cls = ReflectionLoader.loadClass("o.\u1484");
                Method m = cls.getMethod("\u02cb", JSONObject.class);
                check = (Context) m.invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // A null result keeps the previous Context instead of clearing it.
            if (check != null) {
                context = check;
            }
        }

        Object view;
        try {
            Object[] args = new Object[]{context};
            Class<?> cls = ReflectionLoader.loadClass("o.\u0719");
            Method m = cls.getMethod("\u02ca", Context.class);
            // The returned object is the receiver for the instance call below, so this step must
            // run first.
            view = m.invoke(null, args);
        } catch (Throwable e) {
            throw e.getCause();
        }

        try {
            Class<?> cls = ReflectionLoader.loadClass("o.\u0719");
            Method m = cls.getMethod("\u02cb");
            m.invoke(view);
            // The result is always null; callers get only side effects or a thrown cause.
            return null;
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

}
