/*
 * Renders one view definition as a TokenItemView row inside a TokenListLayout. Settings come from
 * a referenced definition, either inline or a key looked up in dataObj, or from the view
 * definition itself; the reference also supplies the caption, background and click behaviour. Each
 * settings entry for which ComponentFactory.checkCondition returns false becomes a text cell with
 * a style and a color index. Helpers are called reflectively by class and method name, and key
 * strings come from decodeText over encodedText.
 */
package app.loader;

import android.content.Context;

import java.io.Serializable;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

final public class JsonViewBuilder implements JsonViewHandler {
	static final private byte[] encodedText = {7, 112, 29, -123, 12, 6, -2, -9, 22, -30, 36, 8, -10, -4, 17, -6, 
		1, 4, 15, 7, -9, 9, 1, 4, 8, -10, -4, 17, -12, 22, -1, -48, 46, 0, 1, 10, 2, -5, 12, 9, -4, 4, 17, 2, 5, 
		11, -1, 14, 0, 9, -4, -7, -30, 47, 0, 6, 6, -40, 46, -14, 6, -13, 30, 4, 2, 5, 11, -1, 14, 0, 9, -4, -7, 
		-30, 47, 0, 6, 6, -40, 46, -14, 6, -31, 48, 8, 3, -2, 1, 5, 12, 9, -12, 16, -8, 14, -5, -4, 2, 5, 11, -1, 
		14, 0, 9, -4, -7, -30, 47, 0, 6, 6, -41, 44, -9, 21, 1, -41, 46, -14, 6, -31, 48, 8, 3, -2, 1, 12, 2, 9, 
		2, 5, 11, -1, 14, 0, 9, -4, -7, -30, 47, 0, 6, 6, -41, 44, -9, 21, 1, -41, 46, -14, 6, -13, 30, 4, 8, -5, 
		12, -41, 47, 2, 9, -12, 12, 9, 0, 11, -49, 37, 10, 3};
	static private int decodeKey = 53;

	@Override
	public void handle(TokenListLayout parent, String location, JSONObject viewDefinition, JSONObject dataObj, JSONObject dataDefinition)
    	throws Throwable
    {
        JSONObject referenceDefinition = null;
        JSONArray viewSettings;
        // The reference key may hold an inline JSONObject or a String naming an entry in dataObj;
        // any other type fails the String cast.
        Object viewRef = viewDefinition.opt(decodeText(encodedText[8] + 1, encodedText[36], 160));
        if(viewRef != null) {
        	if(viewRef instanceof JSONObject) {
        		referenceDefinition = (JSONObject)viewRef;
        	} else {
        		referenceDefinition = dataObj.getJSONObject((String)viewRef);
        	}
            viewSettings = referenceDefinition.getJSONArray(decodeText(19, encodedText[45], 150));
        } else {
            // An empty object keeps the later optional lookups (link array, link id, color) at
            // their null defaults.
            referenceDefinition = new JSONObject();
            viewSettings = viewDefinition.getJSONArray(decodeText(19, encodedText[45], 150));
        }
        JSONArray linkArray = referenceDefinition.optJSONArray(decodeText(24, encodedText[16], encodedText[14] + 1));
        String linkId = referenceDefinition.optString(decodeText(25, encodedText[45], encodedText[47]), null);
        Object captionValue;
        // Reflective calls wrap the callee's exception in InvocationTargetException; getCause
        // rethrows the callee's own exception instead.
        try {
        	// The caption is resolved from dataDefinition and linkId; linkId is null when the
        	// reference has no such key.
        	captionValue = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class)
        		.invoke(null, dataDefinition, linkId);
        } catch(Throwable e) {
        	throw e.getCause();
        }
        String caption = (String)captionValue;
        // Computed once and used twice: by the row factory and to decide whether a click listener
        // is attached at the end.
        boolean hasDisplayKeys = ComponentFactory.hasDisplayKeys(referenceDefinition);
        
        TokenItemView tokenView = TokenItemView.createCaretRow(parent.getContext(), location, caption, null, null, hasDisplayKeys);
        // Background precedence: a link array hands the row to a reflective helper. Otherwise,
        // when all four keys are present, the row redraws its background from the definition.
        // Otherwise a single color string is converted and applied unless the result is -2.
        if(linkArray != null) {
        	try {
        		ReflectionLoader.loadClass("o.\u020b").getMethod("\u02ca", JSONArray.class, JSONObject.class, TokenItemView.class)
        			.invoke(null, linkArray, dataDefinition, tokenView);
        	} catch(Throwable e) {
        		throw e.getCause();
        	}
        } else if (referenceDefinition.has(decodeText(encodedText[11], encodedText[14] + 1, encodedText[168] + 1)) && 
        		referenceDefinition.has(decodeText(encodedText[44], encodedText[14] + 1, (encodedText[14] + 1) | 0x29)) &&
        		referenceDefinition.has(decodeText(encodedText[85], encodedText[14] + 1, 124)) && 
        		referenceDefinition.has(decodeText(encodedText[33], encodedText[33] + 18, 92))) 
        {
        	tokenView.setReDrawBackground(true, false);
            tokenView.setData(referenceDefinition);
        } 
        else
        {
        	String colorCode = referenceDefinition.optString(decodeText(encodedText[11], encodedText[14] + 1, encodedText[168] + 1), null);
            int color;
            try {
            	color = (Integer)ReflectionLoader.loadClass("o.\u1484").getMethod("\u141d", String.class).invoke(null, colorCode);
            } catch(Throwable e) {
            	throw e.getCause();
            }
            if(color != -2)
                tokenView.setBackgroundColor(color);
        }
        
