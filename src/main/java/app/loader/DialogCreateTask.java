/*
 * Runnable that builds a PickListDialog from the given context and items, stores it in the owner's
 * selection field and then titles it from owner.title; each run replaces any earlier dialog.
 */
package app.loader;

import android.content.Context;

final class DialogCreateTask implements Runnable {
	private ListSpinnerField owner;
	private Context context;
    private SpinnerItem[] items;
    
    DialogCreateTask(ListSpinnerField owner, Context context, SpinnerItem[] items) {
    	this.owner = owner;
    	this.context = context;
    	this.items = items;
    }

	@Override
	public void run() {
		owner.selection = new PickListDialog(context, items);
        owner.selection.setTitle(owner.title);
	}

}
