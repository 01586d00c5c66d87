/*
 * A form field built as a one-row table that shows the current choice in a clickable text view
 * next to a down-arrow image, and tapping either one goes to a shared DropdownClickListener. The
 * choice list lives in a PickListDialog that the constructor does not build itself; it hands a
 * DialogCreateTask to a static method of a reflectively loaded class, so selection can still be
 * null after construction. The selected SpinnerItem, found through selection.selectedIndex and its
 * adapter, supplies value for getValue and data for getSerializableValue, with -1 meaning nothing
 * is chosen.
 */
package app.loader;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.Serializable;

public final class ListSpinnerField extends TableLayout implements FormField {

    private String boundProperty;

    private String fieldId;

    private boolean mandatory;

    String title;

    SpinnerItem item;

    TextView valueView;

    PickListDialog selection;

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
        // Index -1 maps to null; otherwise the adapter item at that index is cast to SpinnerItem,
        // so selectedIndex 2 returns the data of the third item. This requires selection to be
        // set.
        SpinnerItem value = selection.selectedIndex == -1 ? null : (SpinnerItem) selection.adapter.getItem(selection.selectedIndex);
        return value == null ? null : value.data;
    }

    @Override
    public final String getValue() {
        SpinnerItem value = selection.selectedIndex == -1 ? null : (SpinnerItem) selection.adapter.getItem(selection.selectedIndex);
        return value == null ? null : value.value;
    }

    @Override
    public final void setValue(String value) throws Throwable {
        // The task goes to the same reflective Runnable-taking method that received the
        // DialogCreateTask in the constructor.
        if (selection == null) {
            // The selection dialog is not created yet, so selecting the value is queued
            SelectItemRunnable task = new SelectItemRunnable(ListSpinnerField.this, value);
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, task);
            } catch (Throwable ex) {
                throw ex.getCause();
            }
        } else {
            selection.selectByValue(value);
            // The label is refreshed from the chosen item's toString, or emptied when the index is
            // -1 after selectByValue.
            SpinnerItem v = selection.selectedIndex == -1 ? null : (SpinnerItem) selection.adapter.getItem(selection.selectedIndex);
            valueView.setText(v == null ? "" : v.toString());
        }
    }

    @Override
    public final boolean isMandatory() {
        return mandatory;
    }

    @Override
    public final void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    @Override
    public final void clear() {
        // Only the label and the index are reset; the dialog keeps its items.
        valueView.setText("");
        // Resetting the index to -1 makes getValue and getSerializableValue return null.
        selection.selectedIndex = -1;
    }

    @Override
    public final boolean isValid() {
        // Because this always returns true and setValid ignores its argument,
        // ValidatingClickListener only checks this field for being empty when it is mandatory.
        return true;
    }

    public final void setValid(boolean valid) {
    }

    public ListSpinnerField(Context ctx) {
        super(ctx);
    }

    public ListSpinnerField(Context ctx, final SpinnerItem[] options) throws Throwable {
        super(ctx);

        // Column 0 holds the value text, so stretching it pushes the arrow to the right edge of
        // the row.
        setColumnStretchable(0, true);

        final TableRow row = new FieldRow(this, ctx);

        valueView = new TextView(ctx);
        valueView.setClickable(true);
        try {
            // valueView is passed, with the context, a null ToggleField and the argument 2, to a
            // static method of a reflectively loaded class.
            ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(null, ctx, valueView, null, 2);
        } catch (Throwable ex) {
            throw ex.getCause();
        }
        // These settings come after the reflective call, so they take precedence over any
        // single-line or left-padding setting it applied.
        valueView.setSingleLine(false);
        valueView.setPadding(0, valueView.getPaddingTop(), valueView.getPaddingRight(), valueView.getPaddingBottom());
        // FILL_PARENT height with CENTER_VERTICAL keeps the text centred within the row's height.
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        row.addView(valueView, params);

        ImageView arrow = new ImageView(ctx);
        arrow.setImageDrawable(ctx.getResources().getDrawable(android.R.drawable.arrow_down_float));
        arrow.setClickable(true);
        // Left padding is read from a static int field of a reflectively loaded class; right
        // padding is zero.
        arrow.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), arrow.getPaddingTop(), 0, arrow.getPaddingBottom());

        TableRow.LayoutParams arrowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT
                , TableRow.LayoutParams.FILL_PARENT);
        arrowParams.gravity = Gravity.CENTER;

        row.addView(arrow, arrowParams);
        // Until this task has run, selection stays null, which is the case setValue checks for.
        DialogCreateTask createTask = new DialogCreateTask(ListSpinnerField.this, ctx, options);
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, createTask);
        } catch (Throwable ex) {
            throw ex.getCause();
        }
        // A single listener instance serves both the text and the arrow, so tapping either one
        // behaves the same.
        DropdownClickListener listener = new DropdownClickListener(ListSpinnerField.this);
        this.addView(row);
        valueView.setOnClickListener(listener);
        arrow.setOnClickListener(listener);
    }

}
