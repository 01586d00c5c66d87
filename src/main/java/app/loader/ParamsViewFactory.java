package app.loader;

import android.content.Context;
import android.view.View;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * Builds a ShortTextView whose values are the "params" entries, each resolved against env.
 */
final class ParamsViewFactory implements ViewTarget {
    private Context context;

    private JSONObject params, env;

    ParamsViewFactory(JSONObject spec, JSONObject env, Context context) {
        params = spec;
        this.env = env;
        this.context = context;
    }

    @Override
    public final View createView() throws Throwable {
        JSONArray pa = params.getJSONArray("params");
        String[] values = new String[pa.length()];
        // values keeps the order of the array. An empty array gives an empty values array.
        for (int i = 0; i < pa.length(); i++) {
            JSONObject data = env;
            String string = pa.getString(i);
            Object resolved;
            try {
                Object[] objArr = new Object[2];
                objArr[0] = data;
                objArr[1] = string;
                resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, objArr);
            } catch (Throwable th) {
                Throwable th2 = th.getCause();
                throw th2;
            }
            // The resolver must return a String or null, or this cast throws ClassCastException.
            values[i] = (String) resolved;
        }
        return new ShortTextView(context, FormViewFactory.resolveText(params, env), values);
    }
}
