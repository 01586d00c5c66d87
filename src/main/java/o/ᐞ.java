package o;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Runs the plugin's answer script in the web view. */
public class \u141e extends \u03af {

    public \u141e(NativeClass owner, StringBuffer script) {
        super(owner, script);
    }
}
