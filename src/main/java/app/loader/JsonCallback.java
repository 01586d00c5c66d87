package app.loader;

import org.json.custom.JSONObject;

/**
 * Receives a parsed JSON object. It may throw any Throwable, so callers must handle checked
 * exceptions.
 */
public interface JsonCallback {
    void accept(JSONObject object) throws Throwable;
}
