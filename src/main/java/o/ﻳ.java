package o;

import org.json.JSONException;
import org.json.JSONObject;

/** One input of a token: its label, its shortest and longest length and its kind (1: must be filled). */
public final class \ufef3 {

    private final String label;
    private final int min;
    private final int max;
    private final int kind;

    \ufef3(JSONObject input) throws JSONException {
        label = input.getString("label");
        min = input.getInt("min");
        max = input.getInt("max");
        kind = input.getInt("kind");
    }

    /** The longest length. */
    public Integer \u02ca() {
        return max;
    }

    /** The shortest length. */
    public Integer \u02cb() {
        return min;
    }

    /** The label. */
    public String \u02ce() {
        return label;
    }

    /** The kind: 1 for an input that must be filled. */
    public Integer \u02cf() {
        return kind;
    }
}
