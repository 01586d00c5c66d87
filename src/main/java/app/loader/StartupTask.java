/*
 * Runs startup work for a HomeScreen. First a helper is called with the owner as Context. If
 * StartupState reports the work is needed, a static flag is cleared and a PingTask is scheduled.
 * Finally a RefreshTask is handed to another helper. Exceptions from the reflective calls are
 * unwrapped and rethrown unchanged.
 */
package app.loader;

import android.content.Context;

import com.rendato.product.primemobile.ui.view.HomeScreen;

public final class StartupTask implements Runnable {
    final HomeScreen owner;
    final HomeScreen screen;

    public StartupTask(HomeScreen screen, HomeScreen owner) {
        this.screen = screen;
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // the helpers below are resolved by name at runtime
            try {
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class).invoke(null, new Object[]{this.owner});
            } catch (Throwable e) {
                throw e.getCause();
            }
            StartupState startupState = StartupState.of(this.owner);
            if (startupState.needed) {
                // The flag is cleared before the PingTask is passed on.
                ReflectionLoader.loadClass("o.\u1484").getField("\u02cb").setBoolean(null, false);
                PingTask pingTask = new PingTask(this, startupState);
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Runnable.class, boolean.class)
                            .invoke(null, new Object[]{this.owner, pingTask, true});
                } catch (Throwable e) {
                    throw e.getCause();
                }
            }
            // The RefreshTask is handed off whether or not startup work was needed.
            RefreshTask refreshTask = new RefreshTask(this);
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, new Object[]{refreshTask});
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            // run cannot declare checked exceptions, so sneakyThrow lets them escape without
            // wrapping.
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
