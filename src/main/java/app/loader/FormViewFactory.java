/*
 * Builds Android form widgets from JSON component descriptions and fills them from a shared
 * form-data JSONObject. Each create method makes or obtains a view, applies length limits, padding
 * and styling, and then calls applyCommonAttributes to set the id, the mandatory flag and the
 * initial value. Several steps call static methods that are looked up reflectively through
 * ReflectionLoader; each unwraps the invocation exception so the callee's own Throwable reaches
 * the caller. JSON keys and default strings come from decodeString. createLabel also stores its
 * Context in the static appContext field.
 */
package app.loader;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

public final class FormViewFactory {
	/**
	 * Shared, mutable state: only createLabel assigns it, so it holds the Context of the most
	 * recently built label, or null until one is built.
	 */
	public static Context appContext;

	/**
	 * Returns null when the component lacks the key; otherwise the raw string is resolved against
	 * formData reflectively and then passed through LocalizedStrings.localize.
	 */
	static String resolveText(JSONObject component, JSONObject formData) throws Throwable {
		String text = component.optString(decodeString(10, 64, 14), null);
		if (text != null) {
			Object resolved;
			try {
				resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, formData, text);
			} catch (Throwable e) {
				// Method.invoke wraps exceptions thrown by the target in an
				// InvocationTargetException, so rethrowing getCause() passes on the callee's
				// original exception instead of the reflection wrapper.
				throw e.getCause();
			}
			text = LocalizedStrings.localize((String) resolved);
		}
		return text;
	}

	/**
	 * Shared final step of every create method: it sets the field id, sets the mandatory flag and
	 * sets the initial value, overwriting any value set earlier on the view.
	 */
	private static void applyCommonAttributes(FormField field, JSONObject component, JSONObject formData) throws Throwable {
		// getString throws when the id key is absent, so every component must carry an id.
		field.setFieldId(component.getString(decodeString(7, 61, 16)));
		// An absent key yields "" rather than null, so the reflective resolver always receives a
		// non-null string.
		String property = component.optString(decodeString(5, 82, 9),"");
		Object mandatory;
		try {
			mandatory = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, formData, property);
		} catch (Throwable e) {
			throw e.getCause();
		}
		// The flag becomes true only when the resolved string, after trimming, equals one fixed
		// decoded constant; any other value, including an empty one, gives false.
		if (((String) mandatory).trim().equals(decodeString(10, 67, 2))) {
			field.setMandatory(true);
		} else {
			field.setMandatory(false);
		}
		// A bound property takes precedence: when both keys are present, the fixed-value key below
		// is ignored.
		if (component.has(decodeString(1, 120, 20))) {
			field.setBoundProperty(component.getString(decodeString(1, 120, 20)));
			applyDefaultValue(field, formData);
		} else if (component.has(decodeString(9, 105, 0))) {
			String rawValue = component.getString(decodeString(9, 105, 0));
			Object value;
			try {
				value = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, formData, rawValue);
			} catch (Throwable e) {
				throw e.getCause();
			}
			field.setValue((String) value);
		}
	}

	/**
	 * Reads the bound property's current value from formData; a null result leaves the field's
	 * value unchanged, a JSONObject result contributes one string member, and any other result is
	 * stored via toString().
	 */
	private static void applyDefaultValue(FormField field, JSONObject formData) throws Throwable {
		String boundProperty = field.getBoundProperty();
		Object resolved;
		try {
			resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, formData, boundProperty);
		} catch (Throwable e) {
			throw e.getCause();
		}
		if (resolved != null) {
			if (resolved instanceof JSONObject) {
				field.setValue(((JSONObject) resolved).getString(decodeString(12, 140, 13)));
			} else {
				field.setValue(resolved.toString());
			}
		}
	}

	/**
	 * Text input whose length defaults to 30 characters and which stays single-line unless the
	 * component sets a boolean flag to true.
	 */
	public static EditTextView createEditText(Context context, JSONObject properties, JSONObject data) throws Throwable {
		int fieldLength = properties.optInt(decodeString(5, keyMask & 0x3e0, 9), 30);
		EditTextViewFactory options = new EditTextViewFactory(context, properties, data);
		Object created;
		try {
			created = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", ViewTarget.class).invoke(null, 
					options);
		} catch (Throwable e) {
			throw e.getCause();
		}
		EditTextView editText = (EditTextView) created;

		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(fieldLength) });
		editText.setPadding(0, 0, 0, 0);

		// The same styling call (mode 0) runs here and again after the layout parameters are set.
		try {
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(
					null, context, editText, null, 0);
		} catch (Throwable e) {
			throw e.getCause();
		}

		if (!properties.optBoolean(decodeString(4, 0, 9), false)) {
			editText.setSingleLine();
		}

		applyCommonAttributes(editText, properties, data);

		TableRow.LayoutParams fieldLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		fieldLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		editText.setLayoutParams(fieldLayoutParams);

		try {
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(
					null, context, editText, null, 0);
		} catch (Throwable e) {
			throw e.getCause();
		}

		// Set last, so the input type ends as text with the password variation.
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		return editText;
	}

	/**
	 * Same length default of 30 as the other text inputs, but styled with mode 1 and given a
	 * numeric input type.
	 */
	public static EditTextView createPasswordField(Context context, JSONObject properties, JSONObject data) throws Throwable {
		int fieldLength = properties.optInt(decodeString(5, keyMask & 0x3e0, 9), 30);

		PasswordFieldFactory factory = new PasswordFieldFactory(context, properties, data);
		Object created;
		try {
			created = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", ViewTarget.class).invoke(null, 
					factory);
		} catch (Throwable e) {
			throw e.getCause();
		}
		EditTextView passwordField = (EditTextView) created;

		passwordField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(fieldLength) });
		passwordField.setPadding(0, 0, 0, 0);
		// Accepts signed decimal numbers; overflowing text is ellipsized at its end.
		passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		passwordField.setEllipsize(TextUtils.TruncateAt.END);

		try {
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(
					null, context, passwordField, null, 1);
		} catch (Throwable e) {
			throw e.getCause();
		}

		applyCommonAttributes(passwordField, properties, data);

		TableRow.LayoutParams fieldLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		fieldLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		passwordField.setLayoutParams(fieldLayoutParams);

		return passwordField;
	}

	/**
	 * The switch is created directly instead of through a view factory, and is styled with mode 3
	 * before the common attributes are applied.
	 */
	public static ToggleField createSwitch(Context context, JSONObject properties, JSONObject data) throws Throwable {
		ToggleField switchView = new ToggleField(context);

		try {
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(
					null, context, null, switchView, 3);
		} catch (Throwable e) {
			throw e.getCause();
		}

		applyCommonAttributes(switchView, properties, data);
		switchView.setPadding(0, 0, 0, 0);

		// Both the on and off captions fall back to decoded defaults when their keys are absent,
		// and each is localized before use.
		switchView.setTextOn(LocalizedStrings.localize(properties.optString(decodeString(9, 161, 11),decodeString(6, 74, 3))));
		switchView.setTextOff(LocalizedStrings.localize(properties.optString(decodeString(8, 8 | 0x22, 11),decodeString(5, 30, 3))));

		return switchView;
	}

	/**
	 * Same construction as createEditText but without the second styling call or an input-type
	 * change, so the view keeps whatever type the factory gave it.
	 */
	public static EditTextView createTextField(Context context, JSONObject properties, JSONObject data) throws Throwable {
		int fieldLength = properties.optInt(decodeString(5, keyMask & 0x3e0, 9), 30);
		EditTextViewFactory options = new EditTextViewFactory(context, properties, data);
		Object created;
		try {
			created = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", ViewTarget.class).invoke(null, 
					options);
		} catch (Throwable e) {
			throw e.getCause();
		}
		EditTextView textField = (EditTextView) created;
		textField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(fieldLength) });
		textField.setPadding(0, 0, 0, 0);

		try {
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(
					null, context, textField, null, 0);
		} catch (Throwable e) {
			throw e.getCause();
		}

		if (!properties.optBoolean(decodeString(4, 0, 9), false)) {
			textField.setSingleLine();
		}

		applyCommonAttributes(textField, properties, data);

		TableRow.LayoutParams fieldLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		fieldLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		textField.setLayoutParams(fieldLayoutParams);

		return textField;
	}
	
	/**
	 * Builds a label either from a plain text key or from a nested layout object.
	 */
	public static LabelView createLabel(Context context, JSONObject component, JSONObject formData) throws Throwable {
		appContext = context;

		// This is the same key that applyCommonAttributes later reads as a fixed value, so a
		// labelled component also gets that resolved string as its field value.
		String text = component.optString(decodeString(9, 105, 0), null);
		LabelView labelView = new LabelView(context);

		// The default style is fetched up front because the layout branch uses its size, color and
		// background as fallbacks.
		TextStyle labelStyle;
		try {
			labelStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02c8", Context.class).invoke(null, context);
		} catch (Throwable e) {
			throw e.getCause();
		}

		if (text == null) {
			// getJSONObject throws when neither the text key nor the layout key is present.
			JSONObject layout = component.getJSONObject(decodeString(0, 55, 16));
			String label;
			try {
				label = (String) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class, JSONObject.class).invoke(
						null, layout, formData);
			} catch (Throwable e) {
				throw e.getCause();
			}

			try {
				ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(
						null, context, labelView, null, 4);
			} catch (Throwable e) {
				throw e.getCause();
			}

			if (layout.has(decodeString(10, 85, 16))) {
				// The text size is truncated to int before being passed on; the result is then
				// applied 2 sp smaller, so a style size of 16 yields 14 sp.
				int textSize = (int) labelStyle.textSize;
				int color = labelStyle.color;
				int backgroundColor = labelStyle.backgroundColor;
				try {
					labelStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class)
							.invoke(null, layout, null, textSize, color, backgroundColor);
				} catch (Throwable e) {
					throw e.getCause();
				}

				labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelStyle.textSize - 2);
				labelView.setTextColor(labelStyle.color);
				labelView.setTypeface(labelStyle.typeface);
			}

			if (layout.has(decodeString(1, 22, 2))) {
				String align = layout.getString(decodeString(1, 22, 2));
				// Only three alignment values change the gravity; any other value leaves the
				// gravity that the styling call set.
				if (decodeString(10, 101, 10).equals(align)) {
					labelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				} else if (decodeString(9, 98, 4).equals(align)) {
					labelView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				} else if (decodeString(8, keyMask - 2, keyMask & 0x7f).equals(align)) {
					labelView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				}
			}

			if (layout.has(decodeString(2, 2 | 0x89, 16))) {
				Object formatter;
				try {
					formatter = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, layout);
				} catch (Throwable e) {
					throw e.getCause();
				}
				// When custom tags are present, a spannable built from them replaces the plain
				// label text.
				JSONArray customTags = layout.optJSONArray(decodeString(2, 2 | 0x89, 16));
				// The formatter receives a clone() of formData rather than formData itself.
				JSONObject clonedData = formData.clone();
				String alignment = layout.optString(decodeString(1, 22, 2));

				SpannableString boldLabel;
				try {
					boldLabel = ((SpannableString) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class, JSONArray.class, 
									TextStyle.class, String.class).invoke(formatter, clonedData, customTags, labelStyle, alignment));
				} catch (Throwable e) {
					throw e.getCause();
				}
				labelView.setText(boldLabel);
			} else {
				labelView.setText(label);
			}
		} else {
			// The plain-text path resolves the text against formData, localizes it and applies
			// styling mode 4, without reading any layout object.
			Object label;
			try {
				label = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, formData, text);
			} catch (Throwable e) {
				throw e.getCause();
			}
			labelView.setText(LocalizedStrings.localize((String) label));

			try {
				ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(
						null, context, labelView, null, 4);
			} catch (Throwable e) {
				throw e.getCause();
			}
		}

		TableRow.LayoutParams fieldLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		fieldLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		labelView.setLayoutParams(fieldLayoutParams);
		labelView.setPadding(0, 0, 0, 0);
		applyCommonAttributes(labelView, component, formData);


		return labelView;
	}

	/**
	 * Chooses the option list from one of three sources, checked in order: a computed list, an
	 * inline array, or a template looked up by id through the Context.
	 */
	public static FormField createSpinner(Context context, JSONObject component, JSONObject formData) throws Throwable {
		JSONObject options = component.optJSONObject(decodeString(3, 10, 6));

		JSONArray children;

		if (options.has(decodeString(4, 4 | 0x99, 18))) {
			try {
				children = ((JSONArray) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cf", JSONObject.class, JSONObject.class)
						.invoke(null, options, formData));
			} catch (Throwable e) {
				throw e.getCause();
			}
		} else if (options.has(decodeString(6, 37, 18))) {
			children = options.optJSONArray(decodeString(6, 37, 18));
		} else {
			// Fallback path: getString throws when the template-id key is also missing.
			String templateId = options.getString(decodeString(4, 4 | 0x5a, 18));
			JSONObject lookup;
			try {
				lookup = ((JSONObject) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", Context.class, String.class)
						.invoke(null, context, templateId));
			} catch (Throwable e) {
				throw e.getCause();
			}
			children = lookup.getJSONArray(decodeString(10, keyMask + 1, 18));
		}

		// Each item takes two string members of its JSON entry plus the entry itself; a missing
		// member throws.
		SpinnerItem[] items = new SpinnerItem[children.length()];
		for (int i = 0; i < children.length(); i++) {
			JSONObject json = children.getJSONObject(i);
			items[i] = new SpinnerItem(json.getString(decodeString(12, 12 | 0x80, 13)),
					json.getString(decodeString(10, 108, 8)), json);
		}

		FormField spinnerField;
		// Up to nine options use a standard Spinner with a dropdown adapter; ten or more use
		// ListSpinnerField, so 9 items give a SpinnerField and 10 give a ListSpinnerField.
		if (children.length() < 10) {
			spinnerField = new SpinnerField(context);
			ItemAdapter adapter = new ItemAdapter(context, items, context);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			((SpinnerField) spinnerField).setAdapter(adapter);
		} else {
			spinnerField = new ListSpinnerField(context, items);
		}


		((View) spinnerField).setPadding(0, 0, 0, 0);
		applyCommonAttributes(spinnerField, component, formData);

		return spinnerField;
	}

	/**
	 * The picker starts from the current time and date; dateFormat is handed to the view
	 * unchanged.
	 */
	public static DatePickerField createDatePicker(Context context, JSONObject component, JSONObject formData, String dateFormat) throws Throwable {
		Calendar calendar = Calendar.getInstance();
		DatePickerField datePickerField = new DatePickerField(context, calendar, dateFormat);


		applyCommonAttributes(datePickerField, component, formData);

		return datePickerField;
	}

	public static ShortTextView createShortTextField(Context context, JSONObject component, JSONObject formData) throws Throwable {
		// Unlike the other text inputs, the default length limit here is 6 characters.
		int fieldLength = component.optInt(decodeString(5, keyMask & 0x3e0, 9), 6);

		ParamsViewFactory options = new ParamsViewFactory(component, formData, context);
		Object created;
		try {
			created = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", ViewTarget.class).invoke(null, 
					options);
		} catch (Throwable e) {
			throw e.getCause();
		}
		ShortTextView shortTextField = (ShortTextView) created;
		shortTextField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(fieldLength) });
		shortTextField.setPadding(0, 0, 0, 0);

		try {
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(
					null, context, shortTextField, null, 1);
		} catch (Throwable e) {
			throw e.getCause();
		}

		applyCommonAttributes(shortTextField, component, formData);

		TableRow.LayoutParams fieldLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		fieldLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		shortTextField.setLayoutParams(fieldLayoutParams);

		return shortTextField;
	}

	/**
	 * The created view is cast to AgreementCheckBox, so the factory must return that type or a
	 * ClassCastException follows.
	 */
	public static AgreementCheckBox createCustomView(Context context, JSONObject component, JSONObject formData) throws Throwable {
		ContentViewFactory options = new ContentViewFactory(context, component, formData);
		Object created;
		try {
			created = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", ViewTarget.class).invoke(null, 
					options);
		} catch (Throwable e) {
			throw e.getCause();
		}
		AgreementCheckBox decorator = (AgreementCheckBox) created;

		applyCommonAttributes(decorator, component, formData);
		return decorator;
	}

	public static CompoundView createCompoundView(Context context, JSONObject component, JSONObject formData) throws Throwable {
		CompoundViewOptions options = new CompoundViewOptions(context, component, formData);
		Object created;
		try {
			created = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", ViewTarget.class).invoke(null, 
					options);
		} catch (Throwable e) {
			throw e.getCause();
		}
		CompoundView compoundView = (CompoundView) created;

		applyCommonAttributes(compoundView, component, formData);
		return compoundView;
	}

	/**
	 * Refreshes a built field from new data: bound fields re-read their property from
	 * stateUpdates, and unbound fields are cleared.
	 */
	public static void applyFieldState(FormField formElement, JSONObject stateUpdates) throws Throwable {
		if (formElement.getBoundProperty() != null) {
			applyDefaultValue(formElement, stateUpdates);
		} else {
			formElement.clear();
		}
	}
	
	/**
	 * Read only by decodeString, which steps through it from an offset given by its caller.
	 */
	static final byte[] lookupBytes = {101, -119, -8, 40, 2, -24, 38, -35, -1, -23, 15, 10, -32, -10, -1, 11, -6, -1, -23, 15, -6, -13, -10, 11, -17, 1, -13, -7, 1, 8, -23, 29, -37, -9, 9, 3, -18, 8, -27, 40, -29, -13, 3, -17, 8, -17, -10, 3, 6, 16, -38, -1, -5, 7, -17, -6, -9, 9, -16, 4, 17, -15, -13, 12, 3, -5, -18, 5, -2, -5, -16, -1, -23, 15, 16, -38, 7, -21, 5, 3, -13, -3, -10, 8, -17, 6, -1, -23, 1, -7, -11, -8, 10, -15, 13, -9, 21, -35, -2, -7, 12, -5, -9, -10, -7, 0, -11, 4, 23, -31, -13, -7, 1, 8, -23, -4, 11, -3, 10, -15, -15, -13, 12, 2, -24, 38, -27, -4, -1, -23, 15, 17, -33, -14, -5, -8, 10, -15, 13, -9, 21, -27, -4, 11, -23, 0, 47, -47, -1, -2, -11, -3, 4, -13, -10, 3, 2, -12, -5, -1, -14, -5, 44, -37, -5, -12, 5, -12, 7, -7, -1, -9, 5, -18};
	/**
	 * Not final, and several key arguments are computed from it (for example keyMask & 0x3e0 is
	 * 128 and keyMask & 0x7f is 19), so changing it changes which keys are decoded.
	 */
	private static int keyMask=147;

	// Rebuilds an obfuscated string from the lookup table: each character is derived from the previous one.
	private static String decodeString(int hex_mask,int substringLength,int unique_thing){
		// The first argument sets the output length (14 minus it), so it must be below 14 to
		// produce at least one character.
		int length=14-hex_mask;
		byte[] array = lookupBytes;
		// The third argument sets the first character (118 minus it), and the second argument sets
		// the table offset (165 minus it).
		int current=(118- unique_thing);
		int position=(165-substringLength);
		byte[] decoded=new byte[length];
		int lastIndex=length-1;
		int index=0;
		while(true){
			decoded[index]=(byte)current;
			if(index++==lastIndex)
			{
				// This deprecated String constructor maps each byte to a char with a zero high
				// byte, so bytes above 127 are read as unsigned values.
				String decryptedString=new String(decoded, 0);
				// Interning returns one canonical instance for equal keys, because decoding runs
				// again on every call.
				return decryptedString.intern();
			}
			else{
				// Each following byte is the previous one minus the current table byte minus 4, so
				// a string of n characters consumes n - 1 table entries starting at the offset.
				current=current-array[position]-4;
				position=position+1;
			}
		}
	}
}
