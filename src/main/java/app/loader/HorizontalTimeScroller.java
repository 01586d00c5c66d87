/*
 * A horizontally scrolling row of PeriodCell views that maps scroll position to a point in time
 * and back, reusing a fixed set of cells instead of growing the row. setLabeler fills the row from
 * a BaseTimeSlotFactory, onSizeChanged centres it, and setTime places a given time under the
 * view's centre. Drags and flings move an unbounded virtual offset. scrollToPosition folds that
 * offset into a real scroll kept within half a cell of centre, relabels cells through shiftCells
 * when it wraps, and reports the time under the centre to the ScrollListener.
 */
package app.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class HorizontalTimeScroller extends LinearLayout {
    private static final byte[] encoded = {94, -26, 101, 90, -13, 6, -9, 12, 9};
    private PeriodCell centerCell;
    private int centerOffset;
    private int currentOffset;
    private boolean dragging;
    private int itemWidth;
    private CalendarDialogBase.BaseTimeSlotFactory labeler;
    private int lastScrollX;
    private int lastTouchX;
    private final int maxFlingVelocity;
    private final int minFlingVelocity;
    private ScrollListener scrollListener;
    private final Scroller scroller;
    private int scrollPosition;
    private long timeMillis;
    private int totalWidth;
    private VelocityTracker velocityTracker;

    /**
     * The time under the centre is written into the picker's calendar before onScrollChanged runs,
     * so the picker reads the updated value.
     */
    public static final class ScrollListener {
        private CalendarDialogBase picker;
        private HorizontalTimeScroller scroller;

        ScrollListener(CalendarDialogBase calendarDialogBase, HorizontalTimeScroller horizontalTimeScroller) {
            this.picker = calendarDialogBase;
            this.scroller = horizontalTimeScroller;
        }

        public final void notifyTime(long time) {
            this.picker.calendar.setTimeInMillis(time);
            this.picker.onScrollChanged(this.scroller);
        }
    }

    /**
     * x is taken as the virtual offset. A running fling is aborted first so its next computeScroll
     * step does not overwrite this position.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
        scrollToPosition(x, y, true);
    }

    /**
     * Only the change from the previous toX (lastScrollX) is applied, so callers pass cumulative
     * offsets. Example with itemWidth 100 and centerOffset 200: scrollPosition 260 is 60 past
     * centre, which is more than 50, so cells shift by -((60+50)/100) = -1 and scrollPosition
     * becomes ((60-50)%100)+200-50 = 160, one cell width back.
     */
    private void scrollToPosition(int toX, int toY, boolean refreshTime) {
        if (getChildCount() > 0) {
            this.scrollPosition += toX - this.lastScrollX;
            if (this.scrollPosition - this.centerOffset > this.itemWidth / 2) {
                shiftCells(-(((this.scrollPosition - this.centerOffset) + (this.itemWidth / 2)) / this.itemWidth));
                this.scrollPosition = ((((this.scrollPosition - this.centerOffset) - (this.itemWidth / 2)) % this.itemWidth) + this.centerOffset) - (this.itemWidth / 2);
            } else if (this.centerOffset - this.scrollPosition > this.itemWidth / 2) {
                shiftCells(((this.centerOffset + (this.itemWidth / 2)) - this.scrollPosition) / this.itemWidth);
                this.scrollPosition = (this.centerOffset + (this.itemWidth / 2)) - (((this.centerOffset + (this.itemWidth / 2)) - this.scrollPosition) % this.itemWidth);
            }
        }
        super.scrollTo(this.scrollPosition, toY);
        if (this.scrollListener != null && refreshTime) {
            // The fraction is how far the view's centre lies across the middle cell. With width
            // 300, three 100-pixel cells and scrollPosition 0 it is (150-100+0)/100 = 0.5, the
            // midpoint of centerCell's period. centerCell stays at index childCount/2 because
            // shiftCells relabels cells in place.
            this.scrollListener.notifyTime((long) (this.centerCell.getStart() + (((double) (this.centerCell.getEnd() - this.centerCell.getStart())) * ((((((double) getWidth()) / 2.0d) - ((double) ((getChildCount() / 2) * this.itemWidth))) + ((double) this.scrollPosition)) / ((double) this.itemWidth)))));
        }
        this.lastScrollX = toX;
    }

    public HorizontalTimeScroller(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scroller = new Scroller(getContext());
        setGravity(Gravity.CENTER_VERTICAL);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        // Flings are capped at 2000 density-independent pixels per second, converted to pixels.
        this.maxFlingVelocity = (int) (2000.0f * getContext().getResources().getDisplayMetrics().density);
    }

    public void setLabeler(CalendarDialogBase.BaseTimeSlotFactory factory, long time, int width, int height) {
        this.labeler = factory;
        this.timeMillis = time;
        this.itemWidth = (int) (getContext().getResources().getDisplayMetrics().density * ((float) width));
        int itemHeight = (int) (((float) height) * getContext().getResources().getDisplayMetrics().density);
        Context context = getContext();
        int value = 119;
        int pos = 3;
        byte[] source = encoded;
        int index = 0;
        byte[] out = new byte[6];
        // Assembles a six-byte service name from the encoded table. The service is cast to
        // WindowManager to read the display width.
        while (true) {
            out[index] = (byte) value;
            pos++;
            if (index == 5) {
                int displayWidth = ((WindowManager) context.getSystemService(new String(out, 0).intern())).getDefaultDisplay()
                        .getWidth();
                // fill the row with cells until it covers the whole display
                while (displayWidth > this.totalWidth && factory != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.itemWidth, itemHeight);
                    // The first pass adds the cell for timeMillis, which becomes centerCell. Each
                    // pass then adds one later cell after the last and one earlier cell before the
                    // first, so the centre cell stays in the middle and the child count stays odd.
                    if (this.totalWidth == 0) {
                        PeriodCell cell = factory.createView(getContext(), true);
                        cell.setVals(factory.labelFor(this.timeMillis));
                        addView(cell, params);
                        this.centerCell = cell;
                        this.totalWidth += this.itemWidth;
                    }
                    PeriodCell next = factory.createView(getContext(), false);
                    next.setVals(factory.labelForOffset(((PeriodCell) getChildAt(getChildCount() - 1)).getEnd(), 1));
                    addView(next, params);
                    PeriodCell previous = factory.createView(getContext(), false);
                    previous.setVals(factory.labelForOffset(((PeriodCell) getChildAt(0)).getEnd(), -1));
                    addView(previous, 0, params);
                    this.totalWidth += this.itemWidth + this.itemWidth;
                }
                return;
            }
            byte step = source[pos];
            index++;
            value = step + value - 1;
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // This is the scroll x that centres the row in the view; for example, totalWidth 900 and
        // width 600 give 150. setTime then realigns timeMillis from that centred position.
        this.centerOffset = (this.totalWidth - width) / 2;
        super.scrollTo(this.centerOffset, 0);
        this.currentOffset = this.centerOffset;
        setTime(this.timeMillis, 0);
    }

    public void setTime(long time, int attempt) {
        this.timeMillis = time;
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
        PeriodCell middle = (PeriodCell) getChildAt(getChildCount() / 2);
        // If the middle cell misses the time, cells shift by the rounded number of periods between
        // the time and the cell's midpoint. For a 10:00–11:00 cell and 12:30, (12:30−10:30)/1 h =
        // 2, so shiftCells(-2) makes the middle cell 12:00–13:00. At most three shifts run, for
        // attempts 0 to 2.
        if (attempt <= 2 && (middle.getStart() > time || middle.getEnd() < time)) {
            double span = middle.getEnd() - middle.getStart();
            shiftCells(-(int) Math.round((time - (middle.getStart() + span / 2.0)) / span));
            setTime(time, attempt + 1);
            return;
        }
        // Any call with attempt above 2 returns here without scrolling.
        if (attempt > 2) {
            return;
        }
        // delta is the current fraction of the view centre across the middle cell minus the
        // fraction the time needs, in pixels. Subtracting it from currentOffset moves the centre
        // onto the time, and passing false skips notifyTime for this programmatic move.
        int delta = (int) Math.round(((getWidth() / 2.0 - (getChildCount() / 2 * this.itemWidth - getScrollX())) / this.itemWidth
                - (double) (time - middle.getStart()) / (middle.getEnd() - middle.getStart())) * this.itemWidth);
        this.currentOffset -= delta;
        scrollToPosition(this.currentOffset, 0, false);
    }

    @Override
    public void computeScroll() {
        // While a fling runs, its x becomes the new virtual offset, and postInvalidate schedules
        // the next step.
        if (this.scroller.computeScrollOffset()) {
            this.currentOffset = this.scroller.getCurrX();
            scrollToPosition(this.currentOffset, 0, true);
            postInvalidate();
        }
    }

    /**
     * Relabels cells rather than moving views. A negative delta advances to later periods: cell i
     * copies cell i-delta, and the freed tail is chained forward from each left neighbour's end. A
     * positive delta does the reverse and fills the head backwards from each right neighbour. When
     * |delta| reaches the child count, no copy is possible, so every cell moves by the full delta
     * from its own end.
     */
    private void shiftCells(int delta) {
        if (delta < 0) {
            for (int i = 0; i < getChildCount() + delta; i++) {
                ((PeriodCell) getChildAt(i)).setVals((PeriodCell) getChildAt(i - delta));
            }
            for (int i = getChildCount() + delta; i > 0 && i < getChildCount(); i++) {
                ((PeriodCell) getChildAt(i)).setVals(this.labeler.labelForOffset(((PeriodCell) getChildAt(i - 1)).getEnd(), 1));
            }
            if (getChildCount() + delta <= 0) {
                for (int i2 = 0; i2 < getChildCount(); i2++) {
                    ((PeriodCell) getChildAt(i2)).setVals(this.labeler.labelForOffset(((PeriodCell) getChildAt(i2)).getEnd(), -delta));
                }
            }
        } else if (delta > 0) {
            for (int i = getChildCount() - 1; i >= delta; i--) {
                ((PeriodCell) getChildAt(i)).setVals((PeriodCell) getChildAt(i - delta));
            }
            for (int i3 = delta - 1; i3 >= 0 && i3 < getChildCount() - 1; i3--) {
                ((PeriodCell) getChildAt(i3)).setVals(this.labeler.labelForOffset(((PeriodCell) getChildAt(i3 + 1)).getEnd(), -1));
            }
            if (delta >= getChildCount()) {
                for (int i4 = 0; i4 < getChildCount(); i4++) {
                    ((PeriodCell) getChildAt(i4)).setVals(this.labeler.labelForOffset(((PeriodCell) getChildAt(i4)).getEnd(), -delta));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        // Any action other than DOWN, UP and MOVE, including CANCEL, ends the drag.
        if (action == MotionEvent.ACTION_DOWN) {
            // A DOWN starts a drag and stops any fling, so the finger takes over from the
            // animation.
            this.dragging = true;
            if (!this.scroller.isFinished()) {
                this.scroller.abortAnimation();
            }
        }
        if (!this.dragging) {
            return super.onTouchEvent(event);
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second and is clamped to ±maxFlingVelocity. Only a
                // speed above the system minimum starts a fling. The fling starts from
                // currentOffset with the negated velocity, because a rightward swipe lowers the
                // offset. Its bounds are unlimited because cells wrap.
                this.velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) Math.max(Math.min(this.velocityTracker.getXVelocity(), (float) this.maxFlingVelocity), (float) -this.maxFlingVelocity);
                if (getChildCount() > 0 && Math.abs(velocity) > this.minFlingVelocity) {
                    if (getChildCount() > 0) {
                        this.scroller.fling(this.currentOffset, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        invalidate();
                    }
                }
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes lastTouchX - x positive and raises the offset.
                this.currentOffset += this.lastTouchX - x;
                scrollToPosition(this.currentOffset, 0, true);
                break;
            default:
                this.dragging = false;
                break;
        }
        // This is recorded after every event, including DOWN, so the first MOVE measures from the
        // touch-down point.
        this.lastTouchX = x;
        return true;
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
