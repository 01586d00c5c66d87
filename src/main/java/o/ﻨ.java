package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.custom.JSONObject;

import app.loader.ToggleField;
import app.loader.TextStyle;
import app.loader.TokenItemView;

/**
 * The theme: the JSON resource "theme" (assets/json/theme.json) held in \u02ca, and the
 * backgrounds, text styles and view styling drawn from it. Colours are "#AARRGGBB" strings; a text
 * style is the program's style object (o.\u1484): "size" (sp, drawn 2sp smaller as everywhere in
 * the program), "color", and "backgroundColor", the text colour when pressed or selected.
 */
public class \ufee8 {

    /** The loaded theme, null until \u02ca(Context) has run. */
    public static JSONObject \u02ca;

    /** Loads the theme through the program's named JSON resources. */
    public static void \u02ca(Context context) throws Exception {
        \u02ca = \u1484.\u02cb(context, "theme");
    }

    private static JSONObject theme(Context context) throws Throwable {
        if (\u02ca == null) {
            \u02ca(context);
        }
        return \u02ca;
    }

    private static JSONObject theme(Context context, String key) throws Throwable {
        JSONObject part = theme(context).optJSONObject(key);
        return part != null ? part : new JSONObject();
    }

    private static int color(JSONObject json, String key) {
        return Color.parseColor(json.getString(key));
    }

    private static Drawable color(Context context, String key) throws Throwable {
        String value = theme(context).optString(key, null);
        return value == null ? null : new ColorDrawable(Color.parseColor(value));
    }

    private static TextStyle style(Context context, String key) throws Throwable {
        return \u1484.\u02cb(theme(context, key), null, -1, -2, -2);
    }

