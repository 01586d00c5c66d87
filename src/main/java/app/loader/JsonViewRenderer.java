/*
 * Builds a list screen from a JSON component description, filling a TokenListLayout with rows.
 * handle runs in a fixed order: it reads base styles and alignment, optionally adds one header row
 * of equal-width cells, then puts each data entry into the shared context under the component's id
 * and adds one row for it. Each data row has a label cell and one or more value cells, styled by
 * JSON style objects merged through helpers loaded by reflection. addBlock wraps the cells in a
 * TokenItemView, adds it to the layout, and then applies the caret, the tokens or the background
 * data, and a click action. decodeString rebuilds every JSON key and message from the byte table.
 */
package app.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

public final class JsonViewRenderer implements PageHandler {

    @Override
    public void handle(TokenListLayout layout, String pageType, JSONObject component,
                       JSONArray data, JSONObject context) throws Throwable {

        // The id key is required, because getString throws a JSONException when it is missing. The
        // type key is optional and falls back to null. Later, id is the key under which each data
        // entry is written into the context.
        String id = component.getString(decodeString(53, -encodedBytes[37], encodedBytes[80]));
        String type = component.optString(decodeString(54, -encodedBytes[19], 324), null);

        Object evaluator = null;
        // Each reflective call in this file follows one pattern: a static method is found by name
        // and parameter types and is invoked with a null receiver. Method.invoke wraps whatever
        // the target throws in an InvocationTargetException, so rethrowing getCause() lets callers
        // see the helper's own exception instead of the wrapper.
        try {
            Object[] _a = { type };
            // The object returned here is kept as the row filter. When it is null, no filtering is
            // done and every data entry gets a row.
            evaluator = ReflectionLoader.loadClass("o.\u02b0").getMethod("\u02ca", String.class)
                    .invoke(null, _a);
        } catch (Throwable _t) { throw _t.getCause(); }

        Context ctx = layout.getContext();
        TextStyle bigStyle = null;

        try {
            Object[] _a = { ctx };
            // The header's base style comes from the layout's Context. Component or element style
            // keys may replace it later.
            bigStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u037a", Context.class)
                    .invoke(null, _a);
        } catch (Throwable _t) { throw _t.getCause(); }
        int textGravity = 0;
        try {
            Object[] _a = { decodeString(encodedBytes[141] - 1, encodedBytes[48], keyOffset & 0x1EB) };
            // The default header gravity is an int that a helper returns for a decoded key string.
            // The alignment checks below may override it.
            textGravity = (int) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", String.class)
                    .invoke(null, _a);
        } catch (Throwable _t) { throw _t.getCause(); }

        // The alignment value is compared with three decoded strings, which map to LEFT, RIGHT and
        // CENTER. A value that matches none of them leaves the earlier gravity in place.
        if (component.has(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]))) {
            String align = component.getString(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]));
            if (decodeString(encodedBytes[141] + 1, -encodedBytes[1], keyOffset + 2).equals(align)) {
                textGravity = Gravity.LEFT;
            } else if (decodeString(encodedBytes[141], -encodedBytes[11], -encodedBytes[88]).equals(align)) {
                textGravity = Gravity.RIGHT;
            } else if (decodeString(encodedBytes[141] - 1, -encodedBytes[19], -encodedBytes[19] | 196).equals(align)) {
                textGravity = Gravity.CENTER;
            }
        }
        // The current size, color and background are passed as defaults to a merge helper, and its
        // result replaces bigStyle. The float size is truncated to int first, so 15.5 becomes 15.
        if (component.has(decodeString(encodedBytes[141] + 1, -encodedBytes[329], -encodedBytes[329] | 352))) {
            int bigSize = (int) bigStyle.textSize;
            int bigColor = bigStyle.color;
            int bigBg = bigStyle.backgroundColor;
            try {
                Object[] _a = { component, null, bigSize, bigColor, bigBg };
                bigStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class)
                        .invoke(null, _a);
            } catch (Throwable _t) { throw _t.getCause(); }
        }

        // The header block is built only when this key exists. optJSONObject and optJSONArray
        // return null for a missing or mistyped value, so the block needs both the object and its
        // inner array to be present.
        if (component.has(decodeString(encodedBytes[141] - 1, encodedBytes[48], keyOffset & 0x1EB))) {
            JSONObject bigField = component.optJSONObject(decodeString(encodedBytes[141] - 1, encodedBytes[48], keyOffset & 0x1EB));
            JSONArray lines = bigField.optJSONArray(decodeString(encodedBytes[141] - 1, -encodedBytes[104], keyOffset - 3));
            ArrayList<StyledTextView> views = new ArrayList<>();

            // textGravity is not reset for each element. An element without an alignment key
            // inherits the gravity of the previous element, or the component default for the first
            // one.
            for (int i = 0; i < lines.length(); i++) {
                JSONObject elem = lines.getJSONObject(i);
                if (elem.has(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]))) {
                    String elemAlign = elem.getString(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]));
                    if (decodeString(encodedBytes[141] + 1, -encodedBytes[1], keyOffset + 2).equals(elemAlign)) {
                        textGravity = Gravity.LEFT;
                    } else if (decodeString(encodedBytes[141], -encodedBytes[11], -encodedBytes[88]).equals(elemAlign)) {
                        textGravity = Gravity.RIGHT;
                    } else if (decodeString(encodedBytes[141] - 1, -encodedBytes[19], -encodedBytes[19] | 196).equals(elemAlign)) {
                        textGravity = Gravity.CENTER;
                    }
                }

                new TextView(layout.getContext());
                Context ctxBig = layout.getContext();
                Serializable bigModel = null;
                try {
                    Object[] _a = { elem };
                    // The element is turned into a Serializable model, which StyledTextView
                    // renders together with its own copy of the context.
                    bigModel = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                            .invoke(null, _a);
                } catch (Throwable _t) { throw _t.getCause(); }
                // The context is cloned so this view keeps a snapshot of it. The shared context is
                // overwritten during the data loop below.
                JSONObject bigCtx = context.clone();
                StyledTextView tv = new StyledTextView(ctxBig, bigModel, bigCtx);
                int sz = (int) bigStyle.textSize;
                int col = bigStyle.color;
                int bg = bigStyle.backgroundColor;
                try {
                    Object[] _a = { elem, null, sz, col, bg };
                    // bigStyle is reassigned on every pass, so each element is merged on top of
                    // the previous element's result. Style overrides therefore build up from left
                    // to right across the header cells.
                    bigStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class)
                            .invoke(null, _a);
                } catch (Throwable _t) { throw _t.getCause(); }
                // With four header elements, each cell gets a weight of 1/4 = 0.25, so the cells
                // share the row equally.
                float widthWeight = 1.0F / lines.length();
                // A width of 0 with a weight lets the weight alone decide the width.
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, widthWeight);
                rowParams.gravity = Gravity.CENTER_VERTICAL;
                tv.setLayoutParams(rowParams);
                // applyTextStyle sets layout params again with the weight 1/lines.length(). That
                // is the same value as widthWeight, so the params set just above are replaced by
                // equal ones.
                applyTextStyle(tv, textGravity, bigStyle, lines.length());
                views.add(tv);
            }
            // The header row receives no label, a null data array and index 0. It is safe only
            // because hasTap is false, so addBlock never evaluates data.length().
            addBlock(layout, bigField, context, null, 0, null, null, views, false);
        }

        for (int index = 0; index < data.length(); index++) {
            // A single context object carries the current entry. put overwrites the previous entry
            // under the same id before this row's views read it.
            context.put(id, data.get(index));
            // Without a label style object, the label takes half the row width.
            float leftWeight = 0.5F;

            // Rows rejected by the condition are skipped
            if (evaluator != null) {
                boolean show = false;
                try {
                    Object[] _a = { context };
                    // The filter is an instance method on the evaluator, called with the context
                    // that now holds this entry. A false result skips the entry, and no row is
                    // added for it.
                    show = (boolean) ReflectionLoader.loadClass("o.\u02b0$if").getMethod("\u02ca", JSONObject.class)
                            .invoke(evaluator, _a);
                } catch (Throwable _t) { throw _t.getCause(); }
                if (!show) continue;
            }
            // Whether rows react to taps depends only on the component, so every row of the list
            // gets the same answer.
            boolean hasTapAction = ComponentFactory.hasDisplayKeys(component);
            int labelGravity = 0;
            try {
                Object[] _a = { decodeString(encodedBytes[141], -encodedBytes[104], 320) };
                labelGravity = (int) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", String.class)
                        .invoke(null, _a);
            } catch (Throwable _t) { throw _t.getCause(); }
            // labelRaw is the plain label text. It is required only when the component has no
            // label style object.
            String labelRaw = component.optString(decodeString(54, -encodedBytes[104], -encodedBytes[104] | 144), null);
            new StyledTextView(layout.getContext(), labelRaw).setGravity(labelGravity);
            Context ctxLabel = layout.getContext();
            TextStyle labelStyle = null;
            try {
                Object[] _a = { ctxLabel };
                // The label's default style comes from another helper method, separate from the
                // header and value defaults.
                labelStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bf", Context.class)
                        .invoke(null, _a);
            } catch (Throwable _t) { throw _t.getCause(); }
            StyledTextView labelPart;

            // When a label style object exists, it decides the label's gravity, its weight, its
            // merged style, and whether the text is built as spans or from a model.
            if (component.has(decodeString(-encodedBytes[88], -encodedBytes[329], 236))) {
                JSONObject style = component.getJSONObject(decodeString(-encodedBytes[88], -encodedBytes[329], 236));
                if (style.has(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]))) {
                    String al = style.getString(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]));
                    if (decodeString(encodedBytes[141] + 1, -encodedBytes[1], keyOffset + 2).equals(al)) {
                        labelGravity = Gravity.LEFT;
                    } else if (decodeString(encodedBytes[141], -encodedBytes[11], -encodedBytes[88]).equals(al)) {
                        labelGravity = Gravity.RIGHT;
                    } else if (decodeString(encodedBytes[141] - 1, -encodedBytes[19], -encodedBytes[19] | 196).equals(al)) {
                        labelGravity = Gravity.CENTER;
                    }
                }
                // The width share is read as a percentage and defaults to 50. A value of 30 gives
                // the label 0.3 of the row, which leaves 0.7 for the value when that path uses the
                // complement.
                leftWeight = (float) component.optInt(decodeString(52, -encodedBytes[104], 218), 50) / 100.0F;
                int rsSize = (int) labelStyle.textSize;
                int rsColor = labelStyle.color;
                int rsBg = labelStyle.backgroundColor;
                try {
                    Object[] _a = { style, null, rsSize, rsColor, rsBg };
                    labelStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class)
                            .invoke(null, _a);
                } catch (Throwable _t) { throw _t.getCause(); }

                // When the colors key is present, an instance from the model helper builds a
                // SpannableString. It uses a cloned context, the colors array, the merged label
                // style and the alignment string.
                if (style.has(decodeString(-encodedBytes[209], -encodedBytes[329], encodedBytes[48]))) {
                    Object extras = null;
                    try {
                        Object[] _a = { style };
                        extras = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                                .invoke(null, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }
                    JSONArray colors = style.optJSONArray(decodeString(-encodedBytes[209], -encodedBytes[329], encodedBytes[48]));
                    JSONObject extraCtx = context.clone();
                    String hint = style.optString(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]));
                    android.text.SpannableString ncs = null;
                    try {
                        Object[] _a = { extraCtx, colors, labelStyle, hint };
                        ncs = (android.text.SpannableString) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class, JSONArray.class, TextStyle.class, String.class)
                                .invoke(extras, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }
                    // The spannable label keeps StyledTextView's own text settings. Only the
                    // default path below sets size, color, typeface and gravity explicitly.
                    labelPart = new StyledTextView(layout.getContext(), ncs);
                } else {
                    Context ctxPart = layout.getContext();
                    Serializable partModel = null;
                    try {
                        Object[] _a = { style };
                        partModel = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                                .invoke(null, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }
                    JSONObject partCtx = context.clone();
                    // The label is built from the style object's model and a cloned context, the
                    // same way the header cells are.
                    labelPart = new StyledTextView(ctxPart, partModel, partCtx);
                    // Text is drawn 2sp smaller than the style size, e.g. 16 becomes 14sp.
                    labelPart.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelStyle.textSize - 2.0F);
                    int lColor = labelStyle.color;
                    int lBg = labelStyle.backgroundColor;
                    ColorStateList cs = null;
                    try {
                        Object[] _a = { lColor, lBg };
                        // The helper turns the text color and background color into a
                        // ColorStateList, so the text color can follow the view's state.
                        cs = (ColorStateList) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", int.class, int.class)
                                .invoke(null, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }
                    labelPart.setTextColor(cs);
                    labelPart.setTypeface(labelStyle.typeface);
                    labelPart.setGravity(labelGravity);
                }
            } else {
                // Without a style object, the plain label text is mandatory, and its absence
                // aborts handle with an Exception.
                if (labelRaw == null) {
                    throw new Exception(decodeString(encodedBytes[29], encodedBytes[29], encodedBytes[29] | 259));
                }
                String bigStr = null;
                try {
                    Object[] _a = { context, labelRaw };
                    // The label string is resolved against the context, which holds the current
                    // data entry, and the resolved text is displayed.
                    bigStr = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class)
                            .invoke(null, _a);
                } catch (Throwable _t) { throw _t.getCause(); }
                Context ctxLabel2 = layout.getContext();
                labelPart = new StyledTextView(ctxLabel2, bigStr);
                labelPart.setTypeface(labelStyle.typeface);
                labelPart.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelStyle.textSize - 2.0F);
                int bColor = labelStyle.color;
                int bBg = labelStyle.backgroundColor;
                ColorStateList cs2 = null;
                try {
                    Object[] _a = { bColor, bBg };
                    cs2 = (ColorStateList) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", int.class, int.class)
                            .invoke(null, _a);
                } catch (Throwable _t) { throw _t.getCause(); }
                labelPart.setTextColor(cs2);
                labelPart.setGravity(labelGravity);
            }

            // Duplicating the parent's state lets the row's pressed or selected state reach the
            // label, so its ColorStateList can change with the row.
            labelPart.setDuplicateParentStateEnabled(true);
            // The right padding is a static int field of a helper class. It is read again on every
            // row.
            labelPart.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
            labelPart.setIncludeFontPadding(false);
            // The label uses a weight of leftWeight with zero width. The array branches below may
            // replace these params with an equal share.
            TableRow.LayoutParams labelLp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, leftWeight);
            labelLp.gravity = Gravity.CENTER_VERTICAL;
            labelPart.setLayoutParams(labelLp);

            // The value cells get their own default gravity and style, independent of the label's.
            int valueGravity = 0;
            try {
                Object[] _a = { decodeString(encodedBytes[141], 36, 339) };
                valueGravity = (int) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", String.class)
                        .invoke(null, _a);
            } catch (Throwable _t) { throw _t.getCause(); }
            Context ctxVal = layout.getContext();
            TextStyle valueStyle = null;
            try {
                Object[] _a = { ctxVal };
                valueStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02c8", Context.class)
                        .invoke(null, _a);
            } catch (Throwable _t) { throw _t.getCause(); }
            Context ctxValView = layout.getContext();
            new TextView(ctxValView);

            // The value shape is checked in order: a style object, a plain string, an array of
            // style objects, then an array of strings. Any other shape, or a missing value,
            // reaches the final throw.
            if (component.has(decodeString(-encodedBytes[88], -encodedBytes[329], -encodedBytes[329] | 41))
                    && component.opt(decodeString(-encodedBytes[88], -encodedBytes[329], -encodedBytes[329] | 41)) instanceof JSONObject) {
                JSONObject styleObj = component.getJSONObject(decodeString(-encodedBytes[88], -encodedBytes[329], -encodedBytes[329] | 41));
                if (styleObj.has(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]))) {
                    String al = styleObj.getString(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]));
                    if (decodeString(encodedBytes[141] + 1, -encodedBytes[1], keyOffset + 2).equals(al)) {
                        valueGravity = Gravity.LEFT;
                    } else if (decodeString(encodedBytes[141], -encodedBytes[11], -encodedBytes[88]).equals(al)) {
                        valueGravity = Gravity.RIGHT;
                    } else if (decodeString(encodedBytes[141] - 1, -encodedBytes[19], -encodedBytes[19] | 196).equals(al)) {
                        valueGravity = Gravity.CENTER;
                    }
                }
                int sz = (int) valueStyle.textSize;
                int col = valueStyle.color;
                int bg = valueStyle.backgroundColor;
                try {
                    Object[] _a = { styleObj, null, sz, col, bg };
                    // The merged style is stored in bigStyle, not valueStyle, and the rest of this
                    // branch styles the value from bigStyle.
                    bigStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class)
                            .invoke(null, _a);
                } catch (Throwable _t) { throw _t.getCause(); }

                if (styleObj.has(decodeString(-encodedBytes[209], -encodedBytes[329], encodedBytes[48]))) {
                    Object extras = null;
                    try {
                        Object[] _a = { styleObj };
                        extras = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                                .invoke(null, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }
                    JSONArray colors = styleObj.optJSONArray(decodeString(-encodedBytes[209], -encodedBytes[329], encodedBytes[48]));
                    JSONObject extraCtx = context.clone();
                    String hint = styleObj.optString(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]));
                    android.text.SpannableString ncs2 = null;
                    try {
                        Object[] _a = { extraCtx, colors, bigStyle, hint };
                        ncs2 = (android.text.SpannableString) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class, JSONArray.class, TextStyle.class, String.class)
                                .invoke(extras, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }
                    Context ctxVal2 = layout.getContext();
                    StyledTextView valueView = new StyledTextView(ctxVal2, ncs2);
                    valueView.setDuplicateParentStateEnabled(true);
                    // The value takes the remainder of the row. With leftWeight 0.3, the value
                    // weight is 0.7, so the two cells fill the row.
                    float valWidth = 1.0F - leftWeight;
                    TableRow.LayoutParams valLp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, valWidth);
                    valLp.gravity = Gravity.CENTER_VERTICAL;
                    valueView.setLayoutParams(valLp);
                    // A non-null single value view makes addBlock build a two-cell row.
                    addBlock(layout, component, context, data, index, labelPart, valueView, null, hasTapAction);
                } else {
                    Context ctxValStyled = layout.getContext();
                    Serializable valModel = null;
                    try {
                        Object[] _a = { styleObj };
                        valModel = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                                .invoke(null, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }
                    JSONObject valCtx = context.clone();
                    StyledTextView valueView = new StyledTextView(ctxValStyled, valModel, valCtx);
                    // A divisor of 2 gives this value a weight of 0.5 regardless of leftWeight.
                    // With leftWeight 0.3, the weights total 0.8.
                    applyTextStyle(valueView, valueGravity, bigStyle, 2.0F);
                    addBlock(layout, component, context, data, index, labelPart, valueView, null, hasTapAction);
                }
            } else if (component.has(decodeString(encodedBytes[141], 36, 339))
                    && component.opt(decodeString(encodedBytes[141], 36, 339)) instanceof String) {
                String val = component.optString(decodeString(encodedBytes[141], 36, 339));
                String txt = null;
                try {
                    Object[] _a = { context, val };
                    // A plain string value is resolved against the context, which holds the
                    // current entry, before it is shown with the default value style.
                    txt = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class)
                            .invoke(null, _a);
                } catch (Throwable _t) { throw _t.getCause(); }
                Context ctxTxt = layout.getContext();
                StyledTextView valueView = new StyledTextView(ctxTxt, txt);
                applyTextStyle(valueView, valueGravity, valueStyle, 2.0F);
                addBlock(layout, component, context, data, index, labelPart, valueView, null, hasTapAction);
            } else if (component.has(decodeString(-encodedBytes[88], -encodedBytes[329], -encodedBytes[329] | 41))
                    && component.opt(decodeString(-encodedBytes[88], -encodedBytes[329], -encodedBytes[329] | 41)) instanceof JSONArray) {
                // With an array of style objects, each element becomes its own value cell. All of
                // them share the same label.
                JSONArray styleArr = component.optJSONArray(decodeString(-encodedBytes[88], -encodedBytes[329], -encodedBytes[329] | 41));
                ArrayList<StyledTextView> partViews = new ArrayList<>();
                // valueGravity and valueStyle carry over between elements. Each element is merged
                // onto the style left by the previous one, and an element without an alignment
                // keeps the prior gravity.
                for (int e = 0; e < styleArr.length(); e++) {
                    StyledTextView partView;
                    JSONObject styleObj = styleArr.getJSONObject(e);
                    if (styleObj.has(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]))) {
                        String al = styleObj.getString(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]));
                        if (decodeString(encodedBytes[141] + 1, -encodedBytes[1], keyOffset + 2).equals(al)) {
                            valueGravity = Gravity.LEFT;
                        } else if (decodeString(encodedBytes[141], -encodedBytes[11], -encodedBytes[88]).equals(al)) {
                            valueGravity = Gravity.RIGHT;
                        } else if (decodeString(encodedBytes[141] - 1, -encodedBytes[19], -encodedBytes[19] | 196).equals(al)) {
                            valueGravity = Gravity.CENTER;
                        }
                    }
                    int sz = (int) valueStyle.textSize;
                    int col = valueStyle.color;
                    int bg = valueStyle.backgroundColor;
                    try {
                        Object[] _a = { styleObj, null, sz, col, bg };
                        valueStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class)
                                .invoke(null, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }

                    if (styleObj.has(decodeString(-encodedBytes[209], -encodedBytes[329], encodedBytes[48]))) {
                        Object extras = null;
                        try {
                            Object[] _a = { styleObj };
                            extras = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                                    .invoke(null, _a);
                        } catch (Throwable _t) { throw _t.getCause(); }
                        JSONArray colors = styleObj.optJSONArray(decodeString(-encodedBytes[209], -encodedBytes[329], encodedBytes[48]));
                        JSONObject extraCtx = context.clone();
                        String hint = styleObj.optString(decodeString(-encodedBytes[23], -encodedBytes[104], encodedBytes[125]));
                        android.text.SpannableString ncs = null;
                        try {
                            Object[] _a = { extraCtx, colors, valueStyle, hint };
                            ncs = (android.text.SpannableString) ReflectionLoader.loadClass("o.\u0268$if")
                                    .getMethod("\u02ca", JSONObject.class, JSONArray.class, TextStyle.class, String.class)
                                    .invoke(extras, _a);
                        } catch (Throwable _t) { throw _t.getCause(); }
                        Context ctxPartView = layout.getContext();
                        partView = new StyledTextView(ctxPartView, ncs);
                        partView.setDuplicateParentStateEnabled(true);
                        // The label and the elements are sized as n + 1 equal parts. Three
                        // elements give each part 1/4 = 0.25.
                        float partWeight = 1.0F / (float) (styleArr.length() + 1);
                        TableRow.LayoutParams partLp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, partWeight);
                        partLp.gravity = Gravity.CENTER_VERTICAL;
                        // The label's params are set again for each colored element, always to the
                        // same equal share.
                        labelPart.setLayoutParams(partLp);
                        TableRow.LayoutParams innerLp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, partWeight);
                        innerLp.gravity = Gravity.CENTER_VERTICAL;
                        partView.setLayoutParams(innerLp);
                        partViews.add(partView);
                    } else {
                        Context ctxPartStyled = layout.getContext();
                        Serializable partModel = null;
                        try {
                            Object[] _a = { styleObj };
                            partModel = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                                    .invoke(null, _a);
                        } catch (Throwable _t) { throw _t.getCause(); }
                        JSONObject valCtx2 = context.clone();
                        partView = new StyledTextView(ctxPartStyled, partModel, valCtx2);
                        // Non-colored elements get a weight of 1/n rather than 1/(n + 1). Three of
                        // them take 1/3 each, in addition to the label's weight.
                        applyTextStyle(partView, valueGravity, valueStyle, (float) styleArr.length());
                        partViews.add(partView);
                    }
                }
                addBlock(layout, component, context, data, index, labelPart, null, partViews, hasTapAction);
            } else if (component.has(decodeString(encodedBytes[141], 36, 339))
                    && component.opt(decodeString(encodedBytes[141], 36, 339)) instanceof JSONArray) {
                // Each string in the array is resolved against the context and becomes one value
                // cell.
                JSONArray strArr = component.optJSONArray(decodeString(encodedBytes[141], 36, 339));
                ArrayList<StyledTextView> strViews = new ArrayList<>();
                for (int i = 0; i < strArr.length(); i++) {
                    String singleStr = strArr.getString(i);
                    String txt = null;
                    try {
                        Object[] _a = { context, singleStr };
                        txt = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class)
                                .invoke(null, _a);
                    } catch (Throwable _t) { throw _t.getCause(); }
                    Context ctxS = layout.getContext();
                    StyledTextView sv = new StyledTextView(ctxS, txt);
                    // Three strings give the label and each value cell a weight of 1/4.
                    // applyTextStyle below uses the same divisor, n + 1, so all four cells match.
                    float strWeight = 1.0F / (float) (strArr.length() + 1);
                    TableRow.LayoutParams strLp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, strWeight);
                    strLp.gravity = Gravity.CENTER_VERTICAL;
                    labelPart.setLayoutParams(strLp);
                    applyTextStyle(sv, valueGravity, valueStyle, (float) (strArr.length() + 1));
                    strViews.add(sv);
                }
                addBlock(layout, component, context, data, index, labelPart, null, strViews, hasTapAction);
            } else {
                // This is reached when the value key is missing or is neither an object, a string,
                // nor an array of either kind.
                throw new Exception(decodeString(encodedBytes[7], encodedBytes[29], encodedBytes[29] | 99));
            }
        }
    }

    // ---- helpers --------------------------------------------------------

    private static void applyTextStyle(StyledTextView tv, int gravity, TextStyle style, float divisor) throws Throwable {
        // The shared cell styling: gravity, typeface, text size 2sp below the style size, a
        // state-aware color, zero padding, parent state duplication, and a zero-width layout
        // weight of 1/divisor. The divisor 2 gives 0.5, and the divisor 4 gives 0.25.
        tv.setGravity(gravity);
        tv.setTypeface(style.typeface);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize - 2.0F);
        int color = style.color;
        int bg = style.backgroundColor;
        ColorStateList cs = null;
        try {
            Object[] _a = { color, bg };
            cs = (ColorStateList) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", int.class, int.class)
                    .invoke(null, _a);
        } catch (Throwable _t) { throw _t.getCause(); }
        tv.setTextColor(cs);
        // Zero padding and no font padding keep the text tight inside the cell, so the row height
        // follows the text.
        tv.setPadding(0, 0, 0, 0);
        tv.setIncludeFontPadding(false);
        tv.setDuplicateParentStateEnabled(true);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0F / divisor);
        lp.gravity = Gravity.CENTER_VERTICAL;
        tv.setLayoutParams(lp);
    }

    /**
     * Builds one TokenItemView row, adds it to the layout, and then decorates it. The row uses the
     * single value when it is non-null and the multi-value list otherwise. ctx is handed to the
     * decorations and the click action, so its current entry decides what they resolve.
     */
    private static void addBlock(TokenListLayout layout, JSONObject comp, JSONObject ctx, JSONArray data,
                                 int index, StyledTextView label, StyledTextView value, ArrayList<StyledTextView> multiValue,
                                 boolean hasTap) throws Throwable {
        // tokens is null when the key is missing or does not hold an array. A null value selects
        // the background path below instead.
        JSONArray tokens = comp.optJSONArray(decodeString(encodedBytes[141] - 1, 33, encodedBytes[141] - 1));
        TokenItemView row = null;
        if (value != null) {
            row = TokenItemView.createRow(layout.getContext(), label, value, hasTap);
        } else {
            row = TokenItemView.createRowFromList(layout.getContext(), label, multiValue, hasTap);
        }
        // The row is added before the caret, tokens and listener are set, so those calls decorate
        // a view that is already attached.
        layout.addView(row);

        // Passing a null size makes applyCaret use -1 for both image dimensions, and it leaves the
        // minimum height unchanged.
        applyCaret(comp, ctx, row, null);

        // Tokens take priority. The background redraw, with the component as row data, happens
        // only when tokens are absent and all four keys are present.
        if (tokens != null) {
            try {
                Object[] _a = { tokens, ctx, row };
                ReflectionLoader.loadClass("o.\u020b").getMethod("\u02ca", JSONArray.class, JSONObject.class, TokenItemView.class)
                        .invoke(null, _a);
            } catch (Throwable _t) { throw _t.getCause(); }
        } else if (comp.has(decodeString(encodedBytes[362] + 1, encodedBytes[137], encodedBytes[137] | 141))
                && comp.has(decodeString(encodedBytes[10] - 1, encodedBytes[137], encodedBytes[137] | 169))
                && comp.has(decodeString(35, encodedBytes[137], encodedBytes[137] | 359))
                && comp.has(decodeString(-encodedBytes[11], encodedBytes[137], encodedBytes[137] | 327))) {
            row.setReDrawBackground(true, false);
            row.setData(comp);
        }

        if (hasTap) {
            // Only the last data entry gets the live context. No later put will overwrite it,
            // while earlier rows get clones that keep their own entry for when they are tapped.
            row.setOnClickListener(new JsonLinkAction(comp, index == data.length() - 1
                    ? ctx
                    : ctx.clone()));
        }
    }

    /**
     * Reads the caret object and selects one of two decoded type strings. The first sets a caret
     * color pair, or a default caret when no color is given. The second resolves image colors
     * against ctx and sizes the image from sizeOpt. Any other type, or a missing key, leaves the
     * row unchanged.
     */
    public static void applyCaret(JSONObject comp, JSONObject ctx, TokenItemView row, Point sizeOpt) throws Throwable {
        if (comp.has(decodeString(52, -encodedBytes[11], -encodedBytes[11] | 195))) {
            JSONObject caret = comp.getJSONObject(decodeString(52, -encodedBytes[11], -encodedBytes[11] | 195));
            if (caret.has(decodeString(encodedBytes[141] + 1, -encodedBytes[104], 331))) {
                String type = caret.getString(decodeString(encodedBytes[141] + 1, -encodedBytes[104], 331));
                String color = null;
                String bgColor = null;
                if (type.equals(decodeString(encodedBytes[141] - 1, -encodedBytes[19], 334))) {
                    if (caret.has(decodeString(encodedBytes[141], -encodedBytes[19], -encodedBytes[19] | 192))) {
                        String caretColor = caret.optString(decodeString(encodedBytes[141], -encodedBytes[19], -encodedBytes[19] | 192), "");
                        // When the second color key is absent, actColor falls back to bgColor,
                        // which is still null at this point.
                        String actColor = caret.has(decodeString(encodedBytes[87], encodedBytes[48], encodedBytes[30]))
                                ? caret.optString(decodeString(encodedBytes[87], encodedBytes[48], encodedBytes[30]), "")
                                : bgColor;
                        row.setDrawCaretColor(caretColor, actColor);
                    } else {
                        row.setDrawCaret(true);
                    }
                } else if (type.equals(decodeString(51, -encodedBytes[19], -encodedBytes[19] | 232))) {
                    // Both image colors are resolved against the context. The background key is
                    // checked only when the first key exists, otherwise both stay null.
                    if (caret.has(decodeString(encodedBytes[141], -encodedBytes[228], 52))) {
                        String ask = caret.getString(decodeString(encodedBytes[141], -encodedBytes[228], 52));
                        color = null;
                        try {
                            Object[] _a = { ctx, ask };
                            color = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class)
                                    .invoke(null, _a);
                        } catch (Throwable _t) { throw _t.getCause(); }
                        if (caret.has(decodeString(encodedBytes[87], encodedBytes[48], 33))) {
                            String ask2 = caret.getString(decodeString(encodedBytes[87], encodedBytes[48], 33));
                            bgColor = null;
                            try {
                                Object[] _a = { ctx, ask2 };
                                bgColor = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class)
                                        .invoke(null, _a);
                            } catch (Throwable _t) { throw _t.getCause(); }
                        }
                    }
                    // Without a size, both dimensions are -1.
                    int w = sizeOpt == null ? -1 : sizeOpt.x;
                    int h = sizeOpt == null ? -1 : sizeOpt.y;
                    row.setDrawCaretImage(color, bgColor, w, h);
                    if (sizeOpt != null) {
                        int padding = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null);
                        // The minimum height adds the padding above and below the image, so a
                        // height of 40 with a padding of 8 gives 40 + (8 << 1) = 56.
                        row.setMinimumHeight(sizeOpt.y + (padding << 1));
                    }
                }
            }
        }
    }

    // Encoded string table read by decodeString
    private static final byte[] encodedBytes = {43, -26, -22, -8, -12, 2, -13, 3, -14, -11, 38, -32, -6, -3, -6, -9, -2, -3, -6, -17, 10, -4, 28, -49, -2, -8, -8, -14, -8, 0, 7, -24, 28, -38, -10, 8, 2, -19, -6, -3, -6, -9, -2, -3, -6, -17, 10, -4, 22, -41, 7, -11, -3, 4, -3, -6, -17, -9, 7, -11, -3, -6, -10, 8, 2, -19, -14, -8, 0, 7, -24, -5, 10, -4, 9, -16, -16, -14, 11, -2, -1, -8, -6, -18, 10, -24, -1, 46, -48, -2, -3, -12, -4, 3, -14, -11, 6, -16, 3, 2, -19, 2, -6, -19, -34, -13, 82, -73, -6, -6, -8, -10, 0, -16, 6, -11, -4, 73, -73, -16, 5, -19, 0, 66, -82, 79, -77, 2, -26, 12, 64, -80, 1, -25, 84, -12, -84, 16, -16, -14, 11, 57, 2, -84, -8, 77, -12, -68, -14, -8, 0, 7, -24, -5, 10, -4, 9, -16, -16, -14, 11, 57, -4, -7, -13, -1, -16, -2, -11, 2, 5, 28, -49, -2, -8, -8, 38, -48, 12, -8, 11, -32, -6, 6, -16, 3, 2, 21, -31, -25, -4, -7, -13, -1, -16, -2, -11, 2, 5, 28, -49, -2, -8, -8, 38, -48, 12, -8, 29, -50, -10, -5, 0, -3, -17, -2, -8, -8, -7, -14, -11, 10, -18, 6, -16, 3, 2, 9, -23, 0, -21, 7, 4, -3, -6, -17, 38, -41, 7, -11, -3, -14, -8, 0, 7, -24, -5, 10, -4, 11, -26, -16, 3, 2, -23, -3, -6, 0, -3, 31, -41, 7, -11, -3, -34, -13, 82, -73, -6, -6, -8, -10, 0, -16, 6, -11, -4, 73, -73, -16, 5, -19, 0, 66, -82, 79, -77, 2, -26, 12, 64, -80, 1, -25, 84, -12, -82, 6, -16, 3, 2, 21, -31, -25, 77, 2, -84, -8, 77, -12, -68, -14, -8, 0, 7, -24, -5, 10, -4, 11, -26, -16, 3, 2, 57, 6, -16, 3, 2, -20, 4, -16, 10, -18, 4, 3, -10, 4, 6, -3, -22, -5, 8, -20, 16, -16, -14, 11, -4, -7, -13, -1, -16, -2, -11, 2, 5, 28, -49, -2, -8, -8, 39, -46, 7, -23, -3, 39, -48, 12, -8, 29, -50, -10, -5, 0, -3, -14, -4, -11, -4, -7, -13, -1, -16, -2, -11, 2, 5, 28, -49, -2, -8, -8, 39, -46, 7, -23, -3, 39, -48, 12, -8, 11, -32, -6};
    /**
     * keyOffset is a mutable static int used inside several decodeString arguments. Changing it
     * changes the keys those calls produce.
     */
    private static int keyOffset = 94;

    // Rebuilds a string of (62 - argCount) characters from the encoded table
    private static String decodeString(int argCount, int seedByte, int secondaryBase) {
        byte[] codes = encodedBytes;
        // The string length is 62 minus argCount, so an argCount of 52 yields 10 characters. A
        // count of 0 makes the first store fail, and a negative count makes the array allocation
        // throw.
        int charCount = 62 - argCount;
        byte[] chars = new byte[charCount];
        int charIdx = 0;
        // The first character is seedByte + 82, truncated to a byte when stored.
        int current = seedByte + 82;
        // Reading starts at secondaryBase + 4, and each step uses the next table entry. The table
        // must hold charCount entries beyond the start, or the index runs past its end.
        for (int i = secondaryBase + 4; ; i++) {
            chars[charIdx++] = (byte) current;
            if (charIdx == charCount) break;
            // Each next character is the previous value minus the next table byte minus 5. With a
            // previous value of 100 and a table byte of -10, the result is 100 + 10 - 5 = 105.
            current = current - codes[i + 1] - 5;
        }
        // The hibyte constructor with 0 maps each byte to a char whose upper eight bits are zero.
        // intern makes equal keys share one String instance.
        return new String(chars, 0).intern();
    }

}
