/*
 * Builds a section of a TokenListLayout from a JSON spec. create appends to the container's last
 * child when that child is already a TokenListLayout; otherwise it makes a new one. It then adds a
 * localized title or a separator, an optional header, and one block per item. Each item goes to
 * the handler that getBuilders maps to its type string. An optional footer comes last. Header and
 * footer may be inline objects or names looked up in definitions.
 */
package app.loader;

import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

public final class JsonLayoutBuilder implements LayoutViewFactory {
    /**
     * The type-to-handler map is built on the first getBuilders call and holds three entries.
     */
    private static HashMap builders;
    private static final byte[] encoded = {2, 11, -97, -115, -17, 7, -2, 23, -18, -17, 11, -2, -11, 1, 2, -5, -3, -15, 45, -36, -9, -2, 12, 0, -19, 9, -8, -1, 36, -31, 2, -5, -3, -15, -5, 2, -9, 6, -11, -2, -7, 13, -15, 45, -36, -9, -2, -7, 6, -11, 12, 0, -19, 9, -8, -1, 26, -31, -10, 2, -27, 1, -5, -3, -10, 7, 76, -84, 1, -10, 85, -74, 5, -15, 8, -10, 5, -15, 54, 24, -3, -17, 17, -10, -5, 33, -45, 13, -10, -7, 7, 9};
    private static int baseOffset = 68;

    public static HashMap getBuilders() {
        if (builders == null) {
            builders = new HashMap(4);
            builders.put(buildString(encoded[1], encoded[23], encoded[23] | 42), new JsonViewBuilder());
            builders.put(buildString(encoded[82] - 1, encoded[37], encoded[25]), new TableRowRenderer());
            builders.put(buildString(encoded[41] + 1, encoded[13], encoded[13] | 54), new FormFieldRenderer());
        }
        return builders;
    }

    @Override
    public final TokenListLayout create(LinearLayout container, String componentId, JSONObject spec, JSONObject definitions, JSONObject bindings) throws Throwable {
        // items is required; the title is optional and defaults to null.
        JSONArray items = spec.getJSONArray(buildString(encoded[13], encoded[5], encoded[5] | 32));
        String title = spec.optString(buildString(encoded[13], encoded[25], baseOffset - 1), null);
        String localizedTitle;
        // A non-empty title is first resolved against bindings through a reflectively loaded
        // helper, then passed through LocalizedStrings.
        if (title != null && title.length() > 0) {
            Object resolved;
            try {
                resolved = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class)
                        .invoke(null, new Object[]{bindings, title});
            } catch (Throwable e) {
                throw e.getCause();
            }
            localizedTitle = LocalizedStrings.localize((String) resolved);
        } else {
            localizedTitle = null;
        }
        boolean layoutFlag = spec.optBoolean(buildString(encoded[41] + 1, encoded[37], encoded[70]), false);
        TokenListLayout tokenListLayout = null;
        // Reusing the last child lets consecutive specs share one list. layoutFlag only takes
        // effect when a new layout is created here.
        if (container.getChildCount() > 0) {
            View lastChild = container.getChildAt(container.getChildCount() - 1);
            if (lastChild instanceof TokenListLayout) {
                tokenListLayout = (TokenListLayout) lastChild;
            }
        }
        if (tokenListLayout == null) {
            tokenListLayout = new TokenListLayout(container.getContext(), layoutFlag);
        }
        if (localizedTitle != null) {
            View titleRow = TokenItemView.createTitleRow(container.getContext(), componentId, localizedTitle);
            // A title that opens an empty list gets no top padding.
            if (tokenListLayout.getChildCount() == 0) {
                titleRow.setPadding(titleRow.getPaddingLeft(), 0, titleRow.getPaddingRight(), titleRow.getPaddingBottom());
            }
            tokenListLayout.addView(titleRow);
        } else if (tokenListLayout.getChildCount() > 0) {
            tokenListLayout.addView(TokenItemView.createSeparatorRow(tokenListLayout.getContext()));
        }
        Object header = spec.opt(buildString(encoded[22], encoded[37], encoded[66]));
        if (header != null) {
            // A JSONObject is used as it is; otherwise the value must be a String naming an entry
            // in definitions.
            JSONObject headerSpec = header instanceof JSONObject ? (JSONObject) header : definitions.getJSONObject((String) header);
            tokenListLayout.addView(ComponentFactory.buildComponent(container.getContext(), componentId, headerSpec, bindings, buildString(encoded[22], encoded[37], encoded[66])));
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String type = item.getString(buildString(encoded[23], encoded[23], encoded[23]));
            JsonViewHandler handler = (JsonViewHandler) getBuilders().get(type);
            // An unknown type stops the whole build with an exception whose message ends with that
            // type.
            if (handler == null) {
                throw new Exception(buildString(-encoded[29], encoded[82], encoded[82] | 12) + type);
            }
            handler.handle(tokenListLayout, componentId, item, definitions, bindings);
        }
        Object footer = spec.opt(buildString(encoded[41] + 1, encoded[37], 51));
        if (footer != null) {
            JSONObject footerSpec = footer instanceof JSONObject ? (JSONObject) footer : definitions.getJSONObject((String) footer);
            tokenListLayout.addView(ComponentFactory.buildComponent(container.getContext(), componentId, footerSpec, bindings, buildString(encoded[41] + 1, encoded[37], 51)));
        }
        // A reused layout is already a child of the container; a new one is not added to it here.
        return tokenListLayout;
    }

    /**
     * Builds and interns a string of lengthSeed + 4 characters. The first character comes from
     * valueSeed, and each later one comes from the previous character and the next table entry.
     */
    private static String buildString(int valueSeed, int lengthSeed, int posSeed) {
        int pos = 88 - posSeed;
        byte[] source = encoded;
        int value = 116 - valueSeed;
        byte[] out = new byte[(lengthSeed + 4)];
        int index = 0;
        while (true) {
            pos++;
            out[index] = (byte) value;
            if (index == out.length - 1) {
                return new String(out, 0).intern();
            }
            index++;
            value = value - source[pos] - 2;
        }
    }
}
