package app.loader;

import android.graphics.Color;
import android.graphics.Typeface;

public final class TextStyle {

    public float textSize;
    public Typeface typeface;
    public int color;
    public int backgroundColor;
    public static final TextStyle DEFAULT_STYLE;
    public static final TextStyle PLAIN_STYLE;

    /**
     * Starts from defaults: default typeface, size from a static field, black on black. Only
     * values other than the sentinels override them: -1 for size, -2 for either color.
     */
    public TextStyle(String font, String style, float textSize, int color, int bgColor) {
        try {
            this.typeface = Typeface.DEFAULT;
            this.textSize = ReflectionLoader.loadClass("o.\ufb32").getField("\u02ce").getFloat(null);
            this.color = Color.BLACK;
            this.backgroundColor = Color.BLACK;

            // The style string maps to 1, 2 or 3, matching Typeface BOLD, ITALIC and BOLD_ITALIC.
            // A null or unmatched style stays 0, normal.
            int fontStyle = 0;
            if (style != null) {
                if (decodeString(1 | 0, 0, ENCODED_DATA[4]).intern().equals(style)) {
                    fontStyle = 1;
                } else if (decodeString(0, 00000000 | 1, 8).intern().equals(style)) {
                    fontStyle = 2;
                } else if (decodeString(1, (int) ENCODED_DATA[4], ENCODED_DATA[4] - 3).intern().equals(style)) {
                    fontStyle = 3;
                }
            }
            if (font != null) {
                this.typeface = Typeface.create(font, fontStyle);
            } else {
                this.typeface = Typeface.defaultFromStyle(fontStyle);
            }
            if (textSize != -1) {
                this.textSize = textSize;
            }

            if (color != -2) {
                this.color = color;
            }

            if (bgColor != -2) {
                this.backgroundColor = bgColor;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public TextStyle(Typeface font, float textSize) {
        try {
            this.typeface = Typeface.DEFAULT;
            this.textSize = ReflectionLoader.loadClass("o.\ufb32").getField("\u02ce").getFloat(null);
            this.color = Color.BLACK;
            this.backgroundColor = Color.BLACK;

            if (font != null) {
                this.typeface = font;
            }
            if (textSize != -1) {
                this.textSize = textSize;
            }

            // This constructor takes no colors, so both stay black.
            this.color = Color.BLACK;
            this.backgroundColor = Color.BLACK;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public TextStyle() {
        // Color.BLACK is not the -2 sentinel, so both colors are set to black explicitly.
        this(null, null, -1, Color.BLACK, Color.BLACK);
    }

    static {
        // ENCODED_DATA is assigned only after this block runs. Constructors called here must
        // therefore keep style null, or decodeString would read a null array.
        try {
            int defaultSize;
            try {
                // The default size is the int returned for 8.0 by a reflective conversion, then
                // used as a float size.
                defaultSize = ((Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02cb", new Class[] { Float.TYPE })
                        .invoke(null, new Object[] { Float.valueOf(8.0F) })).intValue();
            } catch (Throwable t) {
                throw t.getCause();
            }
            DEFAULT_STYLE = new TextStyle(Typeface.DEFAULT, defaultSize);
            PLAIN_STYLE = new TextStyle();
            TextStyle BOLD_STYLE = new TextStyle(Typeface.defaultFromStyle(Typeface.BOLD), -1.0F);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static final byte[] ENCODED_DATA = { 72, -92, -23, 88, 3, -27, 3, -11, -14, 5, -11, -16, 5, -11, -16, -35, 35, -27, 3, -11, -14 };

    /**
     * Builds 2*b + 4 bytes. The first is 105 - 7*a, and each next adds the next ENCODED_DATA entry
     * plus 8, starting at index 12 - c.
     */
    private static String decodeString(int a, int b, int c) {
        int i = 0;
        int len = b * 2 + 4;
        int curr = 105 - a * 7;
        int idx = 11 - c;
        byte[] key = ENCODED_DATA;

        byte[] out = new byte[b * 2 + 4];
        while (true) {
            int outPos = i++;
            idx++;
            out[outPos] = (byte) curr;
            if (i == len)
                return new String(out, 0);
            curr = key[idx] + curr + 8;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
