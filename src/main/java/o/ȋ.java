package o;

import android.graphics.Color;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

import app.loader.TokenItemView;

/**
 * Conditional row backgrounds: rules {"key", "equals", "background"}; the first rule whose key has
 * that value in the data gives the row its background colour ("#AARRGGBB").
 */
public class \u020b {

    public static void \u02ca(JSONArray rules, JSONObject data, TokenItemView row) {
        for (int i = 0; i < rules.length(); i++) {
            JSONObject rule = rules.getJSONObject(i);
            if (rule.optString("equals", "").equals(data.optString(rule.optString("key", ""), null))) {
                row.setBackgroundColor(Color.parseColor(rule.getString("background")));
                return;
            }
        }
    }
}
