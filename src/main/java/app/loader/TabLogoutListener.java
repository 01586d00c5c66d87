package app.loader;

import android.content.Context;
import android.view.MenuItem;

import java.lang.reflect.Method;

/**
 * Passes the activity and three true flags to a reflective static method, and always reports the
 * click as handled.
 */
final class TabLogoutListener implements MenuItem.OnMenuItemClickListener {
    private MainTabActivity.TabContentActivity callback;

    TabLogoutListener(MainTabActivity.TabContentActivity tabActivity) {
        this.callback = tabActivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            try {
                MainTabActivity.TabContentActivity activity = callback;
                try {
                    Object[] mArgs = new Object[]{activity, Boolean.valueOf(true), Boolean.valueOf(true), Boolean.valueOf(true)};
                    Class mClass = ReflectionLoader.loadClass("o.\u1484");
                    Class[] mArgsClass = new Class[4];
                    mArgsClass[0] = Context.class;
                    mArgsClass[1] = Boolean.TYPE;
                    mArgsClass[2] = Boolean.TYPE;
                    mArgsClass[3] = Boolean.TYPE;
                    Method mInvoke = mClass.getMethod("\u02ca", mArgsClass);
                    mInvoke.invoke(null, mArgs);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } catch (Exception ignored) {
            }

            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
