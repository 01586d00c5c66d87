package app.loader;

import org.json.custom.JSONObject;

final class ResultCallback implements JsonCallback {

    private PrefsCollector host;
    private Object[] result;

    ResultCallback(PrefsCollector host, Object[] result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public final void accept(JSONObject json) {
        // Null results are ignored, so the holder keeps its earlier value, which is initially
        // null.
        if (json != null)
            result[0] = json;
    }
}
