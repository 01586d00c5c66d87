/*
 * Runnable that loads an HTML string into a WebView, using the given base URL also as the history
 * URL and passing a null encoding.
 */
package app.loader;

import android.webkit.WebView;

final class LoadDataTask implements Runnable {
   LoadDataTask(PageNavigator navigator, WebView webView, String baseUrl,
                String data) {
      this.owner = navigator;
      this.webView = webView;
      this.baseUrl = baseUrl;
      this.data = data;
   }

   @Override
   public final void run() {
      this.webView.loadDataWithBaseURL(this.baseUrl, this.data, "text/html", null, this.baseUrl);
   }

   private PageNavigator owner;
   private WebView webView;
   private String baseUrl;
   private String data;
}
