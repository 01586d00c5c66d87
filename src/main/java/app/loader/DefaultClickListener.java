package app.loader;

import android.content.DialogInterface;

/**
 * Does nothing; AlertDialog still dismisses itself when the button is pressed.
 */
final class DefaultClickListener implements DialogInterface.OnClickListener {
    private BaseActivity act;

    DefaultClickListener(BaseActivity action) {
        this.act = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
