package app.loader;

import java.util.Calendar;

/**
 * Year periods of the date dialog's last scroller.
 */
final class YearLabeler extends CalendarDialogBase.BaseTimeSlotFactory {
    YearLabeler(CalendarDialogBase dialog) {
        super(dialog);
    }

    @Override
    public final CalendarDialogBase.PeriodLabel labelForOffset(long time, int offset) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.add(Calendar.YEAR, offset);
        return labelForCalendar(cal);
    }

    @Override
    protected final CalendarDialogBase.PeriodLabel labelForCalendar(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        cal.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.YEAR, 1);
        return new CalendarDialogBase.PeriodLabel(String.valueOf(year), start, cal.getTimeInMillis() - 1);
    }
}
