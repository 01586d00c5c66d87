package app.loader;

import android.app.FragmentManager;

/**
 * The fragment manager of an {@link AppContext}, handing on to the platform's fragments.
 */
public class LifecycleHost {

    /** A listener of the hosting activity's life cycle. */
    public interface LifecycleListener {
    }

    public final FragmentManager platformManager;

    public LifecycleHost(FragmentManager platformManager) {
        this.platformManager = platformManager;
    }

    /** Runs the fragment transactions that are still pending. */
    public void execPendingActions() {
        platformManager.executePendingTransactions();
    }
}
