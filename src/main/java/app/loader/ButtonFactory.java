package app.loader;

import android.view.View;
import android.widget.LinearLayout;

import org.json.custom.JSONObject;

/**
 * Builds the button of one tab (bar, tab definition, index, tab count).
 */
public interface ButtonFactory {
    View createButton(LinearLayout parent, JSONObject item, int index, int count) throws Throwable;
}
