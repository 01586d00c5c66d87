/*
 * Runnable that reapplies theming after a ContentLoader has started its page. For the page named
 * homeMenu it sets the main layout background and the top banner drawable from reflective static
 * calls. The banner drawable comes from a different method than the one applyTheme uses. For any
 * other page it calls the activity's applyTheme. Throwables are rethrown unchecked.
 */
package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.bankmandiri.oobmib.R;

final class ThemeRefreshTask implements Runnable {
    private ContentLoader loader;

    ThemeRefreshTask(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        try {
            // Exact, case-sensitive match; a null page throws a NullPointerException here.
            if(this.loader.page.equals("homeMenu")) {
                StandardLayoutActivity activity = this.loader.activity;
                LinearLayout mainLayout = (LinearLayout)activity.findViewById(R.id.mainLayout);
                // If mainLayout is missing, nothing is themed for this page, and applyTheme is not
                // called in its place.
                if(mainLayout != null) {
                	Drawable background;
                	try {
                        background =  (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ce", Context.class).invoke(null, new Object[]{activity});
                	} catch (Throwable e) {
                		throw e.getCause();
                	}
                    // The background is set even when null, which clears it; the banner drawable
                    // below is only set when non-null.
                    mainLayout.setBackgroundDrawable(background);
                    View topBanner = activity.findViewById(R.id.topBanner);
                    Drawable topBannerDrawable;
                    try {
                        topBannerDrawable =  (Drawable) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02cf", Context.class).invoke(null, new Object[]{activity});
                	} catch (Throwable e) {
                		throw e.getCause();
                	}
                    if(topBannerDrawable != null) {
                        topBanner.setBackgroundDrawable(topBannerDrawable);
                    }
                    return;
                }
            } else {
            	loader.activity.applyTheme();
            }
        } catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
