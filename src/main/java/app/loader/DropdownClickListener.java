/*
 * Opens the field's PickListDialog. Before showing it, the dialog is reselected by value when the
 * field's item differs from the dialog's current selection, and afterwards a
 * DropdownDismissListener is attached.
 */
package app.loader;

import android.view.View;

final class DropdownClickListener implements View.OnClickListener {
    final ListSpinnerField owner;

    DropdownClickListener(ListSpinnerField field) {
        this.owner = field;
    }

    @Override
    public final void onClick(View v) {
        // A selectedIndex of -1 stands for no selection; != compares references, so an equal but
        // distinct SpinnerItem still triggers a reselect.
        if (this.owner.item != null &&
                (this.owner.selection.selectedIndex == -1 ? null : (SpinnerItem) this.owner.selection.adapter.getItem(this.owner.selection.selectedIndex)) != this.owner.item) {
            this.owner.selection.selectByValue(this.owner.item.value);
        }

        this.owner.selection.show();
        // Set after show(), replacing any dismiss listener set before.
        this.owner.selection.setOnDismissListener(new DropdownDismissListener(this));
    }
}
