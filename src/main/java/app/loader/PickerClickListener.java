/*
 * Opens a new dialog on every click, chosen by type. The dialog gets the owner's calendar and
 * listener.
 */
package app.loader;

import android.content.Context;
import android.view.View;

final class PickerClickListener implements View.OnClickListener {
    private Context context;
    private String type;
    private DatePickerField owner;

    PickerClickListener(DatePickerField datePickerField, String type, Context context) {
        owner = datePickerField;
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The three checks are independent. Any other type, including null, opens nothing.
        if ("date".equals(type)) {
            new DatePickerDialog(context, owner.dateSetListener, owner.calendar).show();
        }
        if ("time".equals(type)) {
            new TimeSliderDialog(context, owner.timeSetListener, owner.calendar).show();
        }
        if ("datetime".equals(type)) {
            // The combined dialog reports through dateSetListener, not timeSetListener.
            new DateTimeDialog(context, owner.dateSetListener, owner.calendar).show();
        }
    }
}
