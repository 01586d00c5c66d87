package app.loader;

import com.rendato.product.primemobile.ui.component.imagecomponent.CustomGalleryActivity;

/**
 * Started when the gallery opens: hands GalleryRefreshTask to the UI thread, which reads the images
 * into the gallery's adapter.
 */
public final class GalleryLoader extends Thread {
    CustomGalleryActivity activity;

    public GalleryLoader(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new GalleryRefreshTask(this));
    }
}
