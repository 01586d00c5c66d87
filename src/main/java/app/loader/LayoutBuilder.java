/*
 * Builds or extends a TokenListLayout for one JSON section. It gets a data array from a reflective
 * call on section and slots, and resolves the section's link data either inline or by name from
 * definitions. It then appends a title or separator row, an optional leading component, the rows
 * made by a PageHandler chosen by name, and an optional trailing component. Section keys and
 * handler names come from decodeString over a fixed byte table. When the container's last child is
 * already a TokenListLayout, rows go into it instead of into a new layout.
 */
package app.loader;

import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

public final class LayoutBuilder implements LayoutViewFactory {
    /**
     * Filled lazily by findHandler through three put calls, one of them keyed by the empty string.
     */
    private static HashMap handlers;
    /**
     * Read by decodeString. Some entries also serve as decodeString's own arguments, so changing
     * one byte can change several decoded strings at once.
     */
    private static final byte[] stringKeyTable = {45, -58, 59, -65, -18, 6, -3, 22, -19, -18, 10, -3, -12, 0, 1, -6, -4, -16, 44, -37, -10, -3, 11, -1, -20, 8, -9, -2, 35, -32, 1, -6, -4, -16, 14, -16, -5, 8, 3, -1, -14, 10, 1, -21, 33, -36, -8, 10, 4, -12, -3, -8, 12, -16, 44, -37, -10, -3, 9, -20, 8, -5, -8, -10, -6, 6, -20, 8, -2, -9, 16, -14, -1, -20, 0, -9, -1, 11, -10, -4, -18, 16, -11, -6, 32, -46, 12, -11, -28, 0, -6, -4, -11, 6, 75, -71, -4, -18, 16, -11, -6, 73, -75, 4, -16, 7, -11, 4, -16, 53, 23, -8, 6, 8, 0, -11, 49, -37, -10, -3};
    private static int mask = 89;


    public LayoutBuilder() {
    	
    }

    private static PageHandler findHandler(String name) throws Exception {
        PageHandler handler = null;
        if(handlers == null) {
            handlers = new HashMap(2);
            handlers.put(decodeString(stringKeyTable[34], stringKeyTable[94] - 1, -stringKeyTable[4]), new JsonViewRenderer());
            handlers.put(decodeString(stringKeyTable[70], 67, -stringKeyTable[8]), new CarouselRenderer());
            // The empty-string key makes a blank name resolve to JsonActionHandler instead of
            // failing.
            handlers.put("", new JsonActionHandler());
        }

        handler = (PageHandler)handlers.get(name);
        if(handler == null) {
            // An unknown name fails the whole create call, and the message ends with the name that
            // was asked for.
            throw new Exception(decodeString(stringKeyTable[13], stringKeyTable[13] | 0x53, stringKeyTable[44]) + name);
        }

        return handler;
    }

