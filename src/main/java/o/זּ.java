package o;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.loader.ReflectionLoader;

/**
 * The in-app browser: opens the link it gets as its one extra, encoded with the storage key.
 */
public class \ufb36 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView view = new WebView(this);
        view.setWebViewClient(new WebViewClient());
        setContentView(view);
        Bundle extras = getIntent().getExtras();
        try {
            Object key = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
            view.loadUrl((String) ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02cb", String.class, String.class)
                    .invoke(null, extras.getString(extras.keySet().iterator().next()), key));
        } catch (Exception e) {
            \u03af.report(this, e);
        }
    }
}
