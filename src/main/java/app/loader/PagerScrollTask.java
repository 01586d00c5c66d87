/*
 * Runnable that, when run, completes the held ViewPager's pending scroll and then repopulates its
 * pages around the current item.
 */
package app.loader;

import android.support.v4.view.ViewPager;

public final class PagerScrollTask implements Runnable {

    private ViewPager pager;

    public PagerScrollTask(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        ViewPager.completeScroll(this.pager);
        this.pager.populate(this.pager.mCurItem);
    }

}
