/*
 * Menu-item handler that passes the tab activity and three true flags to a static method reached
 * by reflection, then reports the click as consumed.
 */
package app.loader;

import android.content.Context;
import android.view.MenuItem;

final class TabLogoutListener implements MenuItem.OnMenuItemClickListener {
    private MainTabActivity.TabContentActivity activity;

    TabLogoutListener(MainTabActivity.TabContentActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            try {
                try {
                    ReflectionLoader.loadClass("o.\u1484")
                            .getMethod("\u02ca", Context.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE)
                            .invoke(null, activity, true, true, true);
                } catch (Throwable e) {
                    // Unwraps InvocationTargetException; if the cause is an Exception, the catch
                    // below swallows it and the click still returns true.
                    throw e.getCause();
                }
            } catch (Exception ignored) {
            }

            return true;
        } catch (Throwable t) {
            // Only Throwables that are not Exceptions reach here, and sneakyThrow rethrows them
            // without a checked declaration.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged.
        throw (T) thrown;
    }
}
