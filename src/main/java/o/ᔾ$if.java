package o;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Reads a decrypted token file: the activation data as UTF-8 JSON text. */
public final class \u153e$if {

    private final JSONObject configuration;

    public \u153e$if(byte[] data) throws JSONException {
        configuration = new JSONObject(new String(data, StandardCharsets.UTF_8));
    }

    /** The token configuration. */
    public JSONObject \u02ca() {
        return configuration;
    }
}
