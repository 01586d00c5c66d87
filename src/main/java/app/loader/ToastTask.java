package app.loader;

import android.widget.Toast;

/**
 * Shows the image saver's progress message on the UI thread, before and after the image is saved.
 */
final class ToastTask implements Runnable {
    private final ImageSaveHandler owner;
    private final String message;

    ToastTask(ImageSaveHandler owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
