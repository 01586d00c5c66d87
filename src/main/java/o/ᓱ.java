package o;

import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Runs the plugin's answer script in the given web view. */
public class \u14f1 extends \u03af {

    public \u14f1(NativeClass owner, WebView view, StringBuffer script) {
        super(view, script.toString());
    }
}
