/*
 * Captures the JSONObject passed to accept by writing it into a caller-owned array, so the caller
 * can read it afterwards.
 */
package app.loader;

import org.json.custom.JSONObject;

final class JsonResultCallback implements JsonCallback {

    private PageNavigator host;
    private Object[] result;

    JsonResultCallback(PageNavigator host, Object[] result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public final void accept(JSONObject json) {
        // The array must have at least one slot, or this throws ArrayIndexOutOfBoundsException.
        result[0] = json;
    }

}
