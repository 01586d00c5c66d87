package app.loader;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity base with a fragment manager, in the manner of the support library's FragmentActivity:
 * fragments resume after the activity, and a stop is finished by a message to its handler.
 */
public class AppContext extends Activity {

    /** Gives the handler the fragment manager as mFragments.host.fragmentManager. */
    public static final class FragmentController {
        public final FragmentHost host;

        FragmentController(LifecycleHost fragmentManager) {
            host = new FragmentHost(fragmentManager);
        }
    }

    public static final class FragmentHost {
        public final LifecycleHost fragmentManager;

        FragmentHost(LifecycleHost fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
    }

    final FragmentHostHandler mHandler = new FragmentHostHandler(this);
    public FragmentController mFragments;
    public boolean mStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments = new FragmentController(new LifecycleHost(getFragmentManager()));
    }

    public LifecycleHost getSupportFragmentManager() {
        return mFragments.host.fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.sendEmptyMessage(2);
    }

    /** Called once the activity has resumed, before pending fragment transactions run. */
    public void onResumeFragments() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStopped = false;
        mHandler.removeMessages(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStopped = true;
        mHandler.sendEmptyMessage(1);
    }

    /** Finishes a stop: runs what the fragments still have pending. */
    public void doReallyStop(boolean retaining) {
        if (!retaining) {
            mFragments.host.fragmentManager.execPendingActions();
        }
    }
}
