/*
 * When the pick list closes, copies the dialog's selection into the owning field and shows its
 * text, unless the dialog was closed with Back.
 */
package app.loader;

import android.content.DialogInterface;

final class DropdownDismissListener implements DialogInterface.OnDismissListener {
    private DropdownClickListener parent;

    DropdownDismissListener(DropdownClickListener dropdownClickListener) {
        this.parent = dropdownClickListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // PickListDialog.onBackPressed sets searchCleared to true and an item click sets it to
        // false, so Back keeps the field's previous item.
        if (!this.parent.owner.selection.searchCleared) {
            // A selectedIndex of -1 sets item to null, and the text view then keeps its old text
            // because the update below is skipped.
            this.parent.owner.item = this.parent.owner.selection.selectedIndex == -1 ? null : this.parent.owner.selection.adapter.getItem(this.parent.owner.selection.selectedIndex);
            if (this.parent.owner.item != null) {
                this.parent.owner.valueView.setText(this.parent.owner.item.toString());
            }
        }
    }
}
