/*
 * Row-click handler for PickListDialog: records the position, checks the row, marks the close as a
 * selection rather than Back, dismisses, then clears the search text.
 */
package app.loader;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

final class PickListItemClickListener implements AdapterView.OnItemClickListener {
    private PickListDialog dialog;

    PickListItemClickListener(PickListDialog pickListDialog) {
        this.dialog = pickListDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current list, which may be filtered.
        this.dialog.selectedIndex = position;
        ((CheckedTextView) view).setChecked(true);
        // Must be false before dismiss so DropdownDismissListener applies the choice.
        this.dialog.searchCleared = false;
        this.dialog.dismiss();
        this.dialog.searchBox.setText("");
    }
}
