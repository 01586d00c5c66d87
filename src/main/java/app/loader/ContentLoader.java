/*
 * Runnable that builds a PageNavigator for a page and its JSON params inside the given
 * ViewAnimator, stores it on the activity with exitAllowed off, and starts it. After a successful
 * start it hands a ThemeRefreshTask over itself to a static method invoked by reflection. If
 * construction or the start stage throws an Exception, that exception goes with the activity to
 * another reflective static method and run returns. Other throwables are rethrown unchecked.
 */
package app.loader;

import android.content.Context;
import android.widget.ViewAnimator;

import org.json.custom.JSONObject;

final class ContentLoader implements Runnable {
    final StandardLayoutActivity activity;
    private ViewAnimator animator;
    final String page;
    private JSONObject params;

    ContentLoader(StandardLayoutActivity activity, ViewAnimator animator, String page, JSONObject params) {
        this.activity = activity;
        this.animator = animator;
        this.page = page;
        this.params = params;
    }

    @Override
    public final void run() {
        try {
            try {
                // Assigning the activity's field makes this navigator the one that the activity's
                // wrap and onBackPressed use.
                this.activity.navigator = new PageNavigator(this.animator, this.page, this.params);
                this.activity.navigator.exitAllowed = false;
            } catch (Exception e) {
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, new Object[]{this.activity, e});
                    // If construction failed, the start stage is skipped and activity.navigator
                    // keeps its previous value.
                    return;
                } catch(Throwable ex) {
                    throw ex.getCause();
                }
            }

            try {
                this.activity.navigator.start();
                // ThemeRefreshTask later reads this loader's page and activity fields.
                ThemeRefreshTask refreshTask = new ThemeRefreshTask(this);
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, new Object[]{refreshTask});
                    return;
                } catch(Throwable e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, new Object[]{this.activity, e});
                    return;
                } catch(Throwable ex) {
                    throw ex.getCause();
                }
            }
        } catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
