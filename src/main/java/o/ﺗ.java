package o;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One token of the activation data: its name, its inputs and whether it asks for the PIN. */
public final class \ufe97 {

    private final String name;
    private final \ufef3[] inputs;
    final boolean pinRequired;

    \ufe97(JSONObject token) throws JSONException {
        name = token.getString("name");
        pinRequired = token.optBoolean("pin");
        JSONArray list = token.getJSONArray("inputs");
        inputs = new \ufef3[list.length()];
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = new \ufef3(list.getJSONObject(i));
        }
    }

    /** The token's name. */
    public String \u02ca() {
        return name;
    }

    /** The token's input definitions. */
    public \ufef3[] \u02cb() {
        return inputs;
    }
}
