/*
 * Time-slot factory for one-minute periods. It shifts a base instant by a number of minutes and
 * returns the minute as text, along with the first and last millisecond of that minute.
 */
package app.loader;

import java.util.Calendar;

final class MinuteRangeCalculator extends CalendarDialogBase.BaseTimeSlotFactory {
    public MinuteRangeCalculator(CalendarDialogBase dialog) {
        super(dialog);
    }

    @Override
    public final CalendarDialogBase.PeriodLabel labelForOffset(long baseMillis, int minutesToAdd) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(baseMillis);
        // Calendar.add carries into hours and days, so 10:58 plus 5 minutes gives 11:03.
        cal.add(Calendar.MINUTE, minutesToAdd);
        return labelForCalendar(cal);
    }

    @Override
    protected final CalendarDialogBase.PeriodLabel labelForCalendar(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Truncates to the minute. For example, 09:41:27.300 gives a start of 09:41:00.000 and an
        // end of 09:41:59.999.
        cal.set(year, month, day, hour, minute, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        cal.set(year, month, day, hour, minute, 59);
        cal.set(Calendar.MILLISECOND, 999);
        long end = cal.getTimeInMillis();
        // Only the minute, 0 to 59, is used as the label, without zero padding, so different hours
        // share labels.
        String text = String.valueOf(minute);
        return new CalendarDialogBase.PeriodLabel(text, start, end);
    }
}
