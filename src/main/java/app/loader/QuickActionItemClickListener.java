package app.loader;

import android.view.View;

/**
 * Click handler for one popup item: position indexes owner.items, and tag is what the owner's
 * listener receives.
 */
final class QuickActionItemClickListener implements View.OnClickListener {

    private QuickActionPopup owner;

    private int position;

    private int tag;

    QuickActionItemClickListener(QuickActionPopup owner, int position, int tag) {
        this.owner = owner;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // The owner's listener is optional; when it is null, the click only affects selection and
        // dismissal.
        if (this.owner.listener != null) {
            this.owner.listener.onItemSelected(this.tag);
        }
        // Items flagged selected keep the popup open; any other item marks the popup dismissed and
        // closes it.
        if (!((ListItem) this.owner.items.get(this.position)).selected) {
            QuickActionPopup.markDismissed(this.owner);
            this.owner.dismiss();
        }
    }

}
