package app.loader;

import android.view.View;
import android.widget.LinearLayout;

import org.json.custom.JSONObject;

/**
 * Builds the view of one page section (container, subtitle, section, styles, page data).
 */
public interface LayoutViewFactory {
    View create(LinearLayout container, String subtitle, JSONObject section, JSONObject styles, JSONObject data) throws Throwable;
}
