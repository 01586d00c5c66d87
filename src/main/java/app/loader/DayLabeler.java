package app.loader;

import java.util.Calendar;

/**
 * Day periods of the date dialog's first scroller, labelled with weekday and day of month.
 */
final class DayLabeler extends CalendarDialogBase.BaseTimeSlotFactory {
    DayLabeler(CalendarDialogBase dialog) {
        super(dialog);
    }

    @Override
    public final CalendarDialogBase.PeriodLabel labelForOffset(long time, int offset) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return labelForCalendar(cal);
    }

    @Override
    protected final CalendarDialogBase.PeriodLabel labelForCalendar(Calendar cal) {
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        return new CalendarDialogBase.PeriodLabel(String.format("%ta %<te", cal), start, start + 86399999L);
    }
}
