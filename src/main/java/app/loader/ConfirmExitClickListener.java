/*
 * Positive-button handler of a dialog. On click it passes the controller's context, a new
 * ConfirmRunnable built around this listener, and the flag false to a reflected helper.
 */
package app.loader;

import android.content.Context;
import android.content.DialogInterface;

final class ConfirmExitClickListener implements DialogInterface.OnClickListener {

    /**
     * Supplies the context here, and ConfirmRunnable also reaches it through this listener.
     */
    final ConfirmExitListener controller;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Context context = controller.context;
            Runnable runnable = new ConfirmRunnable(this);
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

    ConfirmExitClickListener(ConfirmExitListener confirmExitListener) {
        controller = confirmExitListener;
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The RuntimeException return type
     * lets callers write throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
