package app.loader;

import android.content.Context;
import android.view.View;

import org.json.custom.JSONObject;

/**
 * Builds a EditTextView from the value FormViewFactory.resolveText derives from both objects, only
 * when createView runs.
 */
final class EditTextViewFactory implements ViewTarget {
    private Context context;
    private JSONObject otherJsonObj;
    private JSONObject primaryJsonObj;

    EditTextViewFactory(Context context, JSONObject primaryObj, JSONObject otherObj) {
        this.context = context;
        primaryJsonObj = primaryObj;
        otherJsonObj = otherObj;
    }

    @Override
    public final View createView() throws Throwable {
        return new EditTextView(context, FormViewFactory.resolveText(primaryJsonObj, otherJsonObj));
    }
}
