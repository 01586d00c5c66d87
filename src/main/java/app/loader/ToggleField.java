/*
 * Wraps a single ToggleButton as a form field whose value is the text "true" or "false". The other
 * FormField properties are plain stored fields, and validity is reported as true regardless of
 * mandatory.
 */
package app.loader;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import java.io.Serializable;

public final class ToggleField extends LinearLayout implements FormField {
    private String boundProperty;
    private String fieldId;
    private boolean mandatory;
    private String title;
    private ToggleButton toggle;

    public final void setValid(boolean flag) {
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    public ToggleField(Context context) {
        super(context);
        this.toggle = new ToggleButton(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; gravity 21 is RIGHT (5)
        // combined with CENTER_VERTICAL (16).
        TableRow.LayoutParams lp = new TableRow.LayoutParams(-1, -2);
        lp.gravity = 21;
        setLayoutParams(lp);
        addView(this.toggle);
    }

    public final void setTextOff(String text) {
        this.toggle.setTextOff(text);
        // The shown label changes only when it belongs to the current state, so setting the off
        // text while checked leaves the on text visible.
        if (!this.toggle.isChecked()) {
            this.toggle.setText(text);
        }
    }

    public final void setTextOn(String text) {
        this.toggle.setTextOn(text);
        if (this.toggle.isChecked()) {
            this.toggle.setText(text);
        }
    }

    public final void setChecked(boolean checked) {
        this.toggle.setChecked(checked);
    }

    @Override
    public final String getBoundProperty() {
        return this.boundProperty;
    }

    @Override
    public final void setBoundProperty(String boundProperty) {
        this.boundProperty = boundProperty;
    }

    @Override
    public final String getFieldId() {
        return this.fieldId;
    }

    @Override
    public final void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final String getValue() {
        // Boolean.toString gives lowercase "true" or "false", the same form setValue accepts.
        return Boolean.valueOf(this.toggle.isChecked()).toString();
    }

    @Override
    public final Serializable getSerializableValue() {
        return Boolean.valueOf(this.toggle.isChecked()).toString();
    }

    @Override
    public final void setValue(String value) {
        // Only the exact lowercase "true" checks the toggle; null, "TRUE" or any other text
        // unchecks it.
        this.toggle.setChecked(Boolean.TRUE.toString().equals(value));
    }

    @Override
    public final boolean isMandatory() {
        return this.mandatory;
    }

    @Override
    public final void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    @Override
    public final void clear() {
        // Clearing means unchecked, which getValue then reports as "false".
        this.toggle.setChecked(false);
    }

    public final boolean isEditable() {
        return true;
    }
}
