package o;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Runs the plugin's answer script in the web view. */
public class \u1fd0 extends \u03af {

    public \u1fd0(NativeClass owner, StringBuffer script) {
        super(owner, script);
    }
}
