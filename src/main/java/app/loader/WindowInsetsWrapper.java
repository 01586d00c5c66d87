/*
 * Adapts a platform WindowInsets to WindowInsetsCompat, forwarding each getter to the matching
 * system-window inset or to the consumed flag.
 */
package app.loader;

import android.view.WindowInsets;

/*package*/ class WindowInsetsWrapper extends WindowInsetsCompat {

    private final WindowInsets insets;

    WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }

    @Override
    public int getLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    @Override
    public int getTop() {
        return insets.getSystemWindowInsetTop();
    }

    @Override
    public int getRight() {
        return insets.getSystemWindowInsetRight();
    }

    @Override
    public int getBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    @Override
    public boolean isConsumed() {
        return insets.isConsumed();
    }

    @Override
    public WindowInsetsCompat replaceSystemWindowInsets(int left, int top,
            int right, int bottom) {
        // The platform call returns a new WindowInsets, so the result is wrapped again instead of
        // changing this wrapper, and the original stays readable through getWindowInsets.
        return new WindowInsetsWrapper(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }

    WindowInsets getWindowInsets() {
        return insets;
    }

}
