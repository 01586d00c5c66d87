package app.loader;

/**
 * Insets with no data: every side is 0, nothing is consumed, and replacing returns this same
 * object.
 */
public class u2b5 {

    u2b5() {}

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

    public u2b5 replaceSystemWindowInsets(int left, int top,
                                          int right, int bottom) {
        return this;
    }

}
