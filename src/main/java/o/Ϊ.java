package o;

import app.loader.ReflectionLoader;

/**
 * The screen of a view type (JsonViewLauncher): the bottom tab bar for "tabBar", the standard page
 * screen for a list and every other view.
 */
public class \u03aa {

    public static Class<?> \u02cb(String viewType) {
        return ReflectionLoader.loadClass(viewType.equals("tabBar") ? "app.loader.MainTabActivity" : "app.loader.StandardLayoutActivity");
    }
}
