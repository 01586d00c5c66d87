/*
 * A time-of-day picker dialog. onCreate adds an hour scroller with 90×60 dp cells and a minute
 * scroller with 45×60 dp cells ahead of the other sliders. Each is seeded with the dialog's
 * calendar time and registered in sliders, and then the dialog refreshes. updateTitle shows a
 * fixed prefix followed by the calendar time in the user's time format.
 */
package app.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bankmandiri.oobmib.R;

import java.util.Calendar;

public final class TimeSliderDialog extends CalendarDialogBase {
    private static final byte[] encoded = {120, -28, 111, -40, 26, 15, 1, 6, 25, -7, 7, -60, 60, 29, 12, 0, -61, 34, -18, -3, 32, -2, 14, 7, -13, 18, 13, 0, 14, -3, 27, -7, 21};

    public TimeSliderDialog(Context context, TimePickerListener timeSetListener, Calendar calendar) {
        super(context, timeSetListener, calendar);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(buildString(encoded[22], encoded[6], encoded[15]).intern());
        // The width is MATCH_PARENT and the height is WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        HorizontalTimeScroller hourScroller = (HorizontalTimeScroller) layoutInflater.inflate(R.layout.scroller, null);
        // setLabeler runs before the view is attached, so the cells and totalWidth exist when
        // onSizeChanged later centres them. Insert positions 0 and 1 place hours before minutes.
        hourScroller.setLabeler(new HourRangeCalculator(this), this.calendar.getTimeInMillis(), 90, 60);
        ((LinearLayout) this.root.findViewById(R.id.sliders_container)).addView(hourScroller, 0, layoutParams);
        this.sliders.add(hourScroller);
        HorizontalTimeScroller minuteScroller = (HorizontalTimeScroller) layoutInflater.inflate(R.layout.scroller, null);
        minuteScroller.setLabeler(new MinuteRangeCalculator(this), this.calendar.getTimeInMillis(), 45, 60);
        ((LinearLayout) this.root.findViewById(R.id.sliders_container)).addView(minuteScroller, 1, layoutParams);
        this.sliders.add(minuteScroller);
        refresh();
    }

    @Override
    protected final void updateTitle() {
        if (this.titleView != null) {
            // Nothing is shown until titleView exists.
            this.titleView.setText(buildString(-encoded[6], encoded[15], encoded[6]).intern() + DateFormat.getTimeFormat(getContext()).format(this.calendar.getTime()));
        }
    }

    /**
     * Produces a string of 16 - lengthSeed characters from the run of the table that follows
     * position posSeed + 4.
     */
    private static String buildString(int posSeed, int lengthSeed, int valueSeed) {
        int index = 0;
        int length = 16 - lengthSeed;
        int value = 108 - (valueSeed * 25);
        byte[] source = encoded;
        int pos = posSeed + 4;
        byte[] out = new byte[length];
        while (true) {
            int next = index + 1;
            out[index] = (byte) value;
            pos++;
            if (next == length) {
                return new String(out, 0);
            }
            value = source[pos] + value - 8;
            index = next;
        }
    }
}
