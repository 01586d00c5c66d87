package o;

import android.app.Activity;

import com.rendato.product.primemobile.html.plugin.NativeClass;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;

/** Opens a link of the web side in the app's own web view. */
public class \u1e37 implements Runnable {

    private final Activity activity;
    private final String link;

    public \u1e37(NativeClass owner, String link) {
        activity = owner.cordova.getActivity();
        this.link = link;
    }

    @Override
    public void run() {
        ACordovaUtils.loadPage(activity, link);
    }
}
