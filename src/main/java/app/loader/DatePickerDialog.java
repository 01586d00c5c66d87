/*
 * Adds three inflated scrollers to the inherited sliders_container, first to last: day, month,
 * year. Each one starts at the calendar's current time. The scrollers are also added to sliders
 * and the title is refreshed. The LayoutInflater service name is assembled in onCreate from
 * decodeTable.
 */
package app.loader;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bankmandiri.oobmib.R;

import java.util.Calendar;

public final class DatePickerDialog extends CalendarDialogBase {

    private static final byte[] decodeTable = {73, 54, -59, 56, 12, -23, 11, -5, 2, 22, -9, -4, 9, -5, 12, -18, 16, -12};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, because root, calendar and sliders are inherited from
        // CalendarDialogBase and used below.
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Rebuild the obfuscated string from the table.
        byte[] joinedString = new byte[15];
        // The name has 15 bytes. The first is 108, and each later byte adds 1 minus the next entry
        // of decodeTable[4..17].
        int i = 108;
        int k = 0;
        while (true) {
            joinedString[k] = (byte) i;
            if (k == 14) break;
            k++;
            i = i + 1 - decodeTable[k + 3];
        }
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(new String(joinedString, 0).intern());
        // The three addView calls share one params object: full width, natural height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        HorizontalTimeScroller horizontalTimeScroller;
        (horizontalTimeScroller = (HorizontalTimeScroller) layoutInflater.inflate(R.layout.scroller, null)).setLabeler(new DayLabeler(this), calendar.getTimeInMillis(), 180, 60);
        ((LinearLayout) root.findViewById(R.id.sliders_container)).addView(horizontalTimeScroller, 0, layoutParams);
        sliders.add(horizontalTimeScroller);
        (horizontalTimeScroller = (HorizontalTimeScroller) layoutInflater.inflate(R.layout.scroller, null)).setLabeler(new MonthLabeler(this), calendar.getTimeInMillis(), 150, 60);
        ((LinearLayout) root.findViewById(R.id.sliders_container)).addView(horizontalTimeScroller, 1, layoutParams);
        sliders.add(horizontalTimeScroller);
        (horizontalTimeScroller = (HorizontalTimeScroller) layoutInflater.inflate(R.layout.scroller, null)).setLabeler(new YearLabeler(this), calendar.getTimeInMillis(), 45, 60);
        ((LinearLayout) root.findViewById(R.id.sliders_container)).addView(horizontalTimeScroller, 2, layoutParams);
        sliders.add(horizontalTimeScroller);
        // Called only after all three scrollers are in place.
        updateTitle();
    }

    /**
     * All state, including the callback and the starting calendar, is kept by CalendarDialogBase.
     */
    public DatePickerDialog(Context context, CalendarDialogBase.DatePickerCallback dateSetListener, Calendar calendar) {
        super(context, dateSetListener, calendar);
    }
}