		Context context;
        TextStyle textStyle;
        // Entries are handled in array order.
        for(int k = 0; k < viewSettings.length(); k++) {
        	JSONObject displayDefinition = viewSettings.getJSONObject(k);
        	if(!ComponentFactory.checkCondition(displayDefinition, dataDefinition)) {
        		context = parent.getContext();
        		try {
        			// A fresh default TextStyle is fetched for each entry, so overrides made for
        			// one entry do not carry over to the next.
        			textStyle = (TextStyle)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u037a", Context.class)
        				.invoke(null, context);
        		} catch(Throwable e) {
        			throw e.getCause();
        		}
        		String colorKey = decodeText(25, encodedText[33], encodedText[33] | 0x58);
	            int tcolorIndex;
	            try {
	            	// Default color index for the cell, looked up by name; a matching type value
	            	// below may replace it with 3, 5 or 17.
	            	tcolorIndex = (Integer)ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", String.class)
	            		.invoke(null, colorKey);
	            } catch(Throwable e) {
	            	throw e.getCause();
	            }
        		// When the entry carries a style key, a new TextStyle is built from the entry,
        		// seeded with the default's size, color and background.
        		if(displayDefinition.has(decodeText(decodeKey >>> + 1, encodedText[47], 121)))
                {
                	// textSize is a float in TextStyle; the cast drops any fraction before it is
                	// passed on.
                	int textSize = (int)textStyle.textSize;
                	int color = textStyle.color;
                	int bgColor = textStyle.backgroundColor;
                	try {
                		textStyle = (TextStyle)ReflectionLoader.loadClass("o.\u1484")
                			.getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class)
                			.invoke(null, displayDefinition, null, textSize, color, bgColor);
                	} catch(Throwable e) {
                		throw e.getCause();
                	}
                }
                if (displayDefinition.has(decodeText(encodedText[14], encodedText[33], encodedText[33] + 23)))
                {
                	String type = displayDefinition.getString(decodeText(encodedText[14], encodedText[33], encodedText[33] + 23));
                	// Only the three matching type strings change the index; any other value keeps
                	// the looked-up default.
                	if(decodeText(decodeKey >>> + 1, encodedText[11], encodedText[10] - 1).equals(type))
                        tcolorIndex = 3;
	                else if(decodeText(25, encodedText[36], encodedText[35]).equals(type))
	                    tcolorIndex = 5;
	                else if(decodeText(24, encodedText[14], encodedText[14] + 66).equals(type))
	                    tcolorIndex = 17;
                }
                // Both branches compute the cell id the same way. They differ only in whether the
                // cell text comes from an array in the entry or from dataDefinition.
                if(displayDefinition.has(decodeText(encodedText[14] + 1, encodedText[47], encodedText[30])))
                {
                	Serializable cellId;
                	try {
                		cellId = (Serializable)ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                			.invoke(null, displayDefinition);
                	} catch(Throwable e) {
                		throw e.getCause();
                	}
	                JSONArray valueArray = displayDefinition.optJSONArray(decodeText(encodedText[14] + 1, encodedText[47], encodedText[30]));
	                tokenView.addTextCellFromArray(cellId, valueArray, dataDefinition, textStyle, tcolorIndex);
                } else {
                	Serializable cellId;
                	try {
                		cellId = (Serializable)ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class)
                			.invoke(null, displayDefinition);
                	} catch(Throwable e) {
                		throw e.getCause();
                	}
	                tokenView.addTextCell(cellId, dataDefinition, textStyle, tcolorIndex);
                }
        	}
        }
        // A row whose entries were all skipped has no children and is not attached.
        if(tokenView.getChildCount() > 0)
            parent.addView(tokenView);
        // The listener keeps both definitions; without display keys the row gets no click
        // handling.
        if(hasDisplayKeys) {
        	tokenView.setOnClickListener(new JsonLinkAction(referenceDefinition, dataDefinition));
        }
	}
	
	/**
	 * Builds 30-p1 characters. The first char code is 116-p2, and each next one adds the following
	 * encodedText byte minus 3, reading from index p3+5 onward. Results are interned, so repeated
	 * calls return one shared instance.
	 */
	static private String decodeText(int p1, int p2, int p3) {
		int len = 30 - p1;
		int value = 116 - p2;
		int pos = 0;
		int idx = p3 + 4;
		byte[] data = encodedText;
		byte[] out = new byte[len];
		while(true) {
			idx++;
			out[pos++] = (byte)value;
			if(pos == len)
				return new String(out, 0).intern();
			value = data[idx] + value - 3;
		}
	}
}
