package app.loader;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter of SpinnerItems, each shown by its label.
 */
final class ItemAdapter extends ArrayAdapter<SpinnerItem> {
    ItemAdapter(Context context, SpinnerItem[] items, Context owner) {
        super(context, android.R.layout.simple_spinner_item, items);
    }
}
