/*
 * Builds a form row out of a CheckBox and a label, and reports the row's answer through the
 * FormField methods. The label's text is split into two spans. The constructor resolves each JSON
 * value through a reflective lookup against the strings object, localizes the two display texts
 * and lays out both views. It then snapshots the check state and a static visited flag.
 * onBeforeAction raises that flag, and getSerializableValue combines it with the mandatory and
 * requiredWhenChecked settings.
 */
package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import org.json.custom.JSONObject;

public final class AgreementCheckBox extends RelativeLayout implements FormField {

	// Encoded string table read by decodeText.
	private static final byte[] TEXT_TABLE = {59, 126, -103, 119, 0, 3, 37, -36, -17, 13, 21, -29, -23, 9, -16, 7, 0, -22, 2,
			-6, -10, 10, 1, -6, 13, -29, 8, -1, -6, 13, -11, -1, -4, 31, -22, 1, -6, -4, -17, 13, 21, -29, -23};
	private String title;
	boolean initialChecked = false;
	boolean linkVisited;
	CheckBox checkBox;
	private TextView label;
	private String fieldId;
	private String boundProperty;
	/**
	 * Set from the JSON at construction, and can be replaced later through setMandatory;
	 * getSerializableValue and isMandatory read it.
	 */
	private boolean mandatory;
	/**
	 * Matters only while mandatory is true and the box is checked: in that case
	 * getSerializableValue also requires linkVisited.
	 */
	private boolean requiredWhenChecked;

	public AgreementCheckBox(Context context) {
		super(context);
	}

	public AgreementCheckBox(Context context, JSONObject source, JSONObject strings) throws Throwable {
		super(context);
		onSaveInstanceState();
		
		// Each raw JSON value is passed, together with the strings object, to the same reflective
		// lookup, and its result replaces the raw value. The result must be a String or the cast
		// fails. A missing key sends an empty string to the lookup. An exception thrown inside the
		// invoked method surfaces as its cause.
		String id = source.optString(decodeText(TEXT_TABLE[13], TEXT_TABLE[26], TEXT_TABLE[26]), "");
		Object resolvedId;
		try {
			resolvedId = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, strings, id);
		} catch (Throwable e) {
			throw e.getCause();
		}
		id = (String) resolvedId;

