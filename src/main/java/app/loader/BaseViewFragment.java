package app.loader;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

/**
 * A page of the pager (CustomPagerAdapter), a platform fragment whose view is the page flow's
 * animator that get_internal_view gives.
 */
public abstract class BaseViewFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return get_internal_view(container, savedInstanceState);
    }

    public abstract ViewAnimator get_internal_view(ViewGroup container, Bundle savedInstanceState);

    public AppContext getHostActivity() {
        return (AppContext) getActivity();
    }
}
