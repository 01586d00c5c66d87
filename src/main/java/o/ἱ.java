package o;

import android.app.Activity;
import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;

import org.json.JSONArray;
import org.json.custom.JSONObject;

import app.loader.ReflectionLoader;

/**
 * Calls a service of the app server in the background: args are the service, its params (an
 * object, optional) and the page's function that gets the answer (optional).
 */
public class \u1f31 implements Runnable {

    private final Activity activity;
    private final WebView view;
    private final JSONArray args;

    public \u1f31(NativeClass owner, JSONArray args) {
        activity = owner.cordova.getActivity();
        view = (WebView) owner.webView.getView();
        this.args = args;
    }

    @Override
    public void run() {
        try {
            org.json.JSONObject params = args.optJSONObject(1);
            Object answer = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", android.content.Context.class, String.class, JSONObject.class)
                    .invoke(null, activity, args.getString(0), params == null ? new JSONObject() : ACordovaUtils.convertJson(params));
            if (args.optString(2).length() > 0) {
                \u03af.call(view, args.getString(2), answer);
            }
        } catch (Exception e) {
            \u03af.report(activity, e);
        }
    }
}
