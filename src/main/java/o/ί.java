package o;

import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;

import app.loader.ReflectionLoader;

/**
 * Runs a script that the plugin built (a javascript: URL) in the web view; the plugin's other
 * answer scripts run the same way.
 */
public class \u03af implements Runnable {

    private final WebView view;
    private final String script;

    public \u03af(NativeClass owner, StringBuffer script) {
        this((WebView) owner.webView.getView(), script.toString());
    }

    \u03af(WebView view, String script) {
        this.view = view;
        this.script = script;
    }

    @Override
    public void run() {
        view.loadUrl(script);
    }

    /** Calls the page's function callback with value, on the main thread. */
    static void call(WebView view, String callback, Object value) {
        view.post(new \u03af(view, "javascript:" + callback + "(" + value + ");"));
    }

    /** Hands e (the cause of a failed reflective call) to the app's error reporter. */
    static void report(android.content.Context context, Throwable e) {
        if (e instanceof java.lang.reflect.InvocationTargetException) {
            e = e.getCause();
        }
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", android.content.Context.class, Exception.class)
                    .invoke(null, context, e instanceof Exception ? e : new Exception(e));
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getCause());
        }
    }
}
