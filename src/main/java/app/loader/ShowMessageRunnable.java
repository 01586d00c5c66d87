/*
 * Runnable that loads the stored message string as a page through a static loadPage helper; the
 * stored context must be an Activity, or the cast fails.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;

import com.rendato.product.primemobile.html.utils.ACordovaUtils;

final class ShowMessageRunnable implements Runnable {
    private Context context;
    private String message;
    private PageNavigator host;

    ShowMessageRunnable(PageNavigator navigator, Context context, String string) {
        this.host = navigator;
        this.context = context;
        this.message = string;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ACordovaUtils.loadPage((Activity) this.context, this.message);
    }
}
