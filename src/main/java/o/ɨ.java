package o;

import org.json.custom.JSONObject;

/**
 * Text templates. A template is a JSON object whose "text" holds the text, where each ${path}
 * stands for the value at that path in the data it is rendered against (the program's
 * placeholders, resolved by o.\u1484).
 */
public class \u0268 {

    public static \u0268$if \u02ca(JSONObject template) {
        return new \u0268$if(template.optString("text", ""));
    }

    /** The template's text with the data's values in place. */
    public static String \u02ca(JSONObject template, JSONObject data) {
        return \u02ca(template).\u02ca(data).toString();
    }
}
