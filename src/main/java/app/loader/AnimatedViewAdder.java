package app.loader;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

/**
 * Shows a built page: banner first, then the page view (in a ScrollView, except web pages) slides
 * in with the container's animations and replaces the page shown before. The scroll offset saved
 * in page.position is restored.
 */
final class AnimatedViewAdder implements ViewTarget {
    private PageNavigator owner;
    private Page page;

    AnimatedViewAdder(PageNavigator owner, Page page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final View createView() throws Throwable {
        owner.updateBanner(page);
        View view = page.view;
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        if (!(view instanceof WebView)) {
            final ScrollView scroll = new ScrollView(view.getContext());
            scroll.addView(view);
            scroll.post(new Runnable() {
                public void run() {
                    scroll.scrollTo(0, page.position);
                }
            });
            view = scroll;
        }
        owner.container.addView(view);
        owner.container.setDisplayedChild(owner.container.getChildCount() - 1);
        // The pages shown before leave the container; their views are freed from the wrappers so
        // that start() can show them again.
        while (owner.container.getChildCount() > 1) {
            View old = owner.container.getChildAt(0);
            if (old instanceof ScrollView)
                ((ScrollView) old).removeAllViews();
            owner.container.removeViewAt(0);
        }
        return view;
    }
}
