package app.loader;

import android.content.Intent;
import android.view.View;

import com.rendato.product.primemobile.ui.component.imagecomponent.CustomGalleryActivity;

import java.util.ArrayList;

/**
 * Returns the paths of the selected gallery items under "all_path" with result -1 (RESULT_OK),
 * then closes the gallery.
 */
public final class GalleryDoneListener implements View.OnClickListener {
   public GalleryDoneListener(CustomGalleryActivity customGalleryActivity) {
      this.activity = customGalleryActivity;
   }

   @Override
   public final void onClick(View view) {
      GalleryAdapter galleryAdapter = this.activity.adapter;
      ArrayList arrayList = new ArrayList();

      // Paths keep adapter order. With no selection, an empty array is still returned.
      for (int i = 0; i < galleryAdapter.items.size(); i++) {
         if (galleryAdapter.items.get(i)
            .selected) {
            arrayList.add((ChoiceItem) galleryAdapter.items.get(i));
         }
      }

      String[] strArr = new String[arrayList.size()];

      for (int size = 0; size < strArr.length; size++) {
         strArr[size] = ((ChoiceItem) arrayList.get(size)).path;
      }

      Intent intent = new Intent().putExtra("all_path", strArr);
      this.activity.setResult(-1, intent);
      this.activity.finish();
   }

   private CustomGalleryActivity activity;
}
