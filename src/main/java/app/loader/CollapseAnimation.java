package app.loader;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Animation that slides a view in or out by animating its bottom margin.
 *
 */
public final class CollapseAnimation extends Animation {
	private View target;
	private LinearLayout.LayoutParams params;
	private int startMargin;
	private int endMargin;
	private boolean wasVisible = false;

	private boolean finished = false;

	/**
	 * Creates a new <code>CollapseAnimation</code> that works on the specified
	 * target.
	 * 
	 * @param target
	 *            the target for the animation
	 */
	public CollapseAnimation(final View target) {
		this.setDuration(300L);
		this.target = target;

		// The target must sit in a LinearLayout and already be measured, otherwise the cast fails
		// or the height is 0.
		params = (LinearLayout.LayoutParams) target.getLayoutParams();

		this.finished = false;

		this.wasVisible = this.target.getVisibility() == View.VISIBLE;

		startMargin = params.bottomMargin;
		// A zero margin means shown, so the view slides out to minus its height; any other margin
		// slides back to 0. For height 120, halfway gives -60.
		endMargin = startMargin == 0 ? 0 - this.target.getMeasuredHeight() : 0;

		// Made visible first so an expanding view can be seen while it moves.
		if (!this.wasVisible)
			this.target.setVisibility(View.VISIBLE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.animation.Animation#applyTransformation(float, android.view
	 * .animation.Transformation)
	 */
	@Override
	protected final void applyTransformation(final float interpolatedTime,
			final Transformation t) {
		super.applyTransformation(interpolatedTime, t);

		if (interpolatedTime < 1.0f) {
			params.bottomMargin = startMargin + (int) ((endMargin - startMargin)
					* interpolatedTime);
			this.target.requestLayout();
		} else if (!this.finished) {
			// The finished flag limits the end step to one run, since the final frame can be
			// applied more than once.
			params.bottomMargin = endMargin;
			this.target.requestLayout();
			// Only a view that started visible ends up GONE.
			if (wasVisible)
				this.target.setVisibility(View.GONE);
			this.finished = true;
		}
	}
}
