/*
 * Deferred view builder that keeps a context and two JSON objects until createView is called. At
 * that point it builds an EditTextView whose text FormViewFactory.resolveText derives from the
 * data and layout objects.
 */
package app.loader;

import android.content.Context;
import android.view.View;

import org.json.custom.JSONObject;

final class PasswordFieldFactory implements ViewTarget {
    private Context context;
    private JSONObject jsonData;
    private JSONObject jsonLayout;

    PasswordFieldFactory(Context context, JSONObject jsonData, JSONObject jsonLayout) {
        this.context = context;
        this.jsonData = jsonData;
        this.jsonLayout = jsonLayout;
    }

    @Override
    public final View createView() throws Throwable {
        // Each call builds a new view, and nothing is cached between calls.
        return new EditTextView(this.context, FormViewFactory.resolveText(this.jsonData, this.jsonLayout));
    }
}
