/*
 * Runnable that asks a BaseFlowStep to bind the owning JsonLinkAction's data and params to a view.
 * An Exception from the bind goes, with the view's context, to a static method invoked by
 * reflection. Any throwable that escapes run is rethrown unchecked through rethrow.
 */
package app.loader;

import android.content.Context;
import android.view.View;

final class BindRunnable implements Runnable {
    private JsonLinkAction owner;
    private BaseFlowStep navigator;
    private View view;

    BindRunnable(JsonLinkAction owner, BaseFlowStep navigator, View view) {
        this.owner = owner;
        this.navigator = navigator;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            try {
                this.navigator.bind(this.view, this.owner.data, this.owner.params);
            } catch (Exception e) {
                Context context = this.view.getContext();

                try {
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException, so the catch unwraps it with getCause before
                    // rethrowing.
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, new Object[]{context, e});
                } catch(Throwable ex) {
                    throw ex.getCause();
                }
            }
        } catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Generic throw helper: the unchecked cast lets a checked Throwable leave run without a throws
     * clause. It never returns normally, so callers write "throw rethrow(...)" only to satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
