package app.loader;

import android.graphics.Rect;
import android.view.View;
import android.support.v4.view.ViewPager;

/**
 * Pairs a ViewPager with a Rect allocated once for reuse: the pager's window insets listener.
 */
public final class PagerInsetsListener	{

	final Rect bounds;
	ViewPager pager;

	public PagerInsetsListener(ViewPager pager) {
		super();
		this.pager = pager;
		bounds = new Rect();
	}

	/**
	 * Applies the insets to the pager, hands them to each page, and keeps for every side the least
	 * that a page left unconsumed.
	 */
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
		WindowInsetsCompat applied = ViewCompat.onApplyWindowInsetsCompat(v, originalInsets);
		if (applied.isConsumed()) {
			return applied;
		}
		bounds.set(applied.getLeft(), applied.getTop(), applied.getRight(), applied.getBottom());
		for (int i = 0; i < pager.getChildCount(); i++) {
			WindowInsetsCompat child = ViewCompat.dispatchApplyWindowInsetsCompat(pager.getChildAt(i), applied);
			bounds.set(Math.min(child.getLeft(), bounds.left), Math.min(child.getTop(), bounds.top),
					Math.min(child.getRight(), bounds.right), Math.min(child.getBottom(), bounds.bottom));
		}
		return applied.replaceSystemWindowInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}
}
