package app.loader;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Stores the picked calendar and, for the key "time", shows the time in the locale's format.
 */
final class TimePickerListener implements CalendarDialogBase.DatePickerCallback {
    private DatePickerField holder;

    TimePickerListener(DatePickerField holder) {
        this.holder = holder;
    }

    @Override
    public final void onDateSet(Calendar calendar) {
        holder.calendar = calendar;
        if ("time".equals(holder.key)) {
            holder.selectedDate = holder.calendar.getTime();
            holder.timeText = DateFormat.getTimeFormat(holder.context).format(holder.selectedDate);
            holder.textView.setText(holder.timeText);
        }
    }
}
