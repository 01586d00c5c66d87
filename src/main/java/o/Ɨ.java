package o;

import android.content.Context;
import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;

import org.json.custom.JSONObject;

import app.loader.ReflectionLoader;
import app.loader.PageNavigator;
import app.loader.ViewWrapperProvider;

/**
 * Runs the web page's action in the native page flow, in the background as a form's submit does,
 * and hands the page's function the service's answer (NativeClass.pendingData).
 */
public class \u0197 implements Runnable {

    private final PageNavigator navigator;
    private final WebView view;
    private final JSONObject action;
    private final JSONObject data;
    private final String callback;

    public \u0197(NativeClass owner, ViewWrapperProvider provider, PageNavigator navigator, WebView view,
                 JSONObject action, JSONObject data, String callback) {
        this.navigator = navigator;
        this.view = view;
        this.action = action;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        Runnable submit = () -> {
            try {
                navigator.bind(view, action, data);
                \u03af.call(view, callback, NativeClass.pendingData);
            } catch (Throwable e) {
                \u03af.report(view.getContext(), e);
            }
        };
        try {
            Class<?> core = ReflectionLoader.loadClass("o.\u1484");
            core.getMethod("\u02ca", Context.class, Runnable.class, boolean.class)
                    .invoke(null, view.getContext(), submit, core.getField("\u02bd").getBoolean(null));
        } catch (Exception e) {
            \u03af.report(view.getContext(), e);
        }
    }
}
