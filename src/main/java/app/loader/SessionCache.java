package app.loader;

import android.webkit.CookieManager;

import com.rendato.product.primemobile.html.utils.ACordovaUtils;

/**
 * What the web side keeps between pages: the web view's cache and the session's cookies.
 */
public final class SessionCache {

    /** Empties the web view's cache, its files on disk too. */
    public static void clear() {
        ACordovaUtils.webView.post(() -> ACordovaUtils.webView.clearCache(true));
    }

    /** Ends the web session: drops its cookies. */
    public static void reset() {
        CookieManager.getInstance().removeSessionCookies(null);
    }
}
