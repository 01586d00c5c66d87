package o;

import android.app.Activity;
import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;

/** Brings the web view in front of the native pages. */
public class \u1f77 implements Runnable {

    private final Activity activity;

    public \u1f77(NativeClass owner, WebView view) {
        activity = owner.cordova.getActivity();
    }

    @Override
    public void run() {
        ACordovaUtils.showWebView(activity, null, Boolean.TRUE);
    }
}
