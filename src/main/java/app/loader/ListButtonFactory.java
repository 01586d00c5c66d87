package app.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

import org.json.custom.JSONObject;

/**
 * Builds one button for one list item. Its styling, colours and background come from static
 * members loaded by reflection.
 */
public final class ListButtonFactory implements ButtonFactory {

    private static final byte[] encodedStrings = {
            107, -75, 34, -75, -5, 2, 5, 16, -11, 23, 0, -47, 47, 1, 2, 11, 3, -4, 13, 10, 9, 10, -11,
            17, 0, -9, 15, -20, 17, 5, -28, 35, 21, -3, 5, 18, 16, 2, 7, 3, 3, -5, 13, 10, -44, 37, 19,
            -15, 12, 7, -7, 15, -4, -3, -22, 30, 24, 6, 13, 10, -11, 17};

    @Override
    public final Button createButton(LinearLayout parent, JSONObject itemJson, int index, int count) throws Throwable {
        // Stays null when the static JSON has no matching key; the alignment step is then skipped
        // and the button stays centred.
        JSONObject prefs = null;
        if (((JSONObject) ReflectionLoader.loadClass("o.\ufee8")
                .getField("\u02ca").get(null)).has(decryptString(encodedStrings[7], encodedStrings[13],encodedStrings[57]))) {
            prefs = ((JSONObject) ReflectionLoader.loadClass("o.\ufee8")
                .getField("\u02ca").get(null)).optJSONObject(decryptString(encodedStrings[7], encodedStrings[13],encodedStrings[57]));
            // When the nested object exists, it replaces the outer one as the source of alignment
            // settings.
            if (prefs.has(decryptString(32, encodedStrings[10], encodedStrings[10]))) {
                prefs = prefs.optJSONObject(decryptString(32, encodedStrings[10], encodedStrings[10]));
            }
        }

        Button button = new Button(parent.getContext());
        button.setId(index);
        // Every button starts released, unfocusable and unselected; only index 0 is switched on
        // further down.
        button.setPressed(false);
        button.setFocusable(false);
        button.setSelected(false);
        Context context = parent.getContext();
        TextStyle style;
        try {
            Method method = ReflectionLoader.loadClass("o.\ufee8")
                    .getMethod("\u02bf", Context.class);
            Object[] args = new Object[]{context};
            style = (TextStyle) method.invoke(null, args);
        } catch (Throwable e) {
            // Reflection wraps the invoked method's exception, so the cause is rethrown to give
            // callers the original exception.
            throw e.getCause();
        }

        button.setText(LocalizedStrings.
                localize(itemJson.getString(decryptString(encodedStrings[12] - 1, encodedStrings[38],encodedStrings[23]))));
        // Centred by default. A known alignment value switches to left or right with vertical
        // centring, and an unrecognised value keeps the centre.
        button.setGravity(Gravity.CENTER);

        if (prefs != null) {
            String align = prefs.optString(decryptString(-encodedStrings[17], encodedStrings[5],encodedStrings[23]),
                    decryptString(53, encodedStrings[20],encodedStrings[10]));
            if (decryptString(encodedStrings[55] - 1, encodedStrings[15],encodedStrings[20]).equals(align))
                button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            else if (decryptString(encodedStrings[10], encodedStrings[19],encodedStrings[26]).equals(align))
                button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            else if (decryptString(53, encodedStrings[20],encodedStrings[10]).equals(align))
                button.setGravity(Gravity.CENTER);
        }

        // Text is two sp smaller than the style size; a style size of 16 gives 14 sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize - 2);
        int textColor = style.color;
        int highlightColor = style.backgroundColor;
        ColorStateList csl;
        try {
            Method method = ReflectionLoader.loadClass("o.\ufb32")
                    .getMethod("\u02ca", int.class, int.class);
            Object[] args = new Object[]{textColor, highlightColor};
            csl = (ColorStateList) method.invoke(null, args);
        } catch (Throwable e) {
            throw e.getCause();
        }

        button.setTextColor(csl);
        button.setTypeface(style.typeface);
        if (index == 0) {
            button.setPressed(true);
            button.setFocusable(true);
            button.setSelected(true);
        }

        // The background variant depends on position: a single button gets 0, the first of several
        // 1, middle ones 3, and the last 2. With count 3, indices 0, 1 and 2 get 1, 3 and 2. An
        // index outside 0..count-1 keeps the default background.
        if (index == 0 && count == 1) {
            Context context2 = parent.getContext();
            Drawable drawable;
            try {
                Method method = ReflectionLoader.loadClass("o.\ufee8")
                        .getMethod("\u02ca", Context.class, JSONObject.class, int.class);
                Object[] args = new Object[]{context2, itemJson, 0};
                drawable = (Drawable) method.invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }

            button.setBackgroundDrawable(drawable);
        } else if (index == 0 && count > 1) {
            Context context3 = parent.getContext();
            Drawable drawable;
            try {
                Method method = ReflectionLoader.loadClass("o.\ufee8")
                        .getMethod("\u02ca", Context.class, JSONObject.class, int.class);
                Object[] args = new Object[]{context3, itemJson, 1};
                drawable = (Drawable) method.invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }

            button.setBackgroundDrawable(drawable);
        } else if (index > 0 && index < count - 1) {
            Context context4 = parent.getContext();
            Drawable drawable;
            try {
                Method method = ReflectionLoader.loadClass("o.\ufee8")
                        .getMethod("\u02ca", Context.class, JSONObject.class, int.class);
                Object[] args = new Object[]{context4, itemJson, 3};
                drawable = (Drawable) method.invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }

            button.setBackgroundDrawable(drawable);
        } else if (index > 0 && index == count - 1) {
            Context context5 = parent.getContext();
            Drawable drawable;
            try {
                Method method = ReflectionLoader.loadClass("o.\ufee8")
                        .getMethod("\u02ca", Context.class, JSONObject.class, int.class);
                Object[] args = new Object[]{context5, itemJson, 2};
                drawable = (Drawable) method.invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }

            button.setBackgroundDrawable(drawable);
        }
        return button;
    }

    /**
     * Rebuilds a string from the byte table. The length is 15 - shift, so shift must stay below
     * 15, or the first write overflows an empty array. The first char is 99 + lenCode. Each next
     * char adds arr[idx] - 4, reading from start + 4 onward, and every index read must lie inside
     * the table.
     */
    private static String decryptString(int start, int shift, int lenCode) {
        int len = 15 - shift;
        int ptr = 0;
        int ch = 99 + lenCode;
        byte[] arr = encodedStrings;
        int idx = start + 4;
        byte[] result = new byte[len];
        while (true) {
            result[ptr++] = (byte) ch;
            if (ptr == len) {
                // The high byte of 0 maps each byte to a char in 0..255. The result is interned,
                // so repeated calls share one instance.
                return new String(result, 0).intern();
            }
            ch = ch + arr[idx++] - 4;
        }
    }
}
