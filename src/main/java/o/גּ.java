package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.io.InputStream;

/**
 * Screen metrics of the display: paddings, icon and text sizes, the large-screen flag, and the
 * colour lists and backgrounds built from them. The paddings and icon size are set from the
 * display when the class loads, and again from the application's resources by \u02ca(Context).
 */
public class \ufb32 {

    /** Gradient colours of an item at rest, and when pressed or selected. */
    public static int[] \u02c8 = { 0xFFFFFFFF, 0xFFE3F2FD };
    public static int[] \u02c9 = { 0xFFBBDEFB, 0xFF90CAF9 };
    /** Outer (layout) padding and element padding, in px. */
    public static int \u02ca, \u02cb;
    /** Default text size, in sp. */
    public static float \u02ce = 16f;
    /** Icon size, in px. */
    public static int \u02cf;

    static {
        \u02ca(Resources.getSystem().getDisplayMetrics());
    }

    public static void \u02ca(Context context) {
        \u02ca(context.getResources().getDisplayMetrics());
    }

    private static void \u02ca(DisplayMetrics metrics) {
        \u02ca = Math.round(10 * metrics.density);
        \u02cb = Math.round(5 * metrics.density);
        \u02cf = Math.round(32 * metrics.density);
    }

    /** True on a large or extra-large screen. */
    public static boolean \u02ca() {
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** dp to px. */
    public static int \u02ca(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /** sp to px. */
    public static int \u02cb(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    /** Text colour at rest, and the highlight colour when pressed or selected. */
    public static ColorStateList \u02ca(int color, int highlight) {
        return new ColorStateList(new int[][] { { android.R.attr.state_pressed }, { android.R.attr.state_selected }, {} },
                new int[] { highlight, highlight, color });
    }

    /** Top-to-bottom gradient: the first colours at rest, the second when pressed or selected. */
    public static Drawable \u02ca(int[] colors, int[] pressedColors) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable pressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, pressedColors);
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
        drawable.addState(new int[] { android.R.attr.state_selected }, pressed);
        drawable.addState(new int[0], new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        return drawable;
    }

    /**
     * The image name read from the directory (a file), else from the app's assets, scaled to
     * width x height when both are positive. Null when there is no name or no such image.
     */
    public static Bitmap \u02ca(Context context, String directory, String name, int width, int height) throws Exception {
        if (name == null || name.length() == 0) {
            return null;
        }
        File file = directory == null ? new File(name) : new File(directory, name);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            try (InputStream in = context.getAssets().open(file.getPath())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (java.io.IOException e) {
                return null;
            }
        }
        return bitmap == null || width <= 0 || height <= 0 ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Screen height in px. */
    public static int \u02cb(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width in px. */
    public static int \u02ce(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Background of a tappable field: clear at rest, highlighted when pressed or selected. */
    public static Drawable \u02cf() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(\u02c9[0]));
        drawable.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(\u02c9[0]));
        drawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    public static String \u02cf(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }
}
