package app.loader;

import android.support.v4.view.ViewPager;

public final class PagerScrollTask implements Runnable {

    private ViewPager pager;

    public PagerScrollTask(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        // Two calls run in this order, and the second receives the pager's own ˊ field.
        ViewPager.ˊ(this.pager);
        this.pager.ˊ(this.pager.ˊ);
    }

}
