/*
 * Searchable single-choice dialog over SpinnerItems. SearchTextWatcher filters the adapter as the
 * user types, and it is attached only while the dialog is in a window. A row click records
 * selectedIndex and dismisses, while Back sets searchCleared so dismiss listeners can tell the two
 * apart. selectByValue lets callers preselect an item by its value.
 */
package app.loader;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.bankmandiri.oobmib.R;

public final class PickListDialog extends Dialog {
    EditText searchBox = null;
    ArrayAdapter<SpinnerItem> adapter = null;
    /**
     * -1 means nothing is selected; readers check for it before calling adapter.getItem.
     */
    int selectedIndex = -1;
    /**
     * True after Back and false after an item click; DropdownDismissListener reads it to ignore
     * Back dismissals.
     */
    boolean searchCleared;
    private SearchTextWatcher searchWatcher = new SearchTextWatcher(this);
    private ListView listView;

    public PickListDialog(Context context, SpinnerItem[] items) {
        super(context);
        setContentView(R.layout.pick_list_dlg);
        this.searchBox = (EditText) findViewById(R.id.search_box);
        this.listView = (ListView) findViewById(R.id.list_box);
        this.adapter = new ArrayAdapter<>(getContext(), R.layout.multiline_spinner_dlg_item, items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new PickListItemClickListener(this));
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        // Set before super.onBackPressed dismisses the dialog, so any dismiss listener sees true.
        this.searchCleared = true;
        super.onBackPressed();
        // Empties the search box so the next showing starts without typed text.
        this.searchBox.setText("");
    }

    /**
     * Linear search by value over the adapter's current items, which after filtering are only the
     * matches; the first match is checked and scrolled to. With no match, selectedIndex and the
     * check state keep their old values.
     */
    public final void selectByValue(String value) {
        int i = 0;
        while (true) {
            if (i >= this.adapter.getCount()) {
                return;
            }
            if (this.adapter.getItem(i).value.equals(value)) {
                this.selectedIndex = i;
                this.listView.setItemChecked(i, true);
                this.listView.setSelection(i);
                return;
            }
            i++;
        }
    }

    @Override // android.app.Dialog
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so typing filters only while the dialog
        // is attached.
        this.searchBox.addTextChangedListener(this.searchWatcher);
    }

    @Override // android.app.Dialog
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.searchBox.removeTextChangedListener(this.searchWatcher);
    }
}
