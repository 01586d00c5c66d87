/*
 * Click handler for the gallery's done control. It collects the selected items of the activity's
 * adapter, in list order, builds an array of their paths and returns it as the activity result
 * before closing.
 */
package app.loader;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendato.product.primemobile.ui.component.imagecomponent.CustomGalleryActivity;

import java.util.ArrayList;

/**
 * Returns the paths of the selected gallery items under "all_path" with RESULT_OK,
 * then closes the gallery.
 */
public final class GalleryDoneListener implements View.OnClickListener {
   public GalleryDoneListener(CustomGalleryActivity customGalleryActivity) {
      this.activity = customGalleryActivity;
   }

   @Override
   public final void onClick(View view) {
      GalleryAdapter galleryAdapter = this.activity.adapter;
      ArrayList selected = new ArrayList();

      // Two passes are used: the first gathers the selected items, and the second fills an array
      // sized exactly to their count. With nothing selected, an empty array is returned.
      for (int i = 0; i < galleryAdapter.items.size(); i++) {
         if (galleryAdapter.items.get(i)
            .selected) {
            selected.add(galleryAdapter.items.get(i));
         }
      }

      String[] paths = new String[selected.size()];

      for (int i = 0; i < paths.length; i++) {
         paths[i] = ((ChoiceItem) selected.get(i)).path;
      }

      Intent intent = new Intent().putExtra("all_path", paths);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
   }

   private CustomGalleryActivity activity;
}
