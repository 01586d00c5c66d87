package o;

import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Runs the script with the result of the mobile token check in the web view. */
public class \u05f1 extends \u03af {

    public \u05f1(NativeClass owner, String script) {
        super((WebView) owner.webView.getView(), script);
    }
}
