package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.loader.BaseViewFragment;
import app.loader.CustomPagerAdapter;
import app.loader.PagerScrollTask;
import app.loader.ParcelableCreatorFactory;
import app.loader.TouchSlopHelper;
import app.loader.ViewPagerItemComparator;
import app.loader.ViewPagerStateCreator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the support library's ViewPager, which the app bundled in its own form: its pieces in
 * app.loader (CustomPagerAdapter, PagerScrollTask, ViewPagerItemComparator, ViewPagerStateCreator)
 * call members no served support library has. A small pager: the pages of a CustomPagerAdapter lie
 * side by side, one pager wide each; it shows the current one and switches by a horizontal swipe or
 * setCurrentItem, making the pages next to the current one as it goes.
 */
public class ViewPager extends ViewGroup {

    /** A page the adapter made. */
    public static class ItemInfo {
        public BaseViewFragment object;
        public int position;
    }

    /** Told of the page shown (PagerIndicator). */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /** The adapter's observer: a change of its data makes the pages again. */
    public class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            populate(mCurItem);
        }
    }

    /** The current page, kept over a restart of the activity. */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCreatorFactory.createParcelableCreator(new ViewPagerStateCreator());
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }

    /** The current page. */
    public int mCurItem;
    private CustomPagerAdapter adapter;
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final Runnable endScroll = new PagerScrollTask(this);
    private final int touchSlop;
    private OnPageChangeListener listener;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = TouchSlopHelper.getTouchSlop(ViewConfiguration.get(context));
    }

    public void setAdapter(CustomPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.observer = new PagerObserver();
        items.clear();
        mCurItem = 0;
        populate(0);
    }

    public CustomPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the page (kept within the pages there are). */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        post(endScroll);
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    /** The scroll ends on the current page (PagerScrollTask). */
    public static void completeScroll(ViewPager pager) {
        pager.scrollTo(pager.mCurItem * pager.getWidth(), 0);
    }

    /** Makes the page item and those next to it, which the adapter has not made yet. */
    public void populate(int item) {
        if (adapter == null) {
            return;
        }
        BaseViewFragment current = null;
        for (int position = Math.max(0, item - 1); position <= Math.min(item + 1, adapter.getCount() - 1); position++) {
            ItemInfo info = find(position);
            if (info == null) {
                info = new ItemInfo();
                info.position = position;
                info.object = adapter.instantiateItem(this, position);
                items.add(info);
            }
            if (position == item) {
                current = info.object;
            }
        }
        Collections.sort(items, new ViewPagerItemComparator());
        adapter.finishUpdate(current);
        requestLayout();
    }

    private ItemInfo find(int position) {
        for (ItemInfo info : items) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (ItemInfo info : items) {
                if (adapter.isViewFromObject(child, info.object)) {
                    child.layout(info.position * width, 0, (info.position + 1) * width, b - t);
                }
            }
        }
        if (!dragging) {
            scrollTo(mCurItem * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    /** A drag moves the pages with the finger; letting go past a third of the width shows the next page. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float distance = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.abs(distance) > touchSlop;
                if (dragging) {
                    scrollTo(Math.round(mCurItem * getWidth() - distance), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setCurrentItem(Math.abs(distance) > getWidth() / 3f ? mCurItem - (int) Math.signum(distance) : mCurItem);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = mCurItem;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        mCurItem = ((SavedState) state).position;
        populate(mCurItem);
    }
}
