/*
 * Builds a ShortTextView whose text comes from FormViewFactory.resolveText. Its values are the
 * entries of the spec's "params" array, each resolved against env by a reflectively loaded helper.
 */
package app.loader;

import android.content.Context;
import android.view.View;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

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
        JSONArray entries = params.getJSONArray("params");
        // The values keep the order of the array entries.
        String[] values = new String[entries.length()];
        for (int i = 0; i < entries.length(); i++) {
            String entry = entries.getString(i);
            Object resolved;
            try {
                resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, env, entry);
            } catch (Throwable th) {
                throw th.getCause();
            }
            // The cast throws ClassCastException if the helper returns something other than a
            // String.
            values[i] = (String) resolved;
        }
        return new ShortTextView(context, FormViewFactory.resolveText(params, env), values);
    }
}
