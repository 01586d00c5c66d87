package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A turning carousel of pictures on a circle: the front one is full size in the middle, the others
 * smaller to the sides and behind. Dragging turns it, a tap on the front picture reports that
 * item, a tap beside it turns the next one to the front.
 */
public final class CarouselView extends FrameLayout implements ViewStateInfo {
    private ArrayList<CarouselItem> items = new ArrayList<CarouselItem>();
    /** The items from the farthest to the front one, the order they are drawn in. */
    private ArrayList<CarouselItem> order = new ArrayList<CarouselItem>();
    private ClickListenerHolder.CarouselClickListener listener;
    private float turn;
    private float target;
    private float downX;
    private float lastX;
    private boolean moved;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public final void setData(Context context, Bitmap[] bitmaps, ArrayList<JsonLinkAction> actions) {
        removeAllViews();
        items.clear();
        for (int i = 0; i < bitmaps.length; i++) {
            CarouselItem item = new CarouselItem(context, i);
            item.setImageBitmap(bitmaps[i]);
            addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            items.add(item);
        }
        turn = target = 0;
        arrange();
    }

    /** As a row of a TokenListLayout: not styled as a list row, and it breaks the row group. */
    public final boolean isUngrouped() { return true; }
    public final boolean isSeparator() { return false; }
    public final int getPosition() { return 0; }
    public final org.json.custom.JSONObject getJsonData() { return null; }
    public final boolean hasJsonData() { return false; }
    public final boolean isStandalone() { return false; }
    public final boolean hasClickListener() { return listener != null; }

    public final void setOnItemClickListener(ClickListenerHolder.CarouselClickListener listener) {
        this.listener = listener;
    }

    private void arrange() {
        float radius = getWidth() / 3f;
        for (CarouselItem item : items) {
            item.angle = ((item.index * 360f / items.size() + turn) % 360 + 360) % 360;
            double rad = Math.toRadians(item.angle);
            item.setTranslationX((float) (Math.sin(rad) * radius));
            item.setScaleX((float) (0.75 + 0.25 * Math.cos(rad)));
            item.setScaleY(item.getScaleX());
        }
        order = new ArrayList<CarouselItem>(items);
        Collections.sort(order, Collections.reverseOrder(new AngleComparator(this)));
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return i < order.size() ? indexOfChild(order.get(i)) : i;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arrange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty())
            return false;
        float step = 360f / items.size();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                turn += (event.getX() - lastX) * 180f / Math.max(getWidth(), 1);
                lastX = event.getX();
                moved |= Math.abs(lastX - downX) > getWidth() / 20f;
                arrange();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && Math.abs(event.getX() - getWidth() / 2f) < getWidth() / 6f) {
                    CarouselItem front = order.get(order.size() - 1);
                    if (listener != null)
                        listener.onItemClick(front.index, front);
                    return true;
                }
                target = Math.round(turn / step) * step;
                if (!moved)
                    target += event.getX() < getWidth() / 2f ? step : -step;
                step();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** One frame of the turn to the target position. */
    final void step() {
        turn += (target - turn) / 3;
        if (Math.abs(target - turn) < 0.5f)
            turn = target;
        else
            postDelayed(new DelayedRunnable(this), 20);
        arrange();
    }
}
