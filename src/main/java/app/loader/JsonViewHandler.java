/*
 * Contract for handlers that add the views for one JSON item to a TokenListLayout.
 */
package app.loader;

import org.json.custom.JSONObject;

public interface JsonViewHandler {
    void handle(TokenListLayout layout, String componentId, JSONObject item, JSONObject definitions, JSONObject bindings) throws Throwable;
}
