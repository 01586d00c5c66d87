package app.loader;

import android.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * An adapter whose pages are fragments (TabsAdapter), in the manner of the support library's
 * FragmentPagerAdapter: each page's fragment is added to the pager once and kept; one the activity
 * restored is found by its tag.
 */
public abstract class BasePagerAdapter extends CustomPagerAdapter {
    private final LifecycleHost fragmentManager;
    private FragmentTransaction transaction;

    public BasePagerAdapter(LifecycleHost fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract BaseViewFragment getItem(int position);

    @Override
    public BaseViewFragment instantiateItem(ViewPager container, int position) {
        String tag = "pager:" + container.getId() + ":" + position;
        BaseViewFragment fragment = (BaseViewFragment) fragmentManager.platformManager.findFragmentByTag(tag);
        if (fragment == null && (fragment = getItem(position)) != null) {
            if (transaction == null) {
                transaction = fragmentManager.platformManager.beginTransaction();
            }
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void finishUpdate(BaseViewFragment object) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, BaseViewFragment object) {
        return object != null && object.getView() == view;
    }
}
