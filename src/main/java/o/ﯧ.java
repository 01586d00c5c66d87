package o;

import android.content.Context;

import org.apache.cordova.engine.SystemWebView;

/**
 * The app's web view: Cordova's system web view, the one ACordovaActivity builds its engine on.
 */
public class \ufbe7 extends SystemWebView {

    public \ufbe7(Context context) {
        super(context);
    }
}
