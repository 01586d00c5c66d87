/*
 * Builds one table row from a JSON description and appends it to the given layout. handle first
 * builds a caption view, either from a nested object (span-built or plainly styled) or from a
 * plain string resolved against data. It then builds value cells from the first of four shapes
 * json holds: an object or an array under one key, or a string or an array of strings under
 * another, and throws when none matches. styleCell gives plain value cells their shared text,
 * colour, padding and weight, and addRow wraps the caption and cells in a row, adds it, then
 * applies caret drawing and a click action. Every key and message is produced by decryptString
 * from the static byte table.
 */
package app.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * Renders a row made of a caption cell and one or more value cells.
 */
public final class TableRowRenderer implements JsonViewHandler {
    /**
     * Any step can throw: each reflective call rethrows its cause, and a missing caption or an
     * unmatched value shape throws an Exception with a decoded message.
     */
    @Override
    public final void handle(TokenListLayout views, String layout, JSONObject json, JSONObject more, JSONObject data) throws Throwable {
        // captionView is assigned in every caption branch that does not throw, so the shared
        // caption settings after that block always see a view.
        StyledTextView captionView;
        // When checkCondition returns true, the method returns before any view is built, so
        // nothing is added to views.
        if (ComponentFactory.checkCondition(json, data)) {
            return;
        }

        // The span value path reads captionWeight again as 1 - captionWeight, while the array
        // paths overwrite the caption's layout params with their own weight.
        float captionWeight = 0.5f;
        // seed | 0xa9 gives the table offset for this name; seed is not assigned anywhere else in
        // the class, so the offset is fixed.
        String alignmentName = decryptString(seed | 0xa9, encodedBytes[28], encodedBytes[109]);
        int gravity;
        try {
            // The static method is invoked with a null receiver, and its result is cast and
            // unboxed into gravity, so that method must return a non-null Integer.
            gravity = (Integer) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", String.class).invoke(null, alignmentName);
        } catch (Throwable e) {
            // Reflection wraps an exception thrown by the invoked method in
            // InvocationTargetException, and rethrowing getCause passes the method's own exception
            // to the caller. Every reflective call in this class follows this pattern.
            throw e.getCause();
        }
        // null is the default, so caption is null when the key is absent; it is only required in
        // the branch without a nested caption object.
        String caption = json.optString(decryptString(135, encodedBytes[28], encodedBytes[45]), null);
        new StyledTextView(views.getContext(), caption).setGravity(gravity);
        Context context = views.getContext();
        TextStyle fontStyle;
        try {
            // fontStyle is the base caption style: the nested-object branch passes its size and
            // colours into a further style call, and the plain-string branch applies it directly.
            fontStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bf", Context.class).invoke(null, context);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // The presence of this key chooses between a nested caption object and the plain caption
        // string read above.
        if (json.has(decryptString(169, encodedBytes[114], encodedBytes[12]))) {
            JSONObject captionJson = json.getJSONObject(decryptString(169, encodedBytes[114], encodedBytes[12]));
            if (captionJson.has(decryptString(62, encodedBytes[28], encodedBytes[61]))) {
                // Only an exact match of the alignment value gives RIGHT, and a missing value falls
                // back to the first default and so gives LEFT.
                gravity = !captionJson.optString(decryptString(62, encodedBytes[28], encodedBytes[61]), decryptString(encodedBytes[94] + 1, encodedBytes[12], encodedBytes[21])).equals(decryptString(-encodedBytes[41], encodedBytes[45], encodedBytes[109])) ? Gravity.CENTER_VERTICAL | Gravity.LEFT : Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            }
            // The caption weight is a percentage read from json itself, not from the nested
            // object, and defaults to 50. A value of 30 gives 0.3, leaving 0.7 for a single span
            // value cell. It stays 0.5 when the nested object is absent.
            captionWeight = ((float) json.optInt(decryptString(151, encodedBytes[28], encodedBytes[91]), 50)) / 100.0f;
            // The cast truncates the size for the int parameter, so a style size of 14.5 reaches
            // the call as 14.
            int textSize = (int) fontStyle.textSize;
            int color = fontStyle.color;
            int backgroundColor = fontStyle.backgroundColor;
            TextStyle customStyle;
            try {
                // The result, customStyle, is what the plain nested caption applies and what the
                // span path passes to the span call.
                customStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE).invoke(null, captionJson, null, textSize, color, backgroundColor);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // When captionJson holds the key later read as captionSpans, the caption becomes a
            // SpannableString; otherwise a plainly styled view is built.
            if (captionJson.has(decryptString(encodedBytes[114] - 1, encodedBytes[114], encodedBytes[27]))) {
                Object spanBuilder;
                try {
                    spanBuilder = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, captionJson);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                JSONArray captionSpans = captionJson.optJSONArray(decryptString(encodedBytes[114] - 1, encodedBytes[114], encodedBytes[27]));
                // Each builder call in this class receives data.clone() rather than data itself.
                JSONObject dataCopy = data.clone();
                String alignment = captionJson.optString(decryptString(62, encodedBytes[28], encodedBytes[61]));
                SpannableString spannedCaption;
                try {
                    // This method is invoked with spanBuilder as its receiver, not statically, so
                    // the object from the previous call must be an instance of the inner class
                    // loaded here.
                    spannedCaption = (SpannableString) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class, JSONArray.class, TextStyle.class, String.class).invoke(spanBuilder, dataCopy, captionSpans, customStyle, alignment);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // The span caption skips the typeface, size, colour and gravity steps of the plain
                // path; only the shared settings after this block apply to it.
                captionView = new StyledTextView(views.getContext(), spannedCaption);
            } else {
                Context captionContext = views.getContext();
                Serializable serializable;
                try {
                    serializable = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, captionJson);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // The plain nested caption is built from the reflective call's Serializable result
                // together with a clone of data.
                captionView = new StyledTextView(captionContext, serializable, data.clone());
                captionView.setTypeface(customStyle.typeface);
                // The text is drawn 2 sp smaller than the style's size. The same rule is used for
                // every cell.
                captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, customStyle.textSize - 2.0f);
                int textColor = customStyle.color;
                int textBackgroundColor = customStyle.backgroundColor;
                ColorStateList colors;
                try {
                    // Text colour and background colour are passed together to build one
                    // ColorStateList, which is then set as the text colour.
                    colors = (ColorStateList) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Integer.TYPE, Integer.TYPE).invoke(null, textColor, textBackgroundColor);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                captionView.setTextColor(colors);
                // Only this path applies the gravity derived from captionJson; the plain-string
                // caption below sets no gravity.
                captionView.setGravity(gravity);
            }

        } else {
            // Without a nested caption object, a missing caption string ends rendering with an
            // exception carrying a decoded message.
            if (caption == null) {
                throw new Exception(decryptString(192, encodedBytes[3], encodedBytes[118] + 1));
            }
            Object resolved;
            try {
                // The caption string is passed with data to the reflective call, and the String
                // result is then localized before display.
                resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, data, caption);
            } catch (Throwable e) {
                throw e.getCause();
            }
            String localized = LocalizedStrings.localize((String) resolved);
            captionView = new StyledTextView(views.getContext(), localized);
            captionView.setTypeface(fontStyle.typeface);
            captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontStyle.textSize - 2.0f);
            int textColor = fontStyle.color;
            int textBackgroundColor = fontStyle.backgroundColor;
            ColorStateList colors;
            try {
                colors = (ColorStateList) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Integer.TYPE, Integer.TYPE).invoke(null, textColor, textBackgroundColor);
            } catch (Throwable e) {
                throw e.getCause();
            }
            captionView.setTextColor(colors);
        }
        // Settings shared by every caption path follow: the caption mirrors the row's pressed and
        // selected state, takes captionWeight, is centred vertically and gets end padding.
        captionView.setDuplicateParentStateEnabled(true);
        // Width 0 with a weight lets TableRow share the width by weight.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, captionWeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        captionView.setLayoutParams(params);
        // The end padding is a static int field read reflectively; it is the only padding the
        // caption gets.
        captionView.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
        // Turning off font padding removes the extra space above and below the text, keeping the
        // caption's height close to its glyphs.
        captionView.setIncludeFontPadding(false);
        // The same arguments decode the key that the string and string-array value branches test
        // later.
        alignmentName = decryptString(265, encodedBytes[21], encodedBytes[109]);
        int valueGravity;
        try {
            valueGravity = (Integer) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", String.class).invoke(null, alignmentName);
        } catch (Throwable e) {
            throw e.getCause();
        }
        Context valueContext = views.getContext();
        TextStyle textStyle;
        try {
            // textStyle is the base style for value cells; the object-array branch reassigns it on
            // each iteration.
            textStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02c8", Context.class).invoke(null, valueContext);
        } catch (Throwable e) {
            throw e.getCause();
        }
        new TextView(views.getContext());
        // The value shapes are tried in order: object under the first key, string under the
        // second, array under the first, array under the second. The instanceof checks keep a key
        // holding another type out of a branch.
        if (json.has(decryptString(-encodedBytes[15], encodedBytes[114], encodedBytes[12])) && (json.opt(decryptString(-encodedBytes[15], encodedBytes[114], encodedBytes[12])) instanceof JSONObject)) {
            JSONObject valueJson = json.getJSONObject(decryptString(-encodedBytes[15], encodedBytes[114], encodedBytes[12]));
            // The caption alignment has only two outcomes, while value cells accept three decoded
            // names.
            if (valueJson.has(decryptString(62, encodedBytes[28], encodedBytes[61]))) {
                alignmentName = valueJson.getString(decryptString(62, encodedBytes[28], encodedBytes[61]));
                // An unrecognised alignment keeps the default.
                if (decryptString(encodedBytes[94] + 1, encodedBytes[12], encodedBytes[21]).equals(alignmentName)) {
                    valueGravity = Gravity.LEFT;
                } else if (decryptString(-encodedBytes[41], encodedBytes[45], encodedBytes[109]).equals(alignmentName)) {
                    valueGravity = Gravity.RIGHT;
                } else if (decryptString(146, -encodedBytes[29], encodedBytes[28]).equals(alignmentName)) {
                    valueGravity = Gravity.CENTER;
                }
            }
            // valueStyle is derived from the base textStyle and valueJson the same way customStyle
            // is derived for the caption.
            int textSize = (int) textStyle.textSize;
            int color = textStyle.color;
            int backgroundColor = textStyle.backgroundColor;
            TextStyle valueStyle;
            try {
                valueStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE).invoke(null, valueJson, null, textSize, color, backgroundColor);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Like the caption, a span value skips the gravity, typeface, size and colour
            // settings, but it keeps the same end padding the caption uses.
            if (valueJson.has(decryptString(encodedBytes[114] - 1, encodedBytes[114], encodedBytes[27]))) {
                Object spanBuilder;
                try {
                    spanBuilder = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, valueJson);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                JSONArray valueSpans = valueJson.optJSONArray(decryptString(encodedBytes[114] - 1, encodedBytes[114], encodedBytes[27]));
                JSONObject dataCopy = data.clone();
                String alignment = valueJson.optString(decryptString(62, encodedBytes[28], encodedBytes[61]));
                SpannableString spannedValue;
                try {
                    spannedValue = (SpannableString) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class, JSONArray.class, TextStyle.class, String.class).invoke(spanBuilder, dataCopy, valueSpans, valueStyle, alignment);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                StyledTextView valueView = new StyledTextView(views.getContext(), spannedValue);
                valueView.setDuplicateParentStateEnabled(true);
                valueView.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
                // A single span value cell takes the rest of the caption's weight. With a caption
                // weight of 0.3 it gets 0.7.
                TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f - captionWeight);
                valueParams.gravity = Gravity.CENTER_VERTICAL;
                valueView.setLayoutParams(valueParams);
                // A non-null valueView makes addRow build a two-cell row, and the list argument is
                // ignored.
                addRow(views, json, data, captionView, valueView, null);
            } else {
                Context cellContext = views.getContext();
                Serializable serializable;
                try {
                    serializable = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, valueJson);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                StyledTextView valueView = new StyledTextView(cellContext, serializable, data.clone());
                // Here the cell weight is 1/2 = 0.5 whatever the caption weight is, unlike the span
                // path, which uses 1 - captionWeight.
                styleCell(valueView, valueGravity, valueStyle, 2.0f);
                addRow(views, json, data, captionView, valueView, null);
            }
        } else if (json.has(decryptString(265, encodedBytes[21], encodedBytes[109])) && (json.opt(decryptString(265, encodedBytes[21], encodedBytes[109])) instanceof String)) {
            // The string was checked with instanceof above; it is resolved against data, and
            // unlike the caption the result is not localized.
            String value = json.optString(decryptString(265, encodedBytes[21], encodedBytes[109]));
            Object resolved;
            try {
                resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, data, value);
            } catch (Throwable e) {
                throw e.getCause();
            }
            String text = (String) resolved;
            StyledTextView valueView = new StyledTextView(views.getContext(), text);
            // A plain string value uses the base textStyle directly, with weight 1/2 whatever
            // captionWeight is.
            styleCell(valueView, valueGravity, textStyle, 2.0f);
            addRow(views, json, data, captionView, valueView, null);
        } else if (json.has(decryptString(-encodedBytes[15], encodedBytes[114], encodedBytes[12])) && (json.opt(decryptString(-encodedBytes[15], encodedBytes[114], encodedBytes[12])) instanceof JSONArray)) {
            // With n cells, each cell and the caption get weight 1/(n + 1); for 3 cells each of
            // the four views gets 0.25, replacing captionWeight.
            JSONArray cells = json.optJSONArray(decryptString(-encodedBytes[15], encodedBytes[114], encodedBytes[12]));
            ArrayList<StyledTextView> cellViews = new ArrayList<>();
            // An empty array adds a row with the caption only, and the caption keeps captionWeight.
            for (int i = 0; i < cells.length(); i++) {
                // getJSONObject is used for each element, so every element of this array is read
                // as an object.
                JSONObject cellJson = cells.getJSONObject(i);
                if (cellJson.has(decryptString(62, encodedBytes[28], encodedBytes[61]))) {
                    String alignment = cellJson.getString(decryptString(62, encodedBytes[28], encodedBytes[61]));
                    if (decryptString(encodedBytes[94] + 1, encodedBytes[12], encodedBytes[21]).equals(alignment)) {
                        // valueGravity is not reset per cell. Once an alignment sets it, later cells
                        // without one inherit it.
                        valueGravity = Gravity.LEFT;
                    } else if (decryptString(-encodedBytes[41], encodedBytes[45], encodedBytes[109]).equals(alignment)) {
                        valueGravity = Gravity.RIGHT;
                    } else if (decryptString(146, -encodedBytes[29], encodedBytes[28]).equals(alignment)) {
                        valueGravity = Gravity.CENTER;
                    }
                }
                // The size is truncated and the colours are taken from the previous cell's style
                // before the next style is built.
                int textSize = (int) textStyle.textSize;
                int color = textStyle.color;
                int backgroundColor = textStyle.backgroundColor;
                // each cell's style builds on the style of the cell before it
                try {
                    textStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE).invoke(null, cellJson, null, textSize, color, backgroundColor);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (cellJson.has(decryptString(encodedBytes[114] - 1, encodedBytes[114], encodedBytes[27]))) {
                    Object spanBuilder;
                    try {
                        spanBuilder = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, cellJson);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    JSONArray cellSpans = cellJson.optJSONArray(decryptString(encodedBytes[114] - 1, encodedBytes[114], encodedBytes[27]));
                    JSONObject dataCopy = data.clone();
                    String alignment = cellJson.optString(decryptString(62, encodedBytes[28], encodedBytes[61]));
                    SpannableString spannedCell;
                    try {
                        spannedCell = (SpannableString) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class, JSONArray.class, TextStyle.class, String.class).invoke(spanBuilder, dataCopy, cellSpans, textStyle, alignment);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    StyledTextView cellView = new StyledTextView(views.getContext(), spannedCell);
                    cellView.setDuplicateParentStateEnabled(true);
                    // Span cells keep the caption's end padding, while plain cells get zero
                    // padding from styleCell.
                    cellView.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
                    // cells.length() is used, not the index, so every cell in the array gets the
                    // same weight.
                    float cellWeight = 1.0f / ((float) (cells.length() + 1));
                    TableRow.LayoutParams captionParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, cellWeight);
                    captionParams.gravity = Gravity.CENTER_VERTICAL;
                    // The caption params are replaced on every iteration with the same weight, so
                    // only the cell count decides the caption's final width share.
                    captionView.setLayoutParams(captionParams);
                    TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, cellWeight);
                    cellParams.gravity = Gravity.CENTER_VERTICAL;
                    cellView.setLayoutParams(cellParams);
                    cellViews.add(cellView);
                } else {
                    Context cellContext = views.getContext();
                    Serializable serializable;
                    try {
                        serializable = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, cellJson);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    StyledTextView cellView = new StyledTextView(cellContext, serializable, data.clone());
                    // Passing n + 1 makes styleCell give weight 1/(n + 1), the same as the span
                    // cells; the caption gets that weight too.
                    styleCell(cellView, valueGravity, textStyle, cells.length() + 1);
                    TableRow.LayoutParams captionParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f / (cells.length() + 1));
                    captionParams.gravity = Gravity.CENTER_VERTICAL;
                    captionView.setLayoutParams(captionParams);
                    cellViews.add(cellView);
                }
            }
            // A null single view makes addRow build the row from the list instead.
            addRow(views, json, data, captionView, null, cellViews);
        } else if (json.has(decryptString(265, encodedBytes[21], encodedBytes[109])) && (json.opt(decryptString(265, encodedBytes[21], encodedBytes[109])) instanceof JSONArray)) {
            JSONArray values = json.optJSONArray(decryptString(265, encodedBytes[21], encodedBytes[109]));
            ArrayList<StyledTextView> valueViews = new ArrayList<>();
            // Each element is read as a string and resolved against data; an empty array adds a
            // caption-only row whose caption keeps captionWeight.
            for (int i = 0; i < values.length(); i++) {
                String string = values.getString(i);
                Object resolved;
                try {
                    resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, data, string);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // As in the single-string branch, the resolved text is shown without localization.
                StyledTextView valueView = new StyledTextView(views.getContext(), (String) resolved);
                TableRow.LayoutParams captionParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f / ((float) (values.length() + 1)));
                captionParams.gravity = Gravity.CENTER_VERTICAL;
                captionView.setLayoutParams(captionParams);
                // Passing n + 1 gives each value 1/(n + 1); for 2 strings the caption and both
                // values get about 0.333 each.
                styleCell(valueView, valueGravity, textStyle, values.length() + 1);
                valueViews.add(valueView);
            }
            addRow(views, json, data, captionView, null, valueViews);
        } else {
            // None of the four value shapes matched, so rendering fails with a decoded message and
            // the caption view is never added.
            throw new Exception(decryptString(encodedBytes[122], encodedBytes[3], encodedBytes[3] | 0x13));
        }
    }

    /**
     * Applies the shared value-cell style. The cell's weight is 1/cellCount, so 2 gives 0.5 and 4
     * gives 0.25. Unlike the caption, there is no end padding.
     */
    private static void styleCell(StyledTextView styledTextView, int gravity, TextStyle textStyle, float cellCount) throws Throwable {
        // Gravity is applied here for plain cells; span cells get none.
        styledTextView.setGravity(gravity);
        styledTextView.setTypeface(textStyle.typeface);
        styledTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize - 2.0f);
        int color = textStyle.color;
        int backgroundColor = textStyle.backgroundColor;
        ColorStateList colors;
        try {
            colors = (ColorStateList) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Integer.TYPE, Integer.TYPE).invoke(null, color, backgroundColor);
        } catch (Throwable e) {
            throw e.getCause();
        }
        styledTextView.setTextColor(colors);
        styledTextView.setDuplicateParentStateEnabled(true);
        // Padding is zeroed on all four sides, so plain cells sit flush against the cell that
        // follows them.
        styledTextView.setPadding(0, 0, 0, 0);
        styledTextView.setIncludeFontPadding(false);
        // Callers pass 2 or n + 1, where n is at least 1 inside the loops, so cellCount is at
        // least 2 and the weight at most 0.5.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f / cellCount);
        params.gravity = Gravity.CENTER_VERTICAL;
        styledTextView.setLayoutParams(params);
    }

    /**
     * A non-null valueView selects the single-value row, and otherwise the list is used. The row
     * is added to the layout before the caret options and click handling are applied to it.
     */
    private static void addRow(TokenListLayout layout, JSONObject json, JSONObject data, StyledTextView captionView, StyledTextView valueView, ArrayList<StyledTextView> valueViews) throws Throwable {
        TokenItemView row;
        // hasDisplayKeys is used twice: as a flag for the row factory and to decide whether a
        // click listener is attached.
        boolean hasDisplayKeys = ComponentFactory.hasDisplayKeys(json);
        if (valueView != null) {
            row = TokenItemView.createRow(layout.getContext(), captionView, valueView, hasDisplayKeys);
        } else {
            row = TokenItemView.createRowFromList(layout.getContext(), captionView, valueViews, hasDisplayKeys);
        }
        layout.addView(row);
        // Caret settings are optional; without the caret object or its type key, no caret setter
        // is called on the row.
        if (json.has(decryptString(160, encodedBytes[45], encodedBytes[91]))) {
            JSONObject caret = json.getJSONObject(decryptString(160, encodedBytes[45], encodedBytes[91]));
            if (caret.has(decryptString(257, encodedBytes[28], encodedBytes[21]))) {
                String caretType = caret.getString(decryptString(257, encodedBytes[28], encodedBytes[21]));
                String caretImage = null;
                String selectedCaret = null;
                // Two caret types are recognised, and any other type string leaves the row's caret
                // settings untouched.
                if (caretType.equals(decryptString(260, -encodedBytes[29], encodedBytes[28]))) {
                    if (caret.has(decryptString(142, -encodedBytes[29], encodedBytes[109]))) {
                        // The first colour is required for a coloured caret, while the second is
                        // optional; selectedCaret stays null when its key is absent.
                        String caretColor = caret.optString(decryptString(142, -encodedBytes[29], encodedBytes[109]), "");
                        if (caret.has(decryptString(encodedBytes[21], -encodedBytes[19], encodedBytes[106]))) {
                            selectedCaret = caret.optString(decryptString(encodedBytes[21], -encodedBytes[19], encodedBytes[106]), "");
                        }
                        row.setDrawCaretColor(caretColor, selectedCaret);
                    } else {
                        // Without a colour, this caret type sets only the plain caret flag.
                        row.setDrawCaret(true);
                    }
                } else if (caretType.equals(decryptString(182, -encodedBytes[29], encodedBytes[22]))) {
                    if (caret.has(decryptString(encodedBytes[69] - 1, -encodedBytes[82], encodedBytes[109]))) {
                        String image = caret.getString(decryptString(encodedBytes[69] - 1, -encodedBytes[82], encodedBytes[109]));
                        try {
                            // Image names are resolved against data before use. If the first key
                            // is absent, both images reach setDrawCaretImage as null.
                            caretImage = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, data, image);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        if (caret.has(decryptString(-encodedBytes[105], -encodedBytes[19], encodedBytes[106]))) {
                            String secondImage = caret.getString(decryptString(-encodedBytes[105], -encodedBytes[19], encodedBytes[106]));
                            try {
                                selectedCaret = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, data, secondImage);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                        }
                    }
                    // setDrawCaretImage is reached for this type whether or not either image key
                    // exists.
                    row.setDrawCaretImage(caretImage, selectedCaret);
                }
            }
        }
        if (hasDisplayKeys) {
            // The listener receives the row's json and the caller's data object as passed in, not
            // a clone.
            row.setOnClickListener(new JsonLinkAction(json, data));
        }
    }

    // Decodes a string from the byte table, starting at offset x.
    private static String decryptString(int x, int y, int z) {
        // The first output byte is 118 - y, and each later byte is the previous value minus the
        // current table entry minus 5.
        int value = 118 - y;
        // The output length is z + 4, so z = 2 yields four bytes.
        int length = z + 4;
        int i = 0;
        byte[] encrypted = encodedBytes;
        // Reading starts at index x + 4 and advances one entry per byte after the first, so length
        // - 1 table entries are consumed.
        int startIdx = x + 4;
        byte[] decoded = new byte[length];
        while (true) {
            int index = i;
            i++;
            // The cast keeps only the low 8 bits, so value may run far below zero without
            // affecting the stored byte.
            decoded[index] = (byte) value;
            if (i == length) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to a
                // char from 0 to 255, and intern returns the shared instance for equal text.
                return new String(decoded, 0).intern();
            }
            value = value - encrypted[startIdx] - 5;
            startIdx++;
        }
    }

    /**
     * decryptString reads these entries as per-step deltas, and several of them are also passed
     * back to it as offsets, start values and lengths.
     */
    private static final byte[] encodedBytes = {21, 67, -47, 36, -6, -3, -6, -9, -2, -3, -6, -17, 10, -4, 28, -49, -2, -8, -8,
            -14, -8, 0, 7, -24, 28, -38, -10, 8, 2, -19, -6, -3, -6, -9, -2, -3, -6, -17, 10, -4, 22, -41, 7, -11, -3,
            4, -3, -6, -17, -9, 7, -11, -3, -14, -8, 0, 7, -24, -5, 10, -4, 9, -16, -16, -14, 11, 10, -24, -1, 46, -48,
            -2, -3, -12, -4, 3, -14, -11, 2, -6, -19, -34, -13, 82, -73, -6, -6, -8, -10, 0, -16, 6, -11, -4, 73, -73,
            -16, 5, -19, 0, 66, -82, 79, -77, 2, -26, 12, 64, -80, 1, -25, 84, -12, -84, 16, -16, -14, 11, 57, 2, -84,
            -8, 77, -12, -68, -14, -8, 0, 7, -24, -5, 10, -4, 9, -16, -16, -14, 11, 57, 6, -16, 3, 2, 21, -31, -25, -17,
            -2, -8, -8, -7, -14, -11, 10, -18, 6, -16, 3, 2, 9, -23, 0, -21, 7, 4, -3, -6, -17, 38, -41, 7, -11, -3,
            -14, -8, 0, 7, -24, -5, 10, -4, 11, -26, -16, 3, 2, -23, -3, -6, 0, -3, 31, -41, 7, -11, -3, -34, -13, 82,
            -73, -6, -6, -8, -10, 0, -16, 6, -11, -4, 73, -73, -16, 5, -19, 0, 66, -82, 79, -77, 2, -26, 12, 64, -80, 1,
            -25, 84, -12, -82, 6, -16, 3, 2, 21, -31, -25, 77, 2, -84, -8, 77, -12, -68, -14, -8, 0, 7, -24, -5, 10, -4,
            11, -26, -16, 3, 2, 57, 6, -16, 3, 2, -10, 4, 6, -3, -22, -5, 8, -20, 16, -16, -14, 11};

    /**
     * Used only to form one table offset, as seed | 0xa9.
     */
    private static int seed = 84;
}
