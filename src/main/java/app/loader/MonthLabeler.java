package app.loader;

import java.util.Calendar;

final class MonthLabeler extends CalendarDialogBase.BaseTimeSlotFactory {
    private final boolean flagged;

    public MonthLabeler(CalendarDialogBase calendarDialogBase) {
        super(calendarDialogBase);
        this.flagged = false;
    }

    @Override
    public final CalendarDialogBase.PeriodLabel labelForOffset(long referenceTimeMillis, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(referenceTimeMillis);
        // offset counts whole months, and the year rolls over as needed.
        calendar.add(Calendar.MONTH, offset);
        return labelForCalendar(calendar);
    }

    @Override
    protected final CalendarDialogBase.PeriodLabel labelForCalendar(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // The last day (28 to 31) is read before the calendar is moved.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The period runs from 00:00:00.000 on day 1 to 23:59:59.999 on the last day.
        calendar.set(year, month, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.set(year, month, lastDay, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // %tB gives the full month name in the default locale.
        return new CalendarDialogBase.PeriodLabel(String.format("%tB", calendar), start, calendar.getTimeInMillis());
    }
}
