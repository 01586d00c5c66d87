/*
 * Static helper returning a ViewConfiguration's scaled paging touch slop in pixels.
 */
package app.loader;

import android.view.ViewConfiguration;

class ViewConfigHelper {
    public static int getPagingTouchSlop(ViewConfiguration pViewConfiguration){
        return pViewConfiguration.getScaledPagingTouchSlop();
    }

}
