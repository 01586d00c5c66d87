package o;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rendato.product.primemobile.html.plugin.NativeClass;

import org.apache.cordova.CordovaWebView;

/**
 * Watches the screen for the soft keyboard (the visible part shrinks by more than 100 dp) and
 * tells the page when it shows or hides.
 */
public class \u14f4 implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final float density;
    private final CordovaWebView webView;
    private boolean keyboardShown;

    public \u14f4(NativeClass owner, View rootView, float density, CordovaWebView webView) {
        this.rootView = rootView;
        this.density = density;
        this.webView = webView;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        boolean shown = rootView.getHeight() - visible.height() > 100 * density;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            webView.loadUrl("javascript:cordova.fireDocumentEvent('" + (shown ? "showkeyboard" : "hidekeyboard") + "');");
        }
    }
}
