/*
 * Runnable that loads the one stored URL into the stored WebView each time it runs.
 */
package app.loader;

import android.webkit.WebView;

final class LoadUrlTask implements Runnable {
   LoadUrlTask(PageNavigator navigator, WebView webView, String url) {
      this.owner = navigator;
      this.webView = webView;
      this.url = url;
   }

   @Override
   public final void run() {
      this.webView.loadUrl(this.url);
   }

   private PageNavigator owner;
   private WebView webView;
   private String url;
}
