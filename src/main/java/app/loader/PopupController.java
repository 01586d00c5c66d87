package app.loader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow. Content must be set through setContent before show, or show throws.
 */
public class PopupController {

    private static final byte[] keyTable =
            {82, -21, 115, 73, -14, 5, -10, 11, 8, -14, 15, -49, 44, -1, 6, -15, 9, 6, -30, 19, -4, 18, -87, 87, -22, 18, -83, 78, 1, 5, -84, 67, -2, 11, 0, -7, -1, -68, 87, -14, 11, -12, -72, 65, -65, 86, -13, -4, 18, -87, 84, -5, -79, 68, 5, 10, -3, -4, -11, 24, -75};
    private View contentView;
    private Drawable background = null;
    private AppContext host;
    protected PopupWindow popup;
    private WindowManager windowManager;

    public PopupController(AppContext context) {
        host = context;
        popup = new PopupWindow(context);
        // Touches outside the popup dismiss it.
        popup.setTouchInterceptor(new TouchDismissListener(this));
        windowManager = (WindowManager) context.getSystemService(decodeText(keyTable[34], keyTable[28], keyTable[28]).intern());
    }

    protected void onDismiss() {
    }

    protected final void prepareWindow(AppContext context) throws Throwable {
        if (contentView == null) {
            throw new IllegalStateException(decodeText(keyTable[28], keyTable[34], keyTable[34]).intern());
        } else {
            // Older platform versions only deliver outside touches and the back key to a
            // PopupWindow that has a background.
            popup.setBackgroundDrawable(new BitmapDrawable());
            boolean isLargeScreen = false;

            try {
                isLargeScreen = (Boolean) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca").invoke(null, new Object[0]);
            } catch (Throwable throwable) {
                throw throwable.getCause();
            }

            int screenWidth;
            // Integer division truncates. A 1080-pixel width gives 270 on large screens and 540
            // otherwise.
            if (isLargeScreen) {
                try {
                    screenWidth = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ce", Context.class).invoke(null, context);
                } catch (Throwable throwable) {
                    throw throwable.getCause();
                }
                popup.setWidth(screenWidth / 4);
            } else {
                try {
                    screenWidth = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ce", Context.class).invoke(null, context);
                } catch (Throwable throwable) {
                    throw throwable.getCause();
                }
                popup.setWidth(screenWidth / 2);
            }

            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setTouchable(true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setContentView(contentView);
        }
    }

    public final void setContent(View view) {
        // Keeps the field checked by show in step with the popup's content.
        contentView = view;
        popup.setContentView(view);
    }

    public final void dismiss() {
        popup.dismiss();
    }

    /**
     * Builds a string of 53 - 47 * b bytes, so only b of 0 or 1 gives a positive length (53 or 6).
     * It starts at 119 - 4 * a and adds keyTable entries from index 9 - 5 * c.
     */
    private static String decodeText(int a, int b, int c) {
        int d = 119 - 4 * a; // initial
        int count = 0, pos = 8 - 5 * c;
        byte[] table = keyTable;
        int len = 53 - 47 * b;
        byte[] text = new byte[len];

        do {
            ++pos;
            text[count++] = (byte) d;
            if (count == len) break;
            d += table[pos];
        } while (true);
        return new String(text, 0);
    }

}
