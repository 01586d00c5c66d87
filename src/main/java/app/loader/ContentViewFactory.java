/*
 * Holds the context, spec and env until createView is called, and then builds an AgreementCheckBox
 * from them.
 */
package app.loader;

import android.content.Context;
import android.view.View;

import org.json.custom.JSONObject;

final class ContentViewFactory implements ViewTarget {

    private Context context;
    private JSONObject spec, env;

    ContentViewFactory(Context context, JSONObject spec, JSONObject env) {
        this.context = context;
        this.spec = spec;
        this.env = env;
    }

    @Override
    public final View createView() throws Throwable {
        return new AgreementCheckBox(context, spec, env);
    }
}
