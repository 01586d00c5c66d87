/*
 * Static facade over view features that differ by API level. A static block picks one
 * ViewCompatImpl by SDK level, and every public method forwards to it. The implementations form
 * one inheritance chain: Base, 7, 9, 11, 14, 15, 16, 17, 18, 19, 21, 23. Each level overrides only
 * some methods, so a call runs the nearest override at or below the chosen level.
 * BaseViewCompatImpl returns fixed defaults for anything never overridden.
 */
package app.loader;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    /**
     * Assigned in the static block, which runs before any static method of this class.
     */
    static ViewCompatImpl IMPL = null;

    interface ViewCompatImpl {
        WindowInsetsCompat dispatchApplyWindowInsetsCompat(View view, WindowInsetsCompat windowInsetsCompat);

        int getImportantForAccessibilityCompat(View view);

        int getLayoutDirectionCompat(View view);

        int getMinimumHeightCompat(View view);

        boolean hasOverlappingRenderingCompat(View view);

        boolean canScrollHorizontallyCompat(View view, int i);

        WindowInsetsCompat onApplyWindowInsetsCompat(View view, WindowInsetsCompat windowInsetsCompat);

        void postInvalidateOnAnimationCompat(View view);

        void postOnAnimationCompat(View view, Runnable runnable);

        void setAccessibilityDelegateCompat(View view, ViewAccessibilityHelper viewAccessibilityHelper);

        void setHasTransientStateCompat(View view, boolean z);

        void setImportantForAccessibilityCompat(View view, int i);

        void setLayerTypeCompat(View view, int i, Paint paint);

        void setOnApplyWindowInsetsListenerCompat(View view, PagerInsetsListener listener);
    }

    /**
     * Adds nothing, so API 15 behaves like API 14.
     */
    static class Api15Impl extends Api14Impl {
        Api15Impl() {
        }
    }

    /**
     * Adds nothing over Api16Impl, and likewise Api18Impl adds nothing over Api17Impl.
     */
    static class Api17Impl extends Api16Impl {
        Api17Impl() {
        }
    }

    static class Api18Impl extends Api17Impl {
        Api18Impl() {
        }
    }

    static class Api19Impl extends Api18Impl {
        Api19Impl() {
        }

        /**
         * From API 19 the mode is passed through unchanged, skipping the
         * NO_HIDE_DESCENDANTS-to-NO remapping in Api16Impl.
         */
        @Override
        public void setImportantForAccessibilityCompat(View view, int mode) {
            view.setImportantForAccessibility(mode);
        }
    }

    /**
     * Converts between compat insets and platform WindowInsets through WindowInsetsWrapper.
     */
    static class Api21Impl extends Api19Impl {
        Api21Impl() {
        }

        @Override
        public void setOnApplyWindowInsetsListenerCompat(View view, PagerInsetsListener listener) {
            // A null listener clears the platform listener. Otherwise the listener's result is
            // cast to WindowInsetsWrapper, so it has to return one.
            view.setOnApplyWindowInsetsListener(listener == null ? null : (v, insets) -> ((WindowInsetsWrapper) listener.onApplyWindowInsets(v, new WindowInsetsWrapper(insets))).getWindowInsets());
        }

        @Override
        public WindowInsetsCompat onApplyWindowInsetsCompat(View view, WindowInsetsCompat insets) {
            // Unwraps the insets, lets the view apply them, and wraps the platform result in a new
            // wrapper.
            return new WindowInsetsWrapper(view.onApplyWindowInsets(((WindowInsetsWrapper) insets).getWindowInsets()));
        }

        @Override
        public WindowInsetsCompat dispatchApplyWindowInsetsCompat(View view, WindowInsetsCompat insets) {
            return new WindowInsetsWrapper(view.dispatchApplyWindowInsets(((WindowInsetsWrapper) insets).getWindowInsets()));
        }
    }

    /**
     * Adds nothing, so API 23 and later behave like API 21.
     */
    static class Api23Impl extends Api21Impl {
        Api23Impl() {
        }
    }

    static class Api16Impl extends Api15Impl {
        Api16Impl() {
        }

        @Override
        public void postInvalidateOnAnimationCompat(View view) {
            // Schedules the invalidate for the next animation frame instead of invalidating at
            // once.
            view.postInvalidateOnAnimation();
        }

        @Override
        public void postOnAnimationCompat(View view, Runnable runnable) {
            view.postOnAnimation(runnable);
        }

        @Override
        public int getLayoutDirectionCompat(View view) {
            return view.getLayoutDirection();
        }

        @Override
        public void setImportantForAccessibilityCompat(View view, int mode) {
            // Below API 19, NO_HIDE_DESCENDANTS is replaced by NO before reaching the platform.
            // For example, setting it on API 17 stores NO.
            if (mode == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) {
                mode = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
            }
            view.setImportantForAccessibility(mode);
        }

        @Override
        public boolean hasOverlappingRenderingCompat(View view) {
            return view.hasOverlappingRendering();
        }
    }

    static class Api14Impl extends Api11Impl {
        static boolean sFlag = false;

        Api14Impl() {
        }

        @Override
        public boolean canScrollHorizontallyCompat(View view, int direction) {
            return view.canScrollHorizontally(direction);
        }

        @Override
        public void setAccessibilityDelegateCompat(View view, ViewAccessibilityHelper listener) {
            // Installs the helper's own bridge, not the shared default delegate, so that its
            // overrides are reached. A null helper clears the delegate.
            view.setAccessibilityDelegate(listener == null ? null : (View.AccessibilityDelegate) listener.getSelfReference());
        }
    }

    static class Api11Impl extends Api9Impl {
        Api11Impl() {
        }

        @Override
        long getFrameDelay() {
            // From API 11 the animator's frame delay replaces the base 10 ms. BaseViewCompatImpl's
            // postOnAnimationCompat uses this delay on API 11 through 15.
            return android.animation.ValueAnimator.getFrameDelay();
        }

        @Override
        public void setLayerTypeCompat(View view, int layerType, Paint paint) {
            view.setLayerType(layerType, paint);
        }

        @Override
        public int getMinimumHeightCompat(View view) {
            return view.getMinimumHeight();
        }

        @Override
        public void setHasTransientStateCompat(View view, boolean hasTransientState) {
            view.setHasTransientState(hasTransientState);
        }
    }

    static class Api9Impl extends Api7Impl {
        Api9Impl() {
        }

        @Override
        public int getImportantForAccessibilityCompat(View view) {
            return view.getImportantForAccessibility();
        }
    }

    static class Api7Impl extends BaseViewCompatImpl {
        Api7Impl() {
        }
    }

    /**
     * Root of the chain. Each method here is the answer for levels that lack an override.
     */
    static class BaseViewCompatImpl implements ViewCompatImpl {
        WeakHashMap<View, Object> tagMap = null;

        BaseViewCompatImpl() {
        }

        @Override
        public boolean canScrollHorizontallyCompat(View view, int direction) {
            // Only DimensionSpec views are checked; any other view reports that it cannot scroll.
            return !(view instanceof DimensionSpec) ? false : canScrollPager((DimensionSpec) view, direction);
        }

        @Override
        public int getImportantForAccessibilityCompat(View view) {
            // 2 is the platform value of IMPORTANT_FOR_ACCESSIBILITY_NO.
            return 2;
        }

        @Override
        public void setAccessibilityDelegateCompat(View view, ViewAccessibilityHelper listener) {
        }

        @Override
        public void postInvalidateOnAnimationCompat(View view) {
            view.invalidate();
        }

        @Override
        public void postOnAnimationCompat(View view, Runnable runnable) {
            // Stands in for a frame callback by posting after getFrameDelay milliseconds.
            view.postDelayed(runnable, getFrameDelay());
        }

        long getFrameDelay() {
            return 10;
        }

        @Override
        public int getLayoutDirectionCompat(View view) {
            // 0 is the platform value of LAYOUT_DIRECTION_LTR.
            return 0;
        }

        @Override
        public void setImportantForAccessibilityCompat(View view, int mode) {
        }

        @Override
        public void setLayerTypeCompat(View view, int layerType, Paint paint) {
        }

        @Override
        public int getMinimumHeightCompat(View view) {
            return 0;
        }

        @Override
        public boolean hasOverlappingRenderingCompat(View view) {
            // True is the conservative answer, assuming overlapping content.
            return true;
        }

        @Override
        public void setOnApplyWindowInsetsListenerCompat(View view, PagerInsetsListener listener) {
        }

        @Override
        public WindowInsetsCompat onApplyWindowInsetsCompat(View view, WindowInsetsCompat insets) {
            // Below API 21 the insets pass through unchanged, and the dispatch variant below does
            // the same.
            return insets;
        }

        @Override
        public WindowInsetsCompat dispatchApplyWindowInsetsCompat(View view, WindowInsetsCompat insets) {
            return insets;
        }

        @Override
        public void setHasTransientStateCompat(View view, boolean hasTransientState) {
        }

        /**
         * Example: getMaximum 3, getMinimum 10, getStep 2 gives minimum 8. Direction 1 then checks
         * 3 < 7, which is true. Direction -1 checks 3 > 0, also true. With getMaximum 7 instead,
         * direction 1 is false.
         */
        private boolean canScrollPager(DimensionSpec pager, int direction) {
            int maximum = pager.getMaximum();
            int minimum = pager.getMinimum() - pager.getStep();
            // A difference of exactly 0 means no scrolling in either direction.
            if (minimum == 0) {
                return false;
            }
            if (direction < 0) {
                return maximum > 0;
            } else {
                return maximum < minimum + -1;
            }
        }
    }

    static {
        // Levels are tested from newest to oldest, and the first match wins. For example, API 22
        // gets Api21Impl and API 20 gets Api19Impl.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            IMPL = new Api23Impl();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new Api21Impl();
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            IMPL = new Api19Impl();
        } else if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IMPL = new Api17Impl();
        } else if (version >= Build.VERSION_CODES.JELLY_BEAN) {
            IMPL = new Api16Impl();
        } else if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            IMPL = new Api15Impl();
        } else if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            IMPL = new Api14Impl();
        } else if (version >= Build.VERSION_CODES.HONEYCOMB) {
            IMPL = new Api11Impl();
        } else if (version >= Build.VERSION_CODES.GINGERBREAD) {
            IMPL = new Api9Impl();
        } else if (version >= Build.VERSION_CODES.ECLAIR_MR1) {
            IMPL = new Api7Impl();
        } else {
            // Levels below 7 get the plain fallback.
            IMPL = new BaseViewCompatImpl();
        }
    }

    /**
     * Like every static method below, this forwards to IMPL, so its result depends on the running
     * API level.
     */
    public static boolean canScrollHorizontallyCompat(View view, int direction) {
        return IMPL.canScrollHorizontallyCompat(view, direction);
    }

    public static int getImportantForAccessibilityCompat(View view) {
        return IMPL.getImportantForAccessibilityCompat(view);
    }

    public static void setAccessibilityDelegateCompat(View view, ViewAccessibilityHelper delegate) {
        IMPL.setAccessibilityDelegateCompat(view, delegate);
    }

    public static void postInvalidateOnAnimationCompat(View view) {
        IMPL.postInvalidateOnAnimationCompat(view);
    }

    public static void postOnAnimationCompat(View view, Runnable runnable) {
        IMPL.postOnAnimationCompat(view, runnable);
    }

    public static int getLayoutDirectionCompat(View view) {
        return IMPL.getLayoutDirectionCompat(view);
    }

    public static void setImportantForAccessibilityCompat(View view, int mode) {
        IMPL.setImportantForAccessibilityCompat(view, mode);
    }

    public static void setLayerTypeCompat(View view, int layerType, Paint paint) {
        IMPL.setLayerTypeCompat(view, layerType, paint);
    }

    public static int getMinimumHeightCompat(View view) {
        return IMPL.getMinimumHeightCompat(view);
    }

    public static void setOnApplyWindowInsetsListenerCompat(View v, PagerInsetsListener listener) {
        IMPL.setOnApplyWindowInsetsListenerCompat(v, listener);
    }

    public static WindowInsetsCompat onApplyWindowInsetsCompat(View v, WindowInsetsCompat insets) {
        return IMPL.onApplyWindowInsetsCompat(v, insets);
    }

    public static WindowInsetsCompat dispatchApplyWindowInsetsCompat(View v, WindowInsetsCompat insets) {
        return IMPL.dispatchApplyWindowInsetsCompat(v, insets);
    }

    public static void setHasTransientStateCompat(View view, boolean hasTransientState) {
        IMPL.setHasTransientStateCompat(view, hasTransientState);
    }

    public static boolean hasOverlappingRenderingCompat(View view) {
        return IMPL.hasOverlappingRenderingCompat(view);
    }
}
