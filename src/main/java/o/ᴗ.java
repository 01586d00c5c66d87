package o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** The web view's output: a file the page sends out opens in the app that shows its type. */
public class \u1d17 implements DownloadListener {

    private final Context context;

    public \u1d17(NativeClass owner, \ufbe7 view, Context context) {
        this.context = context;
        view.setDownloadListener(this);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), mimetype));
    }
}
