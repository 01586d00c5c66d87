/*
 * Pops the top Page from the navigator's stack, builds its view in inline mode and makes it the
 * container's only child. On any Exception, the container's Context and the exception go to a
 * static method reached by reflection. Throwables from that path are rethrown through sneakyThrow,
 * since run cannot declare checked exceptions.
 */
package app.loader;

import android.content.Context;

import java.lang.reflect.Method;

final class InlineViewRunnable implements Runnable {
    private PageNavigator host;

    InlineViewRunnable(PageNavigator navigator) {
        this.host = navigator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            try {
                Page page = host.pageStack.pop();
                host.buildPageView(page, "inline");
                // Clearing first leaves the new page view as the container's only child.
                host.container.removeAllViews();
                host.container.addView(page.view);
            } catch (Exception ex) {
                Context activity = host.container.getContext();
                try {
                    Object[] arguments = new Object[] { activity, ex };
                    Class mClass = ReflectionLoader.loadClass("o.\u1484");
                    Class[] argsTypes = new Class[2];
                    argsTypes[0] = Context.class;
                    argsTypes[1] = Exception.class;
                    Method mInvoke = mClass.getMethod("\u02ca", argsTypes);
                    mInvoke.invoke(null, arguments);
                } catch (Throwable e) {
                    // Unwraps the InvocationTargetException so the reflected method's own
                    // exception propagates.
                    throw e.getCause();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
