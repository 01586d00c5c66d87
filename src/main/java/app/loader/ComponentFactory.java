package app.loader;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import java.io.Serializable;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * Builds one row view from a JSON component description. Key names come from decode() on the
 * encoded table, so they must match the keys in the css passed in.
 */
public final class ComponentFactory {
	private static int seed = 86;
	private static final byte[] encoded = {49, 50, -110, 64, -11, -5, 3, 10, -21, 31, -35, -7, 11, 5, -16, 1, 2, -5, -3, -15, 45, -36, -9, -2, 7, 0, -3, -14, -6, 10, -8, 0, -3, -7, 11, 5, -16, 13, -21, 2, 49, -45, 1, 0, -9, -1, 6, -11, -8, 5, -3, -16, -1, -4, -10, 2, -13, 1, -8, 5, 8, 31, -46, 1, -5, -5, 41, -45, 15, -5, 14, -29, -3, 1, -6, 0, -3, -14, 12, 3, -18, 10, -1, -4, -10, 2, -13, 1, -8, 5, 8, 31, -46, 1, -5, -5, 41, -45, 15, -5, 32, -47, -7, -2, 3, 0, -11, -2, -7, 13, -15, 45, -36, -9, -2, -4, -11, -8, 13, -15, -3, 3, -3, 20, -33, 41, -49, 7, -13, 13, -15, 7, 6, -4, -19, 9, -8, -1, -1, -4, -10, 2, -13, 1, -8, 5, 8, 31, -46, 1, -5, -5, 42, -43, 10, -20, 0, 42, -45, 15, -5, 32, -47, -7, -2, 3, 0, -11, -1, -8, -1, -4, -10, 2, -13, 1, -8, 5, 8, 31, -46, 1, -5, -5, 42, -43, 10, -20, 0, 42, -45,15, -5, 14, -29, -3, 11, 2, -20, 44, -29,-7, 6, -11, 42, -46, -1, -8, 13, -11, -8, -6, 10, -8, 0, 16, -24, -19, 19, 6, -15, 9, 0, -1};

