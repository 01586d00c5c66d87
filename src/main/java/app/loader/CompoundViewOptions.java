package app.loader;

import android.content.Context;
import android.view.View;

import org.json.custom.JSONObject;

/**
 * Defers building the CompoundView (option buttons) until createView runs on the UI thread.
 */
final class CompoundViewOptions implements ViewTarget {
    private Context context;
    private JSONObject spec, env;

    CompoundViewOptions(Context context, JSONObject spec, JSONObject env) {
        this.context = context;
        this.spec = spec;
        this.env = env;
    }

    @Override
    public final View createView() throws Throwable {
        return new CompoundView(context, spec, env);
    }
}
