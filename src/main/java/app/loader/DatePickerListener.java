package app.loader;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Stores the picked calendar and refreshes the text for the keys "date" and "datetime". Other keys
 * update only the calendar.
 */
public final class DatePickerListener implements CalendarDialogBase.DatePickerCallback {
	private DatePickerField holder;

	DatePickerListener(DatePickerField holder) {
		this.holder = holder;
	}

	@Override
	public final void onDateSet(Calendar calendar) {
		holder.calendar = calendar;
		if ("date".equals(holder.key)) {
			holder.selectedDate = holder.calendar.getTime();
			holder.dateText = DateFormat.getDateFormat(holder.context).format(holder.selectedDate);
			holder.textView.setText(holder.dateText);
		}

		// Shows the locale's date and time formats joined by a space.
		if ("datetime".equals(holder.key)) {
			holder.selectedDate = holder.calendar.getTime();
			holder.dateDisplay = DateFormat.getDateFormat(holder.context).format(holder.selectedDate);
			holder.timeDisplay = DateFormat.getTimeFormat(holder.context).format(holder.selectedDate);
			holder.textView.setText(holder.dateDisplay + " " + holder.timeDisplay);
		}
	}
}
