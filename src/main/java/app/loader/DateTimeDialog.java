package app.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Date and time picker: the date dialog's day, month and year scrollers, then hour and minute.
 */
public final class DateTimeDialog extends CalendarDialogBase {
    public DateTimeDialog(Context context, DatePickerCallback callback, Calendar calendar) {
        super(context, callback, calendar);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlider(new DayLabeler(this), 180);
        addSlider(new MonthLabeler(this), 150);
        addSlider(new YearLabeler(this), 45);
        addSlider(new HourRangeCalculator(this), 90);
        addSlider(new MinuteRangeCalculator(this), 45);
        refresh();
    }

    @Override
    protected final void updateTitle() {
        if (titleView != null)
            titleView.setText(DateFormat.getDateFormat(getContext()).format(calendar.getTime()) + " "
                    + DateFormat.getTimeFormat(getContext()).format(calendar.getTime()));
    }
}