    private static void style(TextView view, TextStyle style) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize - 2);
        view.setTypeface(style.typeface);
        view.setTextColor(\ufb32.\u02ca(style.color, style.backgroundColor));
    }

    /** A rounded box: position 0 alone, 1 first, 2 last, 3 middle; vertical stacks round top and bottom, rows left and right. */
    private static GradientDrawable box(int color, int border, int position, boolean vertical, int radius) {
        GradientDrawable box = new GradientDrawable();
        box.setColor(color);
        box.setStroke(1, border);
        float r = radius, a = position == 0 || position == 1 ? r : 0, b = position == 0 || position == 2 ? r : 0;
        // Corners run top-left, top-right, bottom-right, bottom-left.
        box.setCornerRadii(vertical ? new float[] { a, a, a, a, b, b, b, b } : new float[] { a, a, b, b, b, b, a, a });
        return box;
    }

    private static Drawable states(Drawable normal, Drawable pressed) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, pressed);
        states.addState(new int[] { android.R.attr.state_selected }, pressed);
        states.addState(new int[0], normal);
        return states;
    }

    private static Drawable buttonBackground(Context context, int position) throws Throwable {
        JSONObject button = theme(context, "button");
        int border = color(button, "pressed");
        return states(box(color(button, "background"), border, position, false, \ufb32.\u02cb),
                box(border, border, position, false, \ufb32.\u02cb));
    }

    /** Top banner background. */
    public static Drawable \u02bb(Context context) throws Throwable {
        return new ColorDrawable(color(theme(context, "banner"), "background"));
    }

    /** Tab indicator background. */
    public static Drawable \u02bc(Context context) throws Throwable {
        JSONObject tab = theme(context, "tab");
        return states(new ColorDrawable(color(tab, "background")), new ColorDrawable(color(tab, "selected")));
    }

    /** Tab bar background. */
    public static Drawable \u02ca(Context context, boolean selected) throws Throwable {
        return new ColorDrawable(color(theme(context, "tab"), selected ? "selected" : "background"));
    }

    /** Banner text style. */
    public static TextStyle \u02bd(Context context) throws Throwable {
        return style(context, "banner");
    }

    public static TextStyle \u1fbe(Context context) throws Throwable {
        return style(context, "placementA");
    }

    public static TextStyle \u02be(Context context) throws Throwable {
        return style(context, "placementB");
    }

    public static Integer \u02c9(Context context) throws Throwable {
        return theme(context, "placementA").optInt("gravity", 0);
    }

    public static Integer \u02cc(Context context) throws Throwable {
        return theme(context, "placementB").optInt("gravity", 0);
    }

    /** Form label style. */
    public static TextStyle \u02bf(Context context) throws Throwable {
        return style(context, "label");
    }

    /** Value style. */
    public static TextStyle \u02c8(Context context) throws Throwable {
        return style(context, "value");
    }

    /** Heading style. */
    public static TextStyle \u037a(Context context) throws Throwable {
        return style(context, "heading");
    }

    /** A gravity the theme sets under the key, else none (0). */
    public static int \u02ca(String key) {
        return \u02ca == null ? 0 : \u02ca.optInt(key, 0);
    }

    /** Page background. */
    public static Drawable \u02ce(Context context) throws Throwable {
        return color(context, "background");
    }

    /** Home banner image, null when the theme has none. */
    public static Drawable \u02cf(Context context) throws Throwable {
        return color(context, "bannerImage");
    }

    /** Logo, null when the theme has none. */
    public static Drawable \u141d(Context context) throws Throwable {
        return color(context, "logo");
    }

    /** Push button. */
    public static void \u02ca(Context context, Button button) throws Throwable {
        style(button, style(context, "button"));
        button.setBackgroundDrawable(buttonBackground(context, 0));
    }

    /** One of a row of buttons (position 0 alone, 1 first, 2 last, 3 middle), shown selected or not. */
    public static void \u02ca(Context context, Button button, JSONObject definition, int position, boolean selected) throws Throwable {
        style(button, style(context, "button"));
        button.setBackgroundDrawable(\u02ca(context, definition, position));
        button.setSelected(selected);
    }

    /** Background of one of a row of list buttons, by position. */
    public static Drawable \u02ca(Context context, JSONObject definition, int position) throws Throwable {
        return buttonBackground(context, position);
    }

    /** Label of a form row, whatever the kind of field beside it. */
    public static void \u02ca(Context context, TextView label, int kind) throws Throwable {
        style(label, style(context, "label"));
    }

    /** Title row text. */
    public static void \u02ca(Context context, TextView title) throws Throwable {
        style(title, style(context, "title"));
    }

    /** Quick-action popup panel. */
    public static void \u02ca(Context context, View panel) throws Throwable {
        panel.setBackgroundDrawable(color(context, "popup"));
    }

    /** The message of a checkbox label, after the link text, in the link colour. */
    public static void \u02ca(Context context, SpannableString text, String link, String message) throws Throwable {
        text.setSpan(new ForegroundColorSpan(Color.parseColor(theme(context).getString("link"))), text.length() - message.length(), text.length(), 0);
    }

    /**
     * An input: kind 0 text, 1 password or short text, 2 list value, 5 date get the input style in a
     * bordered box; 4, a read-only value, the value style alone; 3 is a switch, whose toggle gets the
     * button style.
     */
    public static void \u02ca(Context context, TextView input, ToggleField toggle, int kind) throws Throwable {
        if (toggle != null) {
            \u02ca(context, (Button) toggle.getChildAt(0));
        }
        if (input == null) {
            return;
        }
        if (kind == 4) {
            style(input, style(context, "value"));
            return;
        }
        JSONObject json = theme(context, "input");
        style(input, style(context, "input"));
        input.setBackgroundDrawable(box(color(json, "background"), color(json, "border"), 0, true, \ufb32.\u02cb));
    }

    /** A list row in its group (position 0 alone, 1 first, 2 last, 3 middle); compact rows are square. */
    public static void \u02ca(TokenItemView row, int position, boolean compact) throws Throwable {
        \u02ca(row, position, null, compact);
    }

    /** The same, in the row's own background colour where it has one. */
    public static void \u02ca(TokenItemView row, int position, JSONObject data, boolean compact) throws Throwable {
        JSONObject json = theme(row.getContext(), "row");
        int border = color(json, "border"), radius = compact ? 0 : \ufb32.\u02cb;
        int background = row.backgroundColor != -2 ? row.backgroundColor : color(json, "background");
        row.setBackgroundDrawable(states(box(background, border, position, true, radius), box(color(json, "pressed"), border, position, true, radius)));
    }

    /** The theme's caret: a chevron in the right padding. */
    public static void \u02ca(Context context, boolean selected, boolean pressed, int width, int height, int paddingRight, Canvas canvas) throws Throwable {
        JSONObject caret = theme(context, "caret");
        \u02ca(context, color(caret, "color"), color(caret, "selected"), selected, pressed, width, height, paddingRight, canvas);
    }

    /** A chevron in the given colours. */
    public static void \u02ca(Context context, int color, int selectedColor, boolean selected, boolean pressed, int width, int height, int paddingRight, Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(selected || pressed ? selectedColor : color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, \ufb32.\u02cb / 2));
        int size = \ufb32.\u02cb, tip = width - paddingRight - size;
        Path path = new Path();
        path.moveTo(tip - size, height / 2 - size);
        path.lineTo(tip, height / 2);
        path.lineTo(tip - size, height / 2 + size);
        canvas.drawPath(path, paint);
    }

    /** An image caret: the selected image when selected or pressed and there is one. */
    public static void \u02ca(Context context, Bitmap image, Bitmap selectedImage, boolean selected, boolean pressed, int width, int height, Canvas canvas) {
        Bitmap caret = (selected || pressed) && selectedImage != null ? selectedImage : image;
        canvas.drawBitmap(caret, width - caret.getWidth() - \ufb32.\u02cb, (height - caret.getHeight()) / 2, null);
    }
}
