package app.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The titles of the pager's pages in a row above it, the shown one underlined; a tap on a title
 * shows that page.
 */
public class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager == null ? 0 : pager.getAdapter().getCount();
        float width = getWidth() / (float) Math.max(count, 1);
        float line = 3 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? 0xFF0D47A1 : 0xFF616161);
            String title = pager.getAdapter().getPageTitle(i);
            canvas.drawText(title == null ? "" : title, width * (i + 0.5f), (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
            if (i == pager.getCurrentItem()) {
                canvas.drawRect(width * i, getHeight() - line, width * (i + 1), getHeight(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pager != null && getWidth() > 0) {
            pager.setCurrentItem((int) (event.getX() * pager.getAdapter().getCount() / getWidth()));
        }
        return true;
    }
}
