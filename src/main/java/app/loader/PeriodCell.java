package app.loader;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One cell of a HorizontalTimeScroller: the label of a period and the period's first and last
 * millisecond.
 */
public final class PeriodCell extends TextView {
    private long start;
    private long end;

    public PeriodCell(Context context, boolean center) {
        super(context);
        setGravity(Gravity.CENTER);
        if (center)
            setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final void setVals(CalendarDialogBase.PeriodLabel label) {
        setText(label.text);
        start = label.start;
        end = label.end;
    }

    public final void setVals(PeriodCell cell) {
        setText(cell.getText());
        start = cell.start;
        end = cell.end;
    }

    public final long getStart() {
        return start;
    }

    public final long getEnd() {
        return end;
    }
}
