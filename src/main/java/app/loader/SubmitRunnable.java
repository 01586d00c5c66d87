/*
 * Deferred submit step that ValidatingClickListener creates once every mandatory field has passed.
 * When run, it calls the navigator's bind with the clicked view, the listener's JSON config and
 * the page's extra JSON. An Exception from bind goes, with the view's context, to a static method
 * of a reflectively loaded class.
 */
package app.loader;

import android.content.Context;
import android.view.View;

final class SubmitRunnable implements Runnable {

    private ValidatingClickListener listener;

    private View view;

    /**
     * The page is captured at click time, so bind uses that page's extra JSON even if the stack
     * changes before run.
     */
    private Page state;

    SubmitRunnable(ValidatingClickListener listener, View view, Page state) {
        this.listener = listener;
        this.view = view;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            try {
                listener.host.bind(view, listener.config, state.extraJson);
            } catch (Exception e) {
                Context context = view.getContext();
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, context, e);
                } catch (Throwable ex) {
                    throw ex.getCause();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
