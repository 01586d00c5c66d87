/*
 * Picks a TouchSlopImpl once, at class load, from the device SDK level, and getTouchSlop delegates
 * to it. From API 8 on, the paging touch slop is read through ViewConfigHelper; below that, the
 * scaled touch slop from ViewConfiguration is used. Api11Impl and Api14Impl add nothing over
 * Api8Impl.
 */
package app.loader;

import android.os.Build;
import android.view.ViewConfiguration;

public final class TouchSlopHelper {
    /**
     * Assigned by the static initializer before any getTouchSlop call can run.
     */
    static TouchSlopImpl impl;

    static {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new Api14Impl();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new Api11Impl();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            impl = new Api8Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    public static int getTouchSlop(ViewConfiguration configuration) {
        return impl.getTouchSlop(configuration);
    }

    static interface TouchSlopImpl {
        int getTouchSlop(ViewConfiguration configuration);
    }

    static class Api14Impl extends Api11Impl {
        Api14Impl() {
            super();
        }
    }

    static class Api11Impl extends Api8Impl {
        Api11Impl() {
            super();
        }
    }

    static class Api8Impl extends BaseImpl {
        Api8Impl() {
            super();
        }

        @Override
        public int getTouchSlop(ViewConfiguration configuration) {
            int slop = ViewConfigHelper.getPagingTouchSlop(configuration);
            return slop;
        }
    }

    static class BaseImpl implements TouchSlopImpl {
        BaseImpl() {
            super();
        }

        @Override
        public int getTouchSlop(ViewConfiguration configuration) {
            // Used only on SDK levels below 8, where BaseImpl itself is selected.
            int slop = configuration.getScaledTouchSlop();
            return slop;
        }
    }

}
