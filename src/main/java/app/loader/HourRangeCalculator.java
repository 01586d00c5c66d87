/*
 * Time-slot factory for one-hour periods. It shifts a base instant by a number of hours and
 * returns the hour of day as text, along with the first and last millisecond of that hour.
 */
package app.loader;

import java.util.Calendar;

final class HourRangeCalculator extends CalendarDialogBase.BaseTimeSlotFactory {
    public HourRangeCalculator(CalendarDialogBase dialog) {
        super(dialog);
    }

    @Override
    public final CalendarDialogBase.PeriodLabel labelForOffset(long baseMillis, int hoursToAdd) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(baseMillis);
        // Calendar.add carries into days, months and years, so 23:30 plus 2 hours gives 01:30 on
        // the next day.
        cal.add(Calendar.HOUR_OF_DAY, hoursToAdd);
        return labelForCalendar(cal);
    }

    @Override
    protected final CalendarDialogBase.PeriodLabel labelForCalendar(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Truncates to the hour. For example, 14:37:12.500 gives a start of 14:00:00.000 and an
        // end of 14:59:59.999.
        cal.set(year, month, day, hour, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        cal.set(year, month, day, hour, 59, 59);
        cal.set(Calendar.MILLISECOND, 999);
        long end = cal.getTimeInMillis();
        // The label is the 24-hour value 0 to 23, without zero padding.
        String text = String.valueOf(hour);
        return new CalendarDialogBase.PeriodLabel(text, start, end);
    }
}
