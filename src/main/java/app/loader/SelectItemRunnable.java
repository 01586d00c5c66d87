/*
 * Preselects an item by value in the field's PickListDialog and shows its text in the field, or
 * empty text when nothing is selected.
 */
package app.loader;

final class SelectItemRunnable implements Runnable {
    private String value;
    private ListSpinnerField owner;

    SelectItemRunnable(ListSpinnerField field, String string) {
        this.owner = field;
        this.value = string;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.selection.selectByValue(this.value);
        PickListDialog dialog = this.owner.selection;
        // If no item matches, selectedIndex keeps any earlier choice, and that earlier item's text
        // is shown.
        this.owner.valueView.setText(dialog.selectedIndex == -1 ? "" : dialog.adapter.getItem(dialog.selectedIndex).toString());
    }
}
