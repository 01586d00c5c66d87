/*
 * Read-only view state exposed through getters: position, visibility, optional JSON data, and
 * flags for grouping, standalone, click listener and separator.
 */
package app.loader;

import org.json.custom.JSONObject;

public interface ViewStateInfo {

    public boolean isUngrouped();

    public int getPosition();

    public int getVisibility();

    public JSONObject getJsonData();

    boolean hasJsonData();

    boolean isStandalone();

    boolean hasClickListener();

    boolean isSeparator();
}
