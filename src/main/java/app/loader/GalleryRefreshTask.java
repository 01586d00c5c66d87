/*
 * Runnable that reloads the gallery. It fetches items for the loader's activity, replaces the
 * adapter's list with them, notifies the adapter and then calls the activity's loaded callback.
 */
package app.loader;

import com.rendato.product.primemobile.ui.component.imagecomponent.CustomGalleryActivity;

import java.util.ArrayList;

final class GalleryRefreshTask implements Runnable {
   GalleryRefreshTask(GalleryLoader galleryLoader) {
      this.loader = galleryLoader;
   }

   @Override
   public final void run() {
      GalleryAdapter galleryAdapter = this.loader.activity.adapter;

      ArrayList arrayList = CustomGalleryActivity.getGalleryItems(this.loader.activity);

      try {
         // An exception while replacing the list is only printed; the notify and the callback
         // still run.
         galleryAdapter.items.clear();
         galleryAdapter.items.addAll(arrayList);
      } catch (Exception e) {
         e.printStackTrace();
      }
      galleryAdapter.notifyDataSetChanged();
      CustomGalleryActivity.onGalleryItemsLoaded(this.loader.activity);
   }

   private GalleryLoader loader;
}