		String requiredWhenCheckedId = source.optString(decodeText(26, TEXT_TABLE[15], TEXT_TABLE[26]), "");
		Object resolvedRequired;
		try {
			resolvedRequired = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, strings, requiredWhenCheckedId);
		} catch (Throwable e) {
			throw e.getCause();
		}
		requiredWhenCheckedId = (String) resolvedRequired;

		// The trimmed value is compared with one fixed decoded constant, the same one setValue
		// uses. Any other value, including an empty one, sets the flag to false.
		if(id.trim().equals(decodeText(-TEXT_TABLE[12], TEXT_TABLE[5], TEXT_TABLE[22]))) {
			mandatory = true;
		} else {
			mandatory = false;
		}
		
		if(requiredWhenCheckedId.trim().equals(decodeText(-TEXT_TABLE[12], TEXT_TABLE[5], TEXT_TABLE[22]))) {
			requiredWhenChecked = true;
		} else {
			requiredWhenChecked = false;
		}

		String messageKey = source.optString(decodeText(TEXT_TABLE[4], TEXT_TABLE[13], TEXT_TABLE[4]), "");
		Object resolvedMessage;
		try {
			resolvedMessage = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, strings, messageKey);
		} catch (Throwable e) {
			throw e.getCause();
		}

		// Only the message and link texts go through LocalizedStrings; the two flag values above
		// are compared without localizing.
		String message = LocalizedStrings.localize((String) resolvedMessage);

		String linkText = source.optString(decodeText(33, -TEXT_TABLE[19], -TEXT_TABLE[8]), "");
		Object resolvedLink;
		try {
			resolvedLink = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, strings, linkText);
		} catch (Throwable e) {
			throw e.getCause();
		}

        linkText = LocalizedStrings.localize((String) resolvedLink);

		// The middle part is one character long: TEXT_TABLE[4] is 0, so decodeText builds a length
		// of 0 + 1. This is why both spans split at linkText.length() + 1. For example, a 5-char
		// linkText and a 10-char message give a 16-char label, with listener on 0–6 and linkSpan
		// on 6–16.
		String labelText = linkText + decodeText(TEXT_TABLE[13], TEXT_TABLE[4], TEXT_TABLE[4] | 0x55) + message;

		SpannableString spannableString = new SpannableString(labelText);
		
		ActionClickSpan linkSpan = new ActionClickSpan(this, source, strings);
		CheckedActionListener listener = new CheckedActionListener(this);
		
		spannableString.setSpan(linkSpan, linkText.length() + 1, spannableString.length(), 0);
		spannableString.setSpan(listener, 0, linkText.length() + 1, 0);

		try {
			// The finished spannable and both texts are passed to a reflective helper before the
			// label shows them; its return value is ignored.
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, SpannableString.class, String.class, String.class).invoke(null, context, spannableString, linkText, message);
		} catch (Throwable e) {
			throw e.getCause();
		}

		checkBox = new CheckBox(context);
		checkBox.setPadding(0, 0, 0, 0);
		checkBox.setIncludeFontPadding(false);
		// The fixed ids let the label's RIGHT_OF rule below find the checkbox, so the id has to be
		// set before that rule reads getId().
		checkBox.setId(11);
		
		label = new TextView(context);
		label.setId(12);
		Drawable background;
		try {
			background = (Drawable) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02cf").invoke(null);
		} catch (Throwable e) {
			throw e.getCause();
		}
		label.setBackgroundDrawable(background);
		label.setClickable(true);
		// LinkMovementMethod lets the label's text spans receive taps.
		label.setMovementMethod(LinkMovementMethod.getInstance());
		// The left padding is half of an int read from a static field of the helper class that
		// supplies the background.
		label.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) / 2, 0, 0, 0);
		label.setIncludeFontPadding(false);
		label.setText(spannableString);
		// The label takes its drawable state from this layout.
		label.setDuplicateParentStateEnabled(true);
		
        this.setPadding(0, 0, 0, 0);
        
		RelativeLayout.LayoutParams cbCS = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cbCS.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		cbCS.addRule(RelativeLayout.CENTER_VERTICAL);
	    cbCS.setMargins(0, 0, 0, 0);
		checkBox.setLayoutParams(cbCS);

		RelativeLayout.LayoutParams tvCS = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvCS.addRule(RelativeLayout.RIGHT_OF, checkBox.getId());
		tvCS.addRule(RelativeLayout.CENTER_VERTICAL);
		label.setLayoutParams(tvCS);

		this.addView(checkBox);
		this.addView(label);

		// Only taps on the box itself reach CheckBoxListener; taps on the label text go through
		// the label's movement method.
		checkBox.setOnClickListener(new CheckBoxListener(this));

		// Captured before any setValue. getValue reports this initial value, not the current check
		// state.
		initialChecked = checkBox.isChecked();
		// This flag is read once, at construction. getSerializableValue uses this snapshot.
		linkVisited = ReflectionLoader.loadClass("o.\u1484").getField("\u1fbe").getBoolean(null);
	}
		
	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	@Override
	public void setBoundProperty(String boundProperty) {
		this.boundProperty = boundProperty;
	}

	@Override
	public String getFieldId() {
		return fieldId;
	}

	@Override
	public void setFieldId(String id) {
		fieldId = id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public Serializable getSerializableValue() throws Exception {
		// An unchecked mandatory checkbox yields an empty value.
		if(mandatory){
			// The only path that throws is mandatory, checked, requiredWhenChecked true and
			// linkVisited false; the message is localized from a decoded key. A field that is not
			// mandatory returns true even while unchecked.
			if(checkBox.isChecked()){
				if(requiredWhenChecked){
					if(linkVisited == true){
						return true;
					}
					throw new Exception(LocalizedStrings.localize(decodeText(-TEXT_TABLE[8], -TEXT_TABLE[19], TEXT_TABLE[5])));
				}
				else{
					return true;
				}
			}
			else{
				return "";
			}
		}
		else{
			return true;
		}
	}

	@Override
	public String getValue() {
		return initialChecked + "";
	}

	@Override
	public void setValue(String newValue) {
		// A null newValue throws NullPointerException at trim. Any value other than the decoded
		// constant unchecks the box.
		if(newValue.trim().equals(decodeText(-TEXT_TABLE[12], TEXT_TABLE[5], TEXT_TABLE[22]))) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
	}

	@Override
	public boolean isMandatory() {
		return mandatory;
	}

	@Override
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	@Override
    public void clear() {
		// Only the check state is reset; linkVisited keeps its value.
		checkBox.setChecked(false);
    }

	/**
	 * The agreement's link is about to open: it counts as visited, also for this field when the
	 * page is built again.
	 */
	void onBeforeAction() throws Exception {
		linkVisited = true;
		ReflectionLoader.loadClass("o.\u1484").getField("\u1fbe").setBoolean(null, true);
	}

	/**
	 * Always true. The checks happen in getSerializableValue.
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * Has no effect: isValid returns true whatever is passed here.
	 */
	public void setValid(boolean valid) {
	}

	class LinkSpan extends ClickableSpan {

		@Override
		public void onClick(View textView) {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Text under this span is drawn without an underline, and a click on it does nothing.
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Builds b + 1 bytes. The first is 117 - c, and each next one is the previous minus
	 * TEXT_TABLE[pos] minus 3, with pos starting at a + 4. new String(bytes, 0) turns each byte's
	 * low 8 bits into a char, and the result is interned. Arguments that make pos pass the table's
	 * end throw ArrayIndexOutOfBoundsException.
	 */
	private static String decodeText(int a, int b, int c) {
		int length = b + 1;
		int base = 117 - c;
		byte[] keys = TEXT_TABLE;
		int counter = 0;
		int pos = a + 4;
		byte[] value = new byte[length];
		for (;;) {
			value[counter] = (byte) base;
			if (counter == length - 1) {
				return new String(value, 0).intern();
			}
			counter++;
			base = base - keys[pos] - 3;
			pos++;
		}
	}
}