    /**
     * Evaluates the component's condition for the session. A string is parsed once and stored back
     * in css, a Boolean is returned as is, and any other object is evaluated. A missing key gives
     * false.
     */
    public static boolean checkCondition(JSONObject css, JSONObject session) throws Throwable {
        Object conditionObj = css.opt(decode(encoded[7], 99, encoded[68]));
        Object conditionResolver = null;

        if (conditionObj != null) {
            if (conditionObj instanceof String) {
                try {
                    conditionResolver = ReflectionLoader.loadClass("o.\u02b0").getMethod("\u02ca", String.class).invoke(null, conditionObj);
                } catch (Throwable t) {
                    // Reflection wraps the callee's exception, so its cause is rethrown to surface
                    // the callee's own exception.
                    throw t.getCause();
                }

                // cache the parsed condition in place of its source text
                css.put(decode(encoded[7], 99, encoded[68]), conditionResolver);
            } else {
                if (conditionObj instanceof Boolean) {
                    return ((Boolean) conditionObj).booleanValue();
                }
                conditionResolver = conditionObj;
            }
        }

        if (conditionResolver != null) {
            Boolean matches;
            try {
                // The result is unboxed below, so a null from the resolver throws
                // NullPointerException.
                matches = (Boolean) ReflectionLoader.loadClass("o.\u02b0$if").getMethod("\u02ca", JSONObject.class).invoke(conditionResolver, session);
            } catch (Throwable t) {
                throw t.getCause();
            }
            if (matches.booleanValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when css holds either of two keys. buildComponent attaches its click listener only in
     * that case.
     */
    public static boolean hasDisplayKeys(JSONObject css) {
        return css.has(decode(encoded[16], encoded[16] | 21, encoded[15])) || css.has(decode(encoded[16], seed, seed & 63));
    }

    /**
     * Only the component array is required; getJSONArray throws when it is absent. The form array
     * and display id may be missing.
     */
    public static TokenItemView buildComponent(Context context, String label, JSONObject css, JSONObject session, String placement) throws Throwable {
        JSONArray componentArray = css.getJSONArray(decode(encoded[24], -encoded[80], encoded[70]));
        JSONArray formArray = css.optJSONArray(decode(encoded[16], encoded[16] | 185, -encoded[53]));
        String displayId = css.optString(decode(encoded[15], encoded[15] | 190, encoded[70]), null);
        String text;
        try {
            text = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, session, displayId);
        } catch (Throwable t) {
            throw t.getCause();
        }

        boolean hasDisplayKeys = hasDisplayKeys(css);

        Point size = null;
        // Size is read only when its key exists, and then both ints are required.
        if (css.has(decode(encoded[13], encoded[60], encoded[70]))) {
            JSONObject sizeJson = css.getJSONObject(decode(encoded[13], encoded[60], encoded[70]));
            size = new Point(sizeJson.getInt(decode(encoded[15], encoded[15] | 140, encoded[25])),
                    sizeJson.getInt(decode(encoded[16], encoded[16] | 144, encoded[68])));
        }

        TokenItemView selectable = TokenItemView.createFullRow(context, label, text, size, null, null, hasDisplayKeys);

        JsonViewRenderer.applyCaret(css, session, selectable, size);

        if (formArray != null) {
            try {
                ReflectionLoader.loadClass("o.\u020b").getMethod("\u02ca", JSONArray.class, JSONObject.class, TokenItemView.class).invoke(null, formArray, session, selectable);
            } catch (Throwable t) {
                throw t.getCause();
            }
        } else {
            // With all four keys present, the whole css goes to the view for its own background
            // drawing. Otherwise only the first key is read as a colour string.
            if (css.has(decode(-encoded[80], 167, -encoded[8])) && css.has(decode(-encoded[8], 137, -encoded[8]))
                    && css.has(decode(23, encoded[0], -encoded[8])) && css.has(decode(26, seed - 5, -encoded[8]))) {
                selectable.setReDrawBackground(true, false);
                selectable.setData(css);
            } else {
                String colorStr = css.optString(decode(-encoded[80], 167, -encoded[8]), null);
                int bgColor;
                try {
                    bgColor = (Integer) ReflectionLoader.loadClass("o.\u1484").getMethod("\u141d", String.class).invoke(null, colorStr);
                } catch (Throwable t) {
                    throw t.getCause();
                }

                // -2 means no usable colour was given
                if (bgColor != -2) {
                    selectable.setBackgroundColor(bgColor);
                }
            }
        }

        TextStyle defaultStyle;
        try {
            defaultStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u037a", Context.class).invoke(null, context);
        } catch (Throwable t) {
            throw t.getCause();
        }

        // Kept unless a placement or a component sets an alignment.
        int alignment = Gravity.NO_GRAVITY;

        // Each of the two known placements swaps in its own default style and alignment. Any other
        // placement keeps the base style.
        if (decode(encoded[46], 204, encoded[68]).equals(placement)) {
            try {
                defaultStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u1fbe", Context.class).invoke(null, context);
            } catch (Throwable t) {
                throw t.getCause();
            }
            try {
                alignment = (Integer) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02c9", Context.class).invoke(null, context);
            } catch (Throwable t) {
                throw t.getCause();
            }
        }

        if (decode(encoded[46], 113, 17).equals(placement)) {
            try {
                defaultStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02be", Context.class).invoke(null, context);
            } catch (Throwable t) {
                throw t.getCause();
            }
            try {
                alignment = (Integer) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02cc", Context.class).invoke(null, context);
            } catch (Throwable t) {
                throw t.getCause();
            }
        }

        // Fires only when the key is present and not true. optBoolean also gives false for
        // non-boolean values.
        if (css.has(decode(encoded[16], encoded[25], encoded[7])) && !css.optBoolean(decode(encoded[16], encoded[25], encoded[7]))) {
            selectable.setReDrawBackground(true, true);
            Drawable bg;
            try {
                bg = (Drawable) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02cf").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            selectable.setBackgroundDrawable(bg);
        }

        // A component is added only when its condition check fails. Each cell starts from the
        // placement defaults.
        for (int i = 0; i < componentArray.length(); i++) {
            JSONObject component = componentArray.getJSONObject(i);
            if (!checkCondition(component, session)) {
                TextStyle style = defaultStyle;
                int align = alignment;

                // The current size, text colour and background colour are passed as fallbacks for
                // what the component leaves out.
                if (component.has(decode(encoded[25], encoded[25] + 52, encoded[215] + 1))) {
                    int sz = (int) style.textSize;
                    int tc = style.color;
                    int bc = style.backgroundColor;
                    try {
                        style = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb",
                                JSONObject.class, String.class, int.class, int.class, int.class)
                                .invoke(null, component, null, sz, tc, bc);
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                }

                if (component.has(decode(encoded[135], 182, encoded[6]))) {
                    String horizontal = component.getString(decode(encoded[135], 182, encoded[6]));
                    // An unmatched value keeps the placement alignment.
                    if (decode(encoded[25], encoded[25] + 170, encoded[12]).equals(horizontal)) {
                        align = Gravity.LEFT;
                    } else if (decode(encoded[15], encoded[15] + 194, encoded[13]).equals(horizontal)) {
                        align = Gravity.RIGHT;
                    } else if (decode(encoded[16], 104, encoded[123]).equals(horizontal)) {
                        align = Gravity.CENTER;
                    }
                }

                // With the array key present, the cell also gets that array. The cell text is
                // built the same way in both branches.
                if (component.has(decode(encoded[60], seed | 129, (seed | 129) & 57))) {
                    Serializable cellText;
                    try {
                        cellText = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, component);
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                    selectable.addTextCellFromArray(cellText, component.optJSONArray(
                            decode(encoded[60], seed | 129, (seed | 129) & 57)), session, style, align);
                } else {
                    Serializable cellText;
                    try {
                        cellText = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, component);
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                    selectable.addTextCell(cellText, session, style, align);
                }
            }
        }

        if (hasDisplayKeys) {
            selectable.setOnClickListener(new JsonLinkAction(css, session));
        }

        return selectable;
    }

    // Decodes an obfuscated string from the encoded table.
    private static String decode(int lengthBase, int seed1, int seed2) {
        // Output is lengthBase + 4 bytes. Each later byte is the previous one minus the next table
        // entry minus 2. Call sites take arguments from this same table, so changing any byte can
        // change several keys. new String(bytes, 0) maps each byte to a char with high byte 0.
        int currentByte = 119 - seed2;
        int tableIndex = 218 - seed1;
        byte[] table = encoded;
        int j = -1;
        int size = lengthBase + 4;
        byte[] result = new byte[size];
        int last = size - 1;

        while (true) {
            j++;
            result[j] = (byte) currentByte;
            tableIndex++;
            if (j == last) {
                return new String(result, 0).intern();
            }
            currentByte = currentByte - table[tableIndex] - 2;
        }
    }
}
