package app.loader;

import android.content.Context;

import java.util.Calendar;

final class MonthLabeler extends CalendarDialogBase.BaseTimeSlotFactory {
    private final boolean flagged;

    public MonthLabeler(CalendarDialogBase calendarDialogBase) {
        super(calendarDialogBase);
        this.flagged = false;
    }

    @Override
    public final CalendarDialogBase.PeriodLabel labelForOffset(long referenceTimeMillis, int offset) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(referenceTimeMillis);
        // Field 2 is Calendar.MONTH, so offset counts whole months and the year rolls over as
        // needed.
        instance.add(2, offset);
        return labelForCalendar(instance);
    }

    @Override
    protected final CalendarDialogBase.PeriodLabel labelForCalendar(Calendar calendar) {
        int year = calendar.get(1);
        int month = calendar.get(2);
        // Field 5 is DAY_OF_MONTH. Its maximum (28 to 31) is read before the calendar is moved.
        int actualMaximum = calendar.getActualMaximum(5);
        // The period runs from 00:00:00.000 on day 1 to 23:59:59.999 on the last day. Field 14 is
        // MILLISECOND.
        calendar.set(year, month, 1, 0, 0, 0);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        calendar.set(year, month, actualMaximum, 23, 59, 59);
        calendar.set(14, 999);
        // %tB gives the full month name in the default locale.
        return new CalendarDialogBase.PeriodLabel(String.format("%tB", calendar), timeInMillis, calendar.getTimeInMillis());
    }

    @Override
    public final PeriodCell createView(Context context, boolean center) {
        return super.createView(context, center);
    }
}
