package app.loader;

import android.content.Context;
import android.content.DialogInterface;

import java.lang.reflect.Method;

final class ExitMenuConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Package-visible so DeferredInvoker can reach the activity through it.
     */
    final ExitMenuClickListener owner;

    ExitMenuConfirmListener(ExitMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // onClick cannot declare checked exceptions, so any failure, including the unwrapped
        // reflective cause, leaves through sneakyThrow.
        try {
            TabbedActivity activity = owner.activity;
            DeferredInvoker runnable = new DeferredInvoker(this);
            try {
                Method method = ReflectionLoader.loadClass("o.\u1484")
                        .getMethod("\u02ca", Context.class, Runnable.class, boolean.class);
                // The runnable is passed with false; the same call in PrefsCollector passes true.
                Object[] args = new Object[]{activity, runnable, false};
                method.invoke(null, args);
                return;
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked throwables pass through unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
