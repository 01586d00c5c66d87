package o;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rendato.product.primemobile.html.plugin.NativeClass;
import com.rendato.product.primemobile.oob.mib.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * Takes a screenshot of the shown web view (else of the whole screen), keeps it in the screenshot
 * view, saves it as JPEG under the given name in the app's storage and answers the path.
 */
public class \u1d34 implements Runnable {

    private final Activity activity;
    private final ImageView screenshotView;
    private final String fileName;
    private final int quality;
    private final WebView webView;
    private final String callback;
    private final WebView page;

    public \u1d34(NativeClass owner, Activity activity, ImageView screenshotView, String fileName, int quality,
                 WebView webView, String format, String callback) {
        this.activity = activity;
        this.screenshotView = screenshotView;
        this.fileName = fileName;
        this.quality = quality;
        this.webView = webView;
        this.callback = callback;
        page = (WebView) owner.webView.getView();
    }

    @Override
    public void run() {
        try {
            View view = webView != null ? webView : activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            screenshotView.setImageBitmap(bitmap);
            File file = new File(((MyApplication) activity.getApplication()).getStorageDir(true),
                    fileName == null || fileName.length() == 0 ? "screenshot.jpg" : fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            if (callback != null && callback.length() > 0) {
                \u03af.call(page, callback, JSONObject.quote(file.getAbsolutePath()));
            }
        } catch (Exception e) {
            \u03af.report(activity, e);
        } finally {
            NativeClass.setRunning(false);
        }
    }
}
