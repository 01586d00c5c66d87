package app.loader;

import android.webkit.WebView;

/**
 * Loads the HTML with baseUrl as both the base and history URL. The MIME type is "text/html" and
 * the encoding is null.
 */
final class LoadDataTask implements Runnable {
   LoadDataTask(PageNavigator navigator, WebView webView, String string,
                String string2) {
      this.owner = navigator;
      this.webView = webView;
      this.baseUrl = string;
      this.data = string2;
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
