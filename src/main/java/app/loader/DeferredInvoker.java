package app.loader;

import android.content.Context;

import java.lang.reflect.Method;

final class DeferredInvoker implements Runnable {

    private ExitMenuConfirmListener owner;

    DeferredInvoker(ExitMenuConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any Exception, including a rethrown reflective cause, is swallowed by the inner catch.
        // Only non-Exception throwables such as Errors reach sneakyThrow.
        try {
            try {
                TabbedActivity activity = owner.owner.activity;

                try {
                    Method method = ReflectionLoader.loadClass("o.\u1484")
                            .getMethod("\u02ca", Context.class, boolean.class, boolean.class, boolean.class);
                    // The activity is passed with the flags false, true and false, in that order.
                    Object[] args = new Object[]{activity, false, true, false};
                    method.invoke(null, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }

            } catch(Exception e) {
                // exceptions are ignored
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
