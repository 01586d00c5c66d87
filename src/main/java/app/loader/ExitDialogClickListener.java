package app.loader;

import android.content.Context;
import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    
    final ExitPromptListener parent;

    /**
     * Confirm button of the exit dialog: it passes the screen and a ExitRunnable, with flag
     * false, to a helper. Failures are rethrown unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        try {
            Context context = parent.screen;
            Runnable runnable = new ExitRunnable(this);
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Runnable.class, boolean.class)
                        .invoke(null, context, runnable, false);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    ExitDialogClickListener(ExitPromptListener parent) {
        this.parent = parent;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
