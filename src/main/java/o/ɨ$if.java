package o;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

import app.loader.TextStyle;

/** A compiled text template of o.\u0268: renders its text against data, plain or styled. */
public class \u0268$if implements Serializable {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{[^}]*\\}");

    private final String text;

    \u0268$if(String text) {
        this.text = text;
    }

    public CharSequence \u02ca(JSONObject data) {
        return \u02ca(data, new ArrayList<int[]>());
    }

    /**
     * The rendered text in the style (size, colour, typeface) and alignment ("left", "center" or
     * "right"), the i-th value coloured by the i-th colour ("#AARRGGBB") where one is given.
     */
    public SpannableString \u02ca(JSONObject data, JSONArray colors, TextStyle style, String alignment) {
        ArrayList<int[]> values = new ArrayList<>();
        SpannableString styled = new SpannableString(\u02ca(data, values));
        int end = styled.length();
        if (style != null) {
            styled.setSpan(new AbsoluteSizeSpan((int) style.textSize - 2, true), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            styled.setSpan(new ForegroundColorSpan(style.color), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            styled.setSpan(new StyleSpan(style.typeface.getStyle()), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        for (int i = 0; colors != null && i < colors.length() && i < values.size(); i++) {
            Object color = colors.get(i);
            if (color instanceof String && ((String) color).length() > 0) {
                styled.setSpan(new ForegroundColorSpan(Color.parseColor((String) color)), values.get(i)[0], values.get(i)[1], 0);
            }
        }
        Layout.Alignment align = "right".equalsIgnoreCase(alignment) ? Layout.Alignment.ALIGN_OPPOSITE
                : "center".equalsIgnoreCase(alignment) ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
        styled.setSpan(new AlignmentSpan.Standard(align), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return styled;
    }

    /** The text with each ${path} replaced by the data's value there (none: empty), noting where each value lies. */
    private String \u02ca(JSONObject data, ArrayList<int[]> values) {
        StringBuilder out = new StringBuilder();
        Matcher placeholder = PLACEHOLDER.matcher(text);
        int from = 0;
        while (placeholder.find()) {
            out.append(text, from, placeholder.start());
            Object value = \u1484.\u02ca(data, placeholder.group());
            values.add(new int[] { out.length(), out.append(value == null ? "" : value).length() });
            from = placeholder.end();
        }
        return out.append(text.substring(from)).toString();
    }
}
