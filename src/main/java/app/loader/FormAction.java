package app.loader;

import android.content.Context;
import android.view.View;

import org.json.custom.JSONObject;

/**
 * A native page (NativeViewFactory): builds its view from the page definition, or acts and returns
 * null.
 */
public interface FormAction {
    View createView(Context context, JSONObject definition) throws Exception;
}
