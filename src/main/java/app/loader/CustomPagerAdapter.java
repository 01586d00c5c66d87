package app.loader;

import android.database.DataSetObservable;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class CustomPagerAdapter {
    public ViewPager.PagerObserver observer;
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public String getPageTitle(int position) {
        return null;
    }

    /**
     * Subclasses must override this; the base version throws UnsupportedOperationException.
     */
    public BaseViewFragment instantiateItem(ViewPager container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /**
     * Subclasses must override this as well, or it throws.
     */
    public void destroyItem(BaseViewFragment object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void finishUpdate(BaseViewFragment object) {
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, BaseViewFragment object);

    /**
     * This is a no-op in the base class; dataSetObservable is not notified here.
     */
    public void notifyDataSetChanged() {
    }
}
