package app.loader;

import android.content.Context;

/**
 * Run after the exit of the quick-action popup is confirmed (ExitDialogClickListener): ends the app
 * as the Exit menu does (ConfirmRunnable).
 */
final class ExitRunnable implements Runnable {
    private final ExitDialogClickListener listener;

    ExitRunnable(ExitDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, boolean.class, boolean.class, boolean.class)
                    .invoke(null, listener.parent.screen, false, true, false);
        } catch (ReflectiveOperationException e) {
            // Failures are dropped, as in ConfirmRunnable.
        }
    }
}
