package o;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Runs the plugin's answer script in the web view. */
public class \u14d0 extends \u03af {

    public \u14d0(NativeClass owner, StringBuffer script) {
        super(owner, script);
    }
}