    @Override
    public final TokenListLayout create(LinearLayout container, String theme, JSONObject section, JSONObject definitions, JSONObject slots) throws Throwable {
        JSONArray data;
        try {
        	Object[] args= new Object[]{section, slots};
            // The data array comes from a reflective static call on section and slots; getCause
            // unwraps whatever that call threw.
            data = (JSONArray) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cf", JSONObject.class,JSONObject.class).invoke(null, args);
        } catch (Throwable e) {
			throw e.getCause();
		}
        String dataClass = section.optString(decodeString(stringKeyTable[70] - 1, -stringKeyTable[45], stringKeyTable[13]));
        // For null or empty data, nothing is added to the container and create returns null.
        if(data != null && data.length() != 0) {
            JSONObject linkData;
            // The link data is either an inline JSONObject or a name looked up in definitions. Any
            // other value type fails the String cast.
            Object linkRef = section.get(decodeString(mask & 55  , 109, stringKeyTable[48]));
            if((linkRef instanceof JSONObject)) {
                linkData = ((JSONObject)linkRef);
            }
            else {
                String linkName = (String) linkRef;
                linkData = definitions.getJSONObject(linkName);
            }

            View lastChild = null;
            if(container.getChildCount() > 0) {
                lastChild = container.getChildAt(container.getChildCount() - 1);
            }

            boolean layoutFlag = section.optBoolean(decodeString(stringKeyTable[34], stringKeyTable[23], stringKeyTable[70]), false);
           
            // Reusing a trailing TokenListLayout lets consecutive sections share one list, and
            // layoutFlag only matters when a new layout is made. A new layout is not added to the
            // container by this method.
            TokenListLayout view = (lastChild instanceof TokenListLayout) ? ((TokenListLayout)lastChild): new TokenListLayout(container.getContext(), layoutFlag);

            // The same padding value is used for left and right, and a second value for top and
            // bottom. getInt throws if either key is missing from the padding object.
            if(linkData.has(decodeString(-stringKeyTable[4], stringKeyTable[109], stringKeyTable[58]))) {
                JSONObject jsonPadding = linkData.getJSONObject(decodeString(-stringKeyTable[4], stringKeyTable[109], stringKeyTable[58]));
                int padding = jsonPadding.getInt(decodeString(stringKeyTable[34], -stringKeyTable[1], stringKeyTable[34]));
                int paddingTop = jsonPadding.getInt(decodeString(stringKeyTable[70], stringKeyTable[70] | 13, stringKeyTable[13]));
                view.setPadding(padding, paddingTop, padding, paddingTop);
            }

            // A non-empty title is resolved against slots through a reflective call, then
            // localized and added as a title row. A title row that starts an empty list loses its
            // top and bottom padding.
            String title = section.optString(decodeString(stringKeyTable[22], mask & 55, stringKeyTable[38]), null);
            if(title != null && title.length() > 0) {
            	Object resolvedTitle;
            	try {
                	Object[] args = new Object[]{slots, title};
                    resolvedTitle = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, args);
            	} catch (Throwable e) {
        			throw e.getCause();
        		}
                String localizedTitle = LocalizedStrings.localize((String) resolvedTitle);
                TokenItemView itemView = TokenItemView.createTitleRow(container.getContext(), theme, localizedTitle);
                if(view.getChildCount() == 0) {
                    itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingRight(), 0);
                }

                view.addView(itemView);
            }
            else {
                // Without a title, a separator row divides this section from rows already in a
                // reused layout; a fresh, empty layout gets no separator.
                int viewCount = view.getChildCount();
                if(viewCount > 0) {
                    view.addView(TokenItemView.createSeparatorRow(view.getContext()));
                }
            }

            // The optional leading component is given inline or by name from definitions, like the
            // link data. A value that is neither a JSONObject nor a String fails the cast.
            Object prefixLinkName = section.opt(decodeString(stringKeyTable[34], stringKeyTable[25], stringKeyTable[34]));
            if(prefixLinkName != null) {
                JSONObject value;
                if((prefixLinkName instanceof JSONObject)){
                	value = ((JSONObject)prefixLinkName);
                } else {
                	String name = (String)prefixLinkName;
                	value = definitions.getJSONObject(name);
                }
                
                view.addView(ComponentFactory.buildComponent(container.getContext(), theme, value, slots, decodeString(stringKeyTable[34], stringKeyTable[25], stringKeyTable[34])));
            }

            PageHandler handler;
            // One dataClass value selects the handler registered under that same name. Every other
            // section takes its handler name from the link data instead.
            if(dataClass.equals(decodeString(stringKeyTable[70], 67, -stringKeyTable[8]))) {
                handler = findHandler(dataClass);
                handler.handle(view, theme, linkData, data, slots);
            }
            else {
                String handlerClass = linkData.optString(decodeString(-stringKeyTable[24], 106, -stringKeyTable[27]));
                handler = findHandler(handlerClass);
                handler.handle(view, theme, linkData, data, slots);
            }

            // The variable is reused for the optional trailing component, which is resolved the
            // same way and added after the handler's rows.
            prefixLinkName = section.opt(decodeString(stringKeyTable[34], stringKeyTable[18], stringKeyTable[70]));
            if(prefixLinkName != null) {
                JSONObject value;
            	if((prefixLinkName instanceof JSONObject)){
            		value = ((JSONObject)prefixLinkName);
            	} else {
            		String name = (String)prefixLinkName;
            		value = definitions.getJSONObject(name);
            	}
                view.addView(ComponentFactory.buildComponent(container.getContext(), theme, value, slots, decodeString(stringKeyTable[34], stringKeyTable[18], stringKeyTable[70])));
            }

            return view;
        }

        return null;
    }

    // Builds an interned string from the key table, one byte per step.
    private static String decodeString(int offset, int total, int index) {
        // The output length is 24 - offset and the first byte is 118 - index. Each following byte
        // subtracts the table entry plus 3, reading entries from position total + 5 onward.
        byte[] plain = new byte[24 - offset];
        int currentval = 118 - index;
        int dst = 0;
        int i = total + 4;
        for (;;) {
            i++;
            plain[dst++] = (byte) currentval;
            if (dst == plain.length)
                return new String(plain, 0).intern();
            currentval -= stringKeyTable[i] + 3;
        }
    }
}
