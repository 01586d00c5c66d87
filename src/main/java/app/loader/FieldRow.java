package app.loader;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

/**
 * The one row of a DatePickerField or ListSpinnerField: the value text and its arrow.
 */
final class FieldRow extends TableRow {
    FieldRow(View owner, Context context) {
        super(context);
    }
}
