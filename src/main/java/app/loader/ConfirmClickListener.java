/*
 * Dialog button handler that deactivates a BaseFlowStep, empties its pending steps and then has
 * the owning JsonLinkAction run its link against the view and navigator.
 */
package app.loader;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private JsonLinkAction owner;
    private BaseFlowStep navigator;
    private View view;

    ConfirmClickListener(JsonLinkAction owner, BaseFlowStep navigator, View view) {
        this.owner = owner;
        this.navigator = navigator;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        navigator.setActive(false);
        navigator.getPendingSteps().clear();
        // Runs only after the clear, so the link starts with no pending steps left over.
        owner.runLink(view, navigator);
    }
}
