package app.loader;

import com.rendato.product.primemobile.ui.view.HomeScreen;

/**
 * Whether the start-up ping is still needed: once per app process, for the home screen that
 * starts first.
 */
final class StartupState {
    private static StartupState state;
    boolean needed = true;

    static StartupState of(HomeScreen screen) {
        if (state == null) {
            state = new StartupState();
        }
        return state;
    }

    void setNeeded(boolean needed) {
        this.needed = needed;
    }
}
