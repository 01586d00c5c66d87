package o;

import android.content.Context;
import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;

import org.json.custom.JSONObject;

import app.loader.Page;
import app.loader.ReflectionLoader;

/**
 * Sends the web page's files to a service of the app server in the background, keeps the answer
 * in results[0] and hands it to the page's function.
 */
public class \u14ed implements Runnable {

    private final JSONObject[] results;
    private final org.json.JSONObject request;
    private final String callback;
    private final String service;
    private final WebView view;

    public \u14ed(NativeClass owner, JSONObject[] results, org.json.JSONObject request, Page step, boolean enabled,
                 String callback, boolean firstFlag, String service, WebView view) {
        this.results = results;
        this.request = request;
        this.callback = callback;
        this.service = service;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            results[0] = (JSONObject) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, String.class, JSONObject.class)
                    .invoke(null, view.getContext(), service, ACordovaUtils.convertJson(request));
            \u03af.call(view, callback, results[0]);
        } catch (Exception e) {
            \u03af.report(view.getContext(), e);
        }
    }
}
