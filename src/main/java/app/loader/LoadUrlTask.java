package app.loader;

import android.webkit.WebView;

/**
 * Loads the stored URL into the stored WebView when run.
 */
final class LoadUrlTask implements Runnable {
   LoadUrlTask(TransactionWaiter transactionWaiter, WebView webView, String url) {
      this.owner = transactionWaiter;
      this.webView = webView;
      this.url = url;
   }

   @Override
   public final void run() {
      this.webView.loadUrl(this.url);
   }

   private TransactionWaiter owner;
   private WebView webView;
   private String url;
}
