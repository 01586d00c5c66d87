/*
 * Builds a one-row table form field that shows a date, a time or both, with tappable text and a
 * down-arrow icon that share one PickerClickListener. The constructor captures the calendar's
 * current time and formats it with the device's date and time formats. It then picks what to show
 * by comparing layoutStyle, kept as key, against decoded constants. setValue and clear repeat that
 * same three-way choice. getSerializableValue formats the picked date, or the construction date
 * when none was picked, with a decoded pattern. Both listener fields hold a reference to this
 * field, so picker callbacks can reach it.
 */
package app.loader;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DatePickerField extends TableLayout implements FormField {
	TextView textView;
	String dateText;
	String dateDisplay;
	String timeDisplay;
	String timeText;
	Date selectedDate;
	private Date date;
	private String dateFormatted, timeFormatted;
	private String title;
	private String fieldId;
	private boolean mandatory;
	private String boundProperty;
	String key;
	/**
	 * These field initializers run before the constructor body, so both listeners get this field
	 * before any view exists.
	 */
	DatePickerListener dateSetListener = new DatePickerListener(this);
	TimePickerListener timeSetListener = new TimePickerListener(this);
	Calendar calendar;
	
	Context context;

	/**
	 * Read only by decode; each decoded string comes from a running sum over a slice of this
	 * table.
	 */
	private static final byte[] encodedBytes = {116, -32, -126, -29, 
		-2, 13, 1, 9, 9, 9, -67, 41, 
		9, -23, 64, 9, -59, 49, 9, 
		-5, 60, 9, -42, 66, 9, 6, 
		28, -6, 6, 28, -6, 24, -2, 13, 1};

	/**
	 * 
	 * 
	 * @param context
	 *            Context of the app
	 */
	public DatePickerField(Context context, Calendar calendar,
			String layoutStyle) throws Throwable {
		super(context);
		
		// key keeps the style so setValue and clear can redo the same display choice later.
		this.key = layoutStyle;
		this.context = context;
		this.calendar = calendar;

		// date is fixed here; getSerializableValue and clear fall back to it when nothing has been
		// picked.
		this.date = this.calendar.getTime();
		this.dateFormatted = DateFormat.getDateFormat(context).format(
				this.date);
		this.timeFormatted = DateFormat.getTimeFormat(context).format(
				this.date);

		this.setColumnStretchable(0, true);
		TableRow row = new FieldRow(this, context);

		textView = new TextView(context);
		textView.setClickable(true);
		// Each of the three checks compares layoutStyle with a different decoded constant; a style
		// matching none leaves the text empty.
		if (decode(21, encodedBytes[6], encodedBytes[6]|14).equals(layoutStyle)) {
			textView.setText(dateFormatted);
		}

		if (decode(-encodedBytes[19], -encodedBytes[19] + 3,
				(-encodedBytes[19] + 3)|7).equals(layoutStyle)) {
			textView.setText(timeFormatted);
		}

		if (decode(21, encodedBytes[6] - 1,
				encodedBytes[6] - 1|11).equals(layoutStyle)) {
			// Date and time are joined by a decoded separator.
			textView.setText(dateFormatted + decode(89,
					encodedBytes[6], 18) + timeFormatted);
		}

		
		try {
			// Static method reached by reflection, given the context, the text view, null and 5. A
			// failure is rethrown as its cause, so an exception raised inside the invoked method
			// surfaces unwrapped.
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca",
					Context.class, TextView.class,
					ToggleField.class, int.class)
					.invoke(null, context, textView, null, 5);
		} catch (Throwable e) {
			throw e.getCause();
		}

		// Multi-line text with no left padding, keeping the other three paddings.
		textView.setSingleLine(false);
		textView.setPadding(0, textView.getPaddingTop(), textView
				.getPaddingRight(), textView.getPaddingBottom());
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		row.addView(textView, params);

		// add button
		ImageView dateImage = new ImageView(context);
		dateImage.setImageDrawable(context.getResources().getDrawable(
				android.R.drawable.arrow_down_float));
		dateImage.setClickable(true);
		// Left and right padding both come from the same static int field, read by reflection.
		dateImage.setPadding(
				ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb")
						.getInt(null), dateImage.getPaddingTop(),
				ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb")
						.getInt(null), dateImage.getPaddingBottom());

		params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		row.addView(dateImage, params);
		

		// One listener serves both the text and the arrow, so tapping either one behaves the same.
		PickerClickListener picker = new PickerClickListener(this,
				layoutStyle, context);
		
		this.addView(row);
		
		
        textView.setOnClickListener(picker);
		dateImage.setOnClickListener(picker);
        
		this.setPadding(0, 0, 0, 0);
	}

	@Override
	public final String getBoundProperty() {
		return boundProperty;
	}

	@Override
	public final void setBoundProperty(String boundProperty) {
		this.boundProperty = boundProperty;
	}

	@Override
	public final String getFieldId() {
		return fieldId;
	}

	@Override
	public final void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final void setTitle(String title) {
		this.title = title;
	}

	@Override
	public final Serializable getSerializableValue() {
		SimpleDateFormat format = new SimpleDateFormat(
				decode(encodedBytes[6] - 1,
						encodedBytes[6] - 1|7, encodedBytes[6] - 1));

		if (this.selectedDate == null)
			return format.format(this.date);
		
		return format.format(this.selectedDate);
	}

	@Override
	public final String getValue() {
		// Returns the shown text, which follows the device's formats, unlike getSerializableValue.
		return this.textView.getText().toString();
	}

	@Override
	public final void setValue(String value) {
		// The value argument is not read. The shown text comes from dateText, timeText, or
		// dateDisplay and timeDisplay, none of which are assigned within this class.
		if (decode(21, encodedBytes[6], encodedBytes[6]|14).equals(key)) {
			this.textView.setText(this.dateText);
		}

		if (decode(-encodedBytes[19], -encodedBytes[19] + 3,
				(-encodedBytes[19] + 3)|7).equals(key)) {
			this.textView.setText(this.timeText);
		}

		if (decode(21, encodedBytes[6] - 1,
				encodedBytes[6] - 1|11).equals(key)) {
			this.textView.setText(dateDisplay + decode(89,
					encodedBytes[6], 18) + timeDisplay);
		}
	}

	/**
	 * @return the mandatory
	 */
	@Override
	public final boolean isMandatory() {
		return this.mandatory;
	}

	/**
	 * @param mandatory
	 *            the mandatory to set
	 */
	@Override
	public final void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	/*
	 * Reset value of current field
	 */
	@Override
	public final void clear() {
		// Clearing selectedDate makes getSerializableValue fall back to the construction-time date.
		this.selectedDate = null;

		if (decode(21, encodedBytes[6], encodedBytes[6]|14).equals(key)) {
			this.textView.setText(this.dateFormatted);
		}

		if (decode(-encodedBytes[19], -encodedBytes[19] + 3,
				(-encodedBytes[19] + 3)|7).equals(key)) {
			this.textView.setText(this.timeFormatted);
		}

		if (decode(21, encodedBytes[6] - 1,
				encodedBytes[6] - 1|11).equals(key)) {
			this.textView.setText(dateFormatted + decode(89,
					encodedBytes[6], 18) + timeFormatted);
		}
	}

	/**
	 * @return always true
	 */
	@Override
	public final boolean isValid() {
		return true;
	}

	public final void setValid(boolean valid) {
	}

	/**
	 * Builds the string one char per byte. The first byte is 121 minus size; each next adds the
	 * table entry after index, which starts at 27 - startIndex * 3, then subtracts 9. The length
	 * is 19 minus seed. The (bytes, 0) constructor sets each char's high byte to zero, and
	 * interning the result lets == match as well as equals.
	 */
	private static String decode(int size, int startIndex, int seed) {
		int seed0 = 121 - size;
		byte[] encoded = encodedBytes;int index = 27 - startIndex * 3;
		int length = 19 - seed;
		int i = 0;
		
		byte[] valueBytes = new byte[length];
		while (true) {
			valueBytes[i++] = (byte) seed0;
			if (i == length)
				break;
			
			seed0 = seed0 + encoded[++index] - 9;
		}

		return new String(valueBytes, 0).intern();
	}
}
