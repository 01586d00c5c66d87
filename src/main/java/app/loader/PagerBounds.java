package app.loader;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;

/**
 * Pairs a ViewPager with a Rect allocated once for reuse.
 */
public final class PagerBounds	{

	final Rect bounds;
	ViewPager pager;

	public PagerBounds(ViewPager p) {
		super();
		pager = p;
		bounds = new Rect();
	}
}
