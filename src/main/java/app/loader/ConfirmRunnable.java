/*
 * Runnable handed to a helper by ConfirmExitClickListener. When run, it calls a reflected helper
 * with the controller's context and the flags false, true, false. Exceptions from that call are
 * dropped, and other Throwables are rethrown unchanged.
 */
package app.loader;

import android.content.Context;

/**
 * Run by the helper that ConfirmExitClickListener calls.
 */
final class ConfirmRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            // The inner catch takes only Exception, including those unwrapped by getCause; Errors
            // reach the outer catch and propagate.
            try {
                Context context = listener.controller.context;
                
                try {
                    ReflectionLoader.loadClass("o.\u1484")
                            .getMethod("\u02ca", Context.class, boolean.class, boolean.class, boolean.class)
                            .invoke(null, context, false, true, false);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } catch (Exception ex) {
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Set once in the constructor and read only to reach controller.context.
     */
    private ConfirmExitClickListener listener;

    ConfirmRunnable(ConfirmExitClickListener exitListener) {
        listener = exitListener;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
