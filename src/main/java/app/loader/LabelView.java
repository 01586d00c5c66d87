/*
 * A read-only text label that can sit among form fields: it always reports valid and not
 * mandatory, and it ignores title, binding and clear. Its shown text is the field value. It
 * remembers the last plain or spanned text set through its own setText overloads and re-applies it
 * when attached to a window.
 */
package app.loader;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import java.io.Serializable;

public final class LabelView extends TextView implements FormField {

	private String valueBind;

	private SpannableString spannedValue;

	private String name;

	public LabelView(Context context) {
		super(context);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * Validity cannot change; isValid keeps returning true.
	 */
	public void setValid(boolean valid) {
	}

	@Override
	public boolean isMandatory() {
		return false;
	}

	@Override
	public void setMandatory(boolean mandatory) {
	}

	@Override
	public String getValue() {
		return getText().toString();
	}
	
	@Override
	public Serializable getSerializableValue() {
		return getText().toString();
	}

	@Override
	public void setValue(String value) {
		setText(value);
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void setTitle(String title) {
		// ignore
	}

	@Override
	public String getBoundProperty() {
		return null;
	}

	@Override
	public void setBoundProperty(String bindName) {
		// ignore
	}

	@Override
	public String getFieldId() {
		return name;
	}

	@Override
	public void setFieldId(String fieldId) {
		this.name = fieldId;
	}

	@Override
	public void clear() {
	}

	/**
	 * Records the plain text so onAttachedToWindow can restore it.
	 */
	public void setText(String text) {
		super.setText(text);
		this.valueBind = text;
	}

	public void setText(SpannableString text) {
		super.setText(text);
		this.spannedValue = text;
	}

	@Override
	protected void onAttachedToWindow() {
		// re-applies the last text, plain text taking precedence over spanned text
		try {
			// A stored plain text wins even if spanned text was set after it, because valueBind is
			// never cleared. Any exception while re-applying is swallowed, and attachment still
			// proceeds.
			if (valueBind != null)
				setText(valueBind);
			else
				setText(spannedValue, BufferType.SPANNABLE);
		} catch (Exception rex) {
			// ignored
		}
		super.onAttachedToWindow();
	}

}
