package app.loader;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Builds the WebView of a web page on the UI thread; links open in it.
 */
final class WebViewTarget implements ViewTarget {
    private PageNavigator owner;

    WebViewTarget(PageNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final View createView() {
        WebView webView = new WebView(owner.container.getContext());
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }
}
