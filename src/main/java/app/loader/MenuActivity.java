/*
 * Adds an options menu and session activity tracking to BaseActivity. Creation and every menu
 * selection stamp the current time as the session's last activity time. The menu is shown only
 * while the session reports a serial number, and one item opens AboutActivity.
 */
package app.loader;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bankmandiri.oobmib.R;

public abstract class MenuActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The superclass applies the stored locale first, and the activity time is stamped
            // only after it finishes.
            super.onCreate(savedInstanceState);

            Object session;
            try {
                session = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            long lastActivityTime = System.currentTimeMillis();

            try {
                ReflectionLoader.loadClass("o.\u155d").getMethod("setLastActivityTime", Long.TYPE).invoke(session, new Object[] { Long.valueOf(lastActivityTime) });
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            Object session;
            try {
                session = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            Object serialNo;
            try {
                serialNo = ReflectionLoader.loadClass("o.\u155d").getMethod("getSerialNo", new Class[0]).invoke(session, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // Returning false keeps the menu from being displayed, so no options appear without a
            // serial number.
            if (serialNo == null) {
                return false;
            }
            return super.onPrepareOptionsMenu(menu);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            Object session;
            try {
                session = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Stamped before the item is checked, so any selection, matched or not, counts as
            // activity.
            long lastActivityTime = System.currentTimeMillis();

            try {
                ReflectionLoader.loadClass("o.\u155d").getMethod("setLastActivityTime", Long.TYPE).invoke(session, new Object[] { Long.valueOf(lastActivityTime) });
            } catch (Throwable e) {
                throw e.getCause();
            }

            if (item.getItemId() == R.id.menuItemAbout) {
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            }
            // Returning false lets normal menu processing continue for items this class does not
            // handle.
            return false;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same unchecked rethrow as in BaseActivity, repeated here because that one is private.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
