/*
 * Filters the dialog's adapter each time the search text changes; only onTextChanged does any
 * work.
 */
package app.loader;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    private PickListDialog dialog;

    SearchTextWatcher(PickListDialog pickListDialog) {
        this.dialog = pickListDialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter works in the background and swaps in the matching items when done, so
        // later positions index the filtered list.
        this.dialog.adapter.getFilter().filter(s);
    }
}
