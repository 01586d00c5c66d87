package app.loader;

import android.support.v4.view.ViewPager;

public final class PagerScrollTask implements Runnable {

    private ViewPager pager;

    public PagerScrollTask(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        // Scrolls to the current page, then makes that page and those next to it.
        ViewPager.ˊ(this.pager);
        this.pager.ˊ(this.pager.ˊ);
    }

}
