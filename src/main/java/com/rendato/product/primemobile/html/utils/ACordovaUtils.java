package com.rendato.product.primemobile.html.utils;

import android.app.Activity;
import android.view.View;

import org.apache.cordova.engine.SystemWebView;

/**
 * The app's access to its Cordova web view.
 */
public final class ACordovaUtils {

    /** The Cordova web view of the app's web activity. */
    public static SystemWebView webView;
    /** The web view that is shown now. */
    public static SystemWebView activeWebView;

    /** Loads the URL (if any) into the web view and brings it in front of the native pages, or hides it. */
    public static void showWebView(Activity activity, final String url, final Boolean shown) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    if (url != null) {
                        webView.loadUrl(url);
                    }
                    webView.setVisibility(View.VISIBLE);
                    webView.bringToFront();
                    activeWebView = webView;
                } else {
                    webView.setVisibility(View.GONE);
                    activeWebView = null;
                }
            }
        });
    }

    /** Opens a page of the web side in the web view. */
    public static void loadPage(Activity activity, String page) {
        showWebView(activity, page, Boolean.TRUE);
    }

    public static org.json.custom.JSONObject convertJson(org.json.JSONObject json) {
        return new org.json.custom.JSONObject(json.toString());
    }
}
