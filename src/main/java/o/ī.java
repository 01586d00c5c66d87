package o;

import android.app.AlertDialog;
import android.content.Context;

import org.json.custom.JSONObject;

/**
 * A message dialog of a page request (PluginRequestHandler): the message is given as JSON with one
 * text per language, and the text of the language the store holds under the language key shows.
 */
public class \u012b {
    private final String title;
    private final String message;

    public \u012b(String title, String messages, String languageKey) {
        this.title = title;
        Object language = \u1484.\u02bb(languageKey);
        String text;
        try {
            text = new JSONObject(messages).optString(String.valueOf(language), messages);
        } catch (RuntimeException e) {
            text = messages;
        }
        message = text;
    }

    public void \u02ca(final Context context) {
        \u1484.\u02ca(() -> new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show());
    }
}
