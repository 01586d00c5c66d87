package app.loader;

import android.graphics.drawable.Drawable;

public final class ListItem {

    public boolean selected;

    /**
     * -1 marks an item without a position.
     */
    int position = -1;
    String label;
    private Drawable icon;

    public ListItem() {
        this(-1, null);
    }

    private ListItem(int position, String label) {
        this.label = label;
        this.icon = null;
        this.position = position;
    }

    /**
     * marker only selects this overload and is not stored. The icon is always null.
     */
    public ListItem(int position, String label, byte marker) {
        this(position, label);
    }
}
