package o;

import android.content.Context;
import android.webkit.WebView;

import com.rendato.product.primemobile.html.plugin.NativeClass;

import java.io.InputStream;

import app.loader.ReflectionLoader;

/**
 * Saves a file of the web side in the background, as NativeClass.saveFile does, and hands the
 * page's function the outcome: {"success": true} or {"success": false, "message": ...}.
 */
public class \u01d0 implements Runnable {

    private final Context context;
    private final InputStream stream;
    private final String fileName;
    private final String fileKey;
    private final org.json.JSONObject result;
    private final String name;
    private final String value;
    private final String storeKey;
    private final String callback;
    private final WebView view;

    public \u01d0(NativeClass owner, Context context, InputStream stream, String fileName, String fileKey,
                 org.json.JSONObject result, String name, String value, String storeKey, String callback) {
        this.context = context;
        this.stream = stream;
        this.fileName = fileName;
        this.fileKey = fileKey;
        this.result = result;
        this.name = name;
        this.value = value;
        this.storeKey = storeKey;
        this.callback = callback;
        view = (WebView) owner.webView.getView();
    }

    @Override
    public void run() {
        try {
            try {
                Class<?> store = ReflectionLoader.loadClass("o.\ufbe9");
                store.getMethod("\u02ca", Context.class, InputStream.class, String.class, String.class)
                        .invoke(null, context, stream, fileName, fileKey);
                store.getMethod("\u02ca", Context.class, String.class, String.class, String.class, String.class)
                        .invoke(null, context, name, value, storeKey, storeKey);
                result.put("success", true);
            } catch (Exception e) {
                Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                result.put("success", false).put("message", String.valueOf(cause.getMessage()));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        \u03af.call(view, callback, result);
    }
}
