/*
 * Handles a tap in multi-select mode by flipping the tapped ChoiceItem's selected flag in the
 * activity's adapter and then refreshing the grid.
 */
package app.loader;

import android.view.View;
import android.widget.AdapterView;

import com.rendato.product.primemobile.ui.component.imagecomponent.CustomGalleryActivity;

public final class GallerySelectionListener implements AdapterView.OnItemClickListener {
    private CustomGalleryActivity activity;

    public GallerySelectionListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        GalleryAdapter adapter = this.activity.adapter;
        if (adapter.items.get(pos).selected) {
            adapter.items.get(pos).selected = false;
        } else {
            adapter.items.get(pos).selected = true;
        }
        // Without this refresh, getView is not rerun and the badge keeps showing the old state.
        adapter.notifyDataSetChanged();
    }
}
