package app.loader;

import android.content.Context;
import android.view.MenuItem;

final class LogoutMenuClickListener implements MenuItem.OnMenuItemClickListener {

    private TabbedActivity activity;

    LogoutMenuClickListener(TabbedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            try {
                try {
                    ReflectionLoader.loadClass("o.\u1484")
                            .getMethod("\u02ca", Context.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE)
                            .invoke(null, new Object[]{this.activity, true, true, true});
                } catch (Throwable t) {
                    throw t.getCause();
                }
            } catch (Exception e) {
            }
            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
