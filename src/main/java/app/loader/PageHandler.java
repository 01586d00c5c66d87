/*
 * Contract for filling a TokenListLayout with rows from a JSON data array. LayoutBuilder picks the
 * implementation by name and passes the theme, link data and slots.
 */
package app.loader;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

public interface PageHandler {
	  void handle(TokenListLayout list, String type, JSONObject linkData, JSONArray data,
		      JSONObject values) throws Throwable;
}
