/*
 * Dialog button handler that cancels the dialog and then sets dialogShown to false on the host's
 * owner.
 */
package app.loader;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    private DialogHost host;

    DialogCancelListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface v, int which) {
        v.cancel();
        this.host.owner.dialogShown = false;
    }
}
