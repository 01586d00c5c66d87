package app.loader;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import org.json.custom.JSONObject;

/**
 * A text cell: plain text, a styled text, or a text template (o.\u0268$if) shown as rendered
 * against its data.
 */
public class StyledTextView extends TextView {

    public StyledTextView(Context context, String text) {
        super(context);
        setText(text);
    }

    public StyledTextView(Context context, SpannableString text) {
        super(context);
        setText(text);
    }

    public StyledTextView(Context context, Serializable template, JSONObject data) throws Throwable {
        super(context);
        try {
            setText((CharSequence) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class).invoke(template, data));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
