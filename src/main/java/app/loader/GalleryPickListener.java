/*
 * Handles a tap in single-pick mode: it reads the tapped ChoiceItem from the activity's adapter,
 * returns its path under the "single_path" extra with RESULT_OK, and finishes the activity.
 */
package app.loader;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendato.product.primemobile.ui.component.imagecomponent.CustomGalleryActivity;

public final class GalleryPickListener implements AdapterView.OnItemClickListener {
    private CustomGalleryActivity activity;

    public GalleryPickListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        GalleryAdapter adapter = this.activity.adapter;
        // pos indexes adapter.items directly, so grid positions must match list order.
        ChoiceItem item = adapter.items.get(pos);
        Intent intent = new Intent().putExtra("single_path", item.path);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
