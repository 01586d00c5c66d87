package o;

import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Runs the plugin's answer script in the given web view. */
public class \u1e5b extends \u03af {

    public \u1e5b(NativeClass owner, WebView view, StringBuffer script) {
        super(view, script.toString());
    }
}
