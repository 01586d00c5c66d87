/*
 * Fallback positive-button listener for BaseActivity.showAlertDialog; its empty onClick leaves
 * only the dialog's own dismissal.
 */
package app.loader;

import android.content.DialogInterface;

final class DefaultClickListener implements DialogInterface.OnClickListener {
    private BaseActivity activity;

    DefaultClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
