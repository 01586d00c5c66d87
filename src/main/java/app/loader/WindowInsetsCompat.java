/*
 * Base inset type whose getters report zero and unconsumed insets, and whose replace method
 * returns the same object unchanged; WindowInsetsWrapper overrides all six methods to read real
 * platform insets.
 */
package app.loader;

public class WindowInsetsCompat {

    WindowInsetsCompat() {}

    public int getLeft() {
        return 0;
    }

    public int getTop() {
        return 0;
    }

    public int getRight() {
        return 0;
    }

    public int getBottom() {
        return 0;
    }

    public boolean isConsumed() {
        return false;
    }

    public WindowInsetsCompat replaceSystemWindowInsets(int left, int top,
                                          int right, int bottom) {
        return this;
    }

}
