/*
 * Key listener that makes a text field read-only. It accepts no characters, handles neither delete
 * key, and filters every edit back to the existing text. The input type stays plain text.
 */
package app.loader;

import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.View;

final class EmptyKeyListener extends NumberKeyListener {
    
    private TokenSignatureActivity activity;

    EmptyKeyListener(TokenSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    protected final char[] getAcceptedChars() {
        return new char[0];
    }

    @Override
    public final boolean backspace(View view, Editable editable, int keyCode, KeyEvent event) {
        // Returning false reports the key as not handled by this listener, so this listener
        // deletes nothing.
        return false;
    }

    @Override
    public final boolean forwardDelete(View view, Editable editable, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Replaces any edit with the text already in the replaced range. Typing "x" at an empty
        // range inserts nothing, and replacing two characters with "ab" puts the same two
        // characters back.
        return dest.subSequence(dstart, dend);
    }
}
