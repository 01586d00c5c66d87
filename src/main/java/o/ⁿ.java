package o;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.loader.LocalizedStrings;

/** Token helpers: the device tag, the filled check, input lengths, messages and the token configuration. */
public final class \u207f {

    /** The device's identifier, which the token files are bound to. */
    public static String \u02ca(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /** Whether an input holds something. */
    public static Boolean \u02ca(String value) {
        return value != null && value.trim().length() > 0;
    }

    /** Limits a token input to the longest length of its definition {kind, min, max}. */
    public static void \u02ca(EditText input, int[] definition) {
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(definition[2])});
    }

    /** Fills the indexed placeholders of a message. */
    public static CharSequence \u02ca(String message, String[] values) {
        return LocalizedStrings.fillPlaceholders(message, values);
    }

    /** Puts the token configuration into the session: activation key, PIN length and tokens. */
    public static void \u02ca(JSONObject configuration) throws JSONException {
        \u155d session = \u155d.getInstance();
        session.setActivationKey(configuration.getString("activationKey"));
        session.setPinLength(configuration.getInt("pinLength"));
        JSONArray tokens = configuration.getJSONArray("tokens");
        \ufe97[] list = new \ufe97[tokens.length()];
        for (int i = 0; i < list.length; i++) {
            list[i] = new \ufe97(tokens.getJSONObject(i));
        }
        session.setTokenConfigurations(list);
    }
}
