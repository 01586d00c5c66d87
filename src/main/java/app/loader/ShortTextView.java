package app.loader;

import android.content.Context;

/**
 * A short text field whose hint is the text with its indexed placeholders filled by the values.
 */
public final class ShortTextView extends EditTextView {

    public ShortTextView(Context context, String text, String[] values) {
        super(context, LocalizedStrings.fillPlaceholders(text, values));
    }
}
