package app.loader;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

/**
 * A page of the pager (CustomPagerAdapter), a platform fragment whose view is the page flow's
 * animator that createPageView gives.
 */
public abstract class BaseViewFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPageView(container, savedInstanceState);
    }

    public abstract ViewAnimator createPageView(ViewGroup container, Bundle savedInstanceState);

    public AppContext getHostActivity() {
        return (AppContext) getActivity();
    }
}
