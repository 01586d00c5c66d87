/*
 * Dialog button handler that finishes the ActivationScanActivity it was built with, whichever
 * button was pressed.
 */
package app.loader;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    private ActivationScanActivity activity;

    FinishClickListener(ActivationScanActivity activationScanActivity) {
        this.activity = activationScanActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
