/*
 * Supplies grid cells for CustomGalleryActivity from the items list of ChoiceItem entries.
 * Inflated views are reused through a ViewHolder stored as the view's tag. The constructor takes
 * the system service whose name decodeString builds, casts it to LayoutInflater and keeps it for
 * getView. In multi-select mode each cell shows a badge whose selected state follows its item's
 * selected flag. GallerySelectionListener flips that flag and calls notifyDataSetChanged so the
 * badges are redrawn.
 */
package app.loader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rendato.product.primemobile.ui.component.imagecomponent.CustomGalleryActivity;
import com.bankmandiri.oobmib.R;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {
    ArrayList<ChoiceItem> items = new ArrayList<>();
    public boolean multiSelect;
    private LayoutInflater inflater;
    private CustomGalleryActivity activity;
    private static final byte[] encodedBytes={121,52,6,53,12,-23,11,-5,2,22,-9,-4,9,-5,12,-18,16,-12};

    @Override
    public final Object getItem(int pos) {
        return this.items.get(pos);
    }

    public GalleryAdapter(CustomGalleryActivity activity) {
        inflater = (LayoutInflater) activity.getSystemService(decodeString().intern());
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int pos) {
        // The position doubles as the id, so ids are only as stable as positions in items.
        return pos;
    }

    @Override
    public final View getView(int pos, View itemView, ViewGroup parent) {
        ViewHolder holder;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.gallery_item, null, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) itemView.findViewById(R.id.imgQueue);
            holder.selectedBadge = (ImageView) itemView.findViewById(R.id.imgQueueMultiSelected);
            // Badge visibility is set only when a cell is first inflated; recycled cells keep the
            // visibility chosen then.
            if (this.multiSelect) {
                holder.selectedBadge.setVisibility(View.VISIBLE);
            } else {
                holder.selectedBadge.setVisibility(View.GONE);
            }
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        // A bad position or a missing badge is printed and swallowed, so the cell is still
        // returned unchanged.
        try {
            if(this.multiSelect)
                holder.selectedBadge.setSelected(this.items.get(pos).selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    /**
     * Builds 15 bytes starting from 108; each later byte subtracts the next table entry and adds
     * 1, reading encodedBytes[4] through encodedBytes[17]. String(byte[], int) turns each byte
     * into one char with high byte 0.
     */
    private static String decodeString() {
        int value = 108;
        int index = 4;
        byte[] keys = encodedBytes;
        byte[] words = new byte[15];
        int dif,
                length = 14;
        int key = 0;
        while (true) {
            words[key] = (byte) value;
            if (key == length) {
                break;
            }
            key++;
            dif = keys[index];
            index++;
            value = value - dif + 1;
        }
        return new String(words, 0);
    }

    /**
     * Holds a cell's two image views so that getView skips findViewById when a view is reused.
     */
    public final class ViewHolder {
        private GalleryAdapter owner = GalleryAdapter.this;
        ImageView imageView;
        ImageView selectedBadge;
    }
}
