/*
 * Contract for objects that build a View; creation may throw any Throwable.
 */
package app.loader;

import android.view.View;

public interface ViewTarget {
    View createView() throws Throwable;
}
