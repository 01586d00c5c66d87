/*
 * Builds a LinearLayout of buttons from a JSON option list and acts as a single-choice form field.
 * The constructor reads a spec object and a bound id from the compound JSON and asks a reflected
 * helper for the current bound value. It takes the options from the helper or from the spec, drops
 * those whose condition check returns true, then creates one button per remaining option, styled
 * by its position. OptionClickListener shares buttons, buttonCount, selectedIndex and the type
 * codes with this class and updates them on every click. getValue reads the buttons' pressed
 * state, while getSerializableValue reads selectedIndex.
 */
package app.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.custom.JSONArray;
import org.json.custom.JSONException;
import org.json.custom.JSONObject;

/**
 * Implements a LinearLayout which will hold a number of switches
 */
@SuppressLint("ViewConstructor")
public final class CompoundView extends LinearLayout implements FormField {

    private String title;
    private String boundProperty;
    private String fieldId;
    private JSONArray options;
    private boolean mandatory;
    /**
     * Buttons in option order: entry i belongs to options entry i and has view id i.
     */
    ArrayList buttons;
    /**
     * Number of options left after filtering, fixed in the constructor and used as the loop bound
     * by OptionClickListener.
     */
    int buttonCount;
    /**
     * Index of the chosen option; it stays 0 when the bound value is non-empty and matches no
     * option.
     */
    int selectedIndex;
    /**
     * Position codes passed to the styling helper: firstType, lastType and middleType, while a
     * lone button is passed 0.
     */
    int firstType = 1;
    int lastType = 2;
    int middleType = 3;
    private int defaultIndex = 0;
    
    /**
     * Byte table that decodeString walks to build the JSON keys used in this class.
     */
    private static final byte[] decodeTable = {31, -25, -56, 19, -11, -1, -4, -46, 47, -5, -4, -9, -5, -46, 29, -3, -7, 15, -23,
            -18, 24, 2, -7, -19, -2, -17, 8, -12, -7, 15, -23, -25, 25, 6, -3, -25, 7, 5, -20, -9};

    public CompoundView(final Context context, JSONObject compound, JSONObject formData) throws Throwable {
        super(context);
        // compoundSpec is dereferenced below without a null check, so the compound JSON must
        // contain this object.
        JSONObject compoundSpec = compound.optJSONObject(decodeString( 35, -decodeTable[27],  decodeTable[5] + 1));
        String boundId = compound.optString(decodeString(-decodeTable[6], -decodeTable[19], decodeTable[26]));
        String boundVal;
        // Method.invoke wraps the helper's exception, so getCause is rethrown to surface the
        // helper's own failure.
        try {
            boundVal = (String) ReflectionLoader.loadClass("o.\u1484")
                    .getMethod("\u02ca", JSONObject.class, String.class).invoke(null, formData, boundId);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // When the spec has this key, the option list is computed by the helper from spec and form
        // data; otherwise it is read straight from the spec.
        if (compoundSpec.has(decodeString(-decodeTable[18],  decodeTable[5] + 1, -decodeTable[15]))) {
            try {
                options = (JSONArray) ReflectionLoader.loadClass("o.\u1484")
                        .getMethod("\u02cf", JSONObject.class, JSONObject.class).invoke(null, compoundSpec, formData);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } else {
            options = compoundSpec.optJSONArray(decodeString(-decodeTable[4],  decodeTable[5] + 1,  decodeTable[37]));
        }
        // i-- after a removal makes the item that shifted into slot i get checked next. For
        // example, with [A, B, C] and B hidden: B is removed at i=1, i drops to 0, then the loop
        // checks C at index 1.
        for (int i = 0; i < options.length(); i++) {
            JSONObject item = options.getJSONObject(i);
            boolean shouldHide = ComponentFactory.checkCondition(item, formData);
            if(shouldHide) {
                options.remove(i--);
            }
        }
        boolean isSelectedIndex;
        buttons = new ArrayList();
        buttonCount = options.length();
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(16);
        // One LayoutParams instance is shared by every button, with width 0 and equal weight 0.1,
        // so the buttons split the space evenly.
        LayoutParams btnParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.1f);
        btnParams.gravity = Gravity.CENTER_VERTICAL;
        // A single listener serves all buttons and tells them apart by view id.
        OptionClickListener listener = new OptionClickListener(this, context, compound);
        for (int i = 0; i < buttonCount; i++) {
            isSelectedIndex = false;
            Button btnItem = new Button(context);
            JSONObject jsonItem = options.getJSONObject(i);
            // The id is the option index, and OptionClickListener relies on this to match the
            // clicked view to its position.
            btnItem.setId(i);
            btnItem.setText(jsonItem.getString(decodeString(decodeTable[17] - 1,  decodeTable[17] - 1-4, -decodeTable[11])));
            btnItem.setLayoutParams(btnParams);
            btnItem.setPressed(false);
            btnItem.setFocusable(false);
            btnItem.setSelected(false);
            // An option whose text equals the bound value is pressed. If several options match,
            // each is pressed and selectedIndex ends on the last of them. With no bound value, the
            // first option is pressed and also selected.
            if (jsonItem.getString(decodeString(decodeTable[17] - 1,  decodeTable[17] - 1-4, -decodeTable[11])).equals(boundVal)) {
                btnItem.setPressed(true);
                btnItem.setFocusable(true);
                isSelectedIndex = true;
                selectedIndex = i;
            } else if ((boundVal == null || boundVal.equals("")) && i == 0) {
                btnItem.setPressed(true);
                btnItem.setFocusable(true);
                btnItem.setSelected(true);
                isSelectedIndex = true;
                selectedIndex = i;
            }
            // The position picks the style code. With three options, indexes 0, 1 and 2 get
            // firstType (1), middleType (3) and lastType (2). With one option, index 0 gets 0.
            if (i == 0 && options.length() == 1) {
                try {
                    ReflectionLoader.loadClass("o.\ufee8")
                            .getMethod("\u02ca", Context.class, Button.class, JSONObject.class, int.class, boolean.class)
                            .invoke(null, context, btnItem, compound, 0, isSelectedIndex);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } else if (i == 0 && options.length() > 1) {
                try {
                    ReflectionLoader.loadClass("o.\ufee8")
                            .getMethod("\u02ca", Context.class, Button.class, JSONObject.class, int.class, boolean.class)
                            .invoke(null, context, btnItem, compound, firstType, isSelectedIndex);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } else if (i > 0 && i < options.length() - 1) {
                try {
                    ReflectionLoader.loadClass("o.\ufee8")
                            .getMethod("\u02ca", Context.class, Button.class, JSONObject.class, int.class, boolean.class)
                            .invoke(null, context, btnItem, compound, middleType, isSelectedIndex);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } else if (i > 0 && i == options.length() - 1) {
                try {
                    ReflectionLoader.loadClass("o.\ufee8")
                            .getMethod("\u02ca", Context.class, Button.class, JSONObject.class, int.class, boolean.class)
                            .invoke(null, context, btnItem, compound, lastType, isSelectedIndex);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            }
            // addView and buttons.add happen in the same iteration, so the list order matches the
            // child order and the option order.
            btnItem.setOnClickListener(listener);
            addView(btnItem);
            buttons.add(btnItem);
        }
    }

    @Override
    public final String getBoundProperty() {
        return boundProperty;
    }
    
    @Override
    public final void setBoundProperty(String boundId) {
        this.boundProperty = boundId;
    }

    @Override
    public final String getFieldId() {
        return fieldId;
    }
    
    @Override
    public final void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    @Override
    public final String getTitle() {
        return title;
    }
    
    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns value of selected button.
     */    
    @Override
    public final String getValue() {
        // Returns the value of the first pressed button in option order. It returns null when no
        // button is pressed or when any JSON lookup throws.
        JSONObject jsonObject;
        try {
            for (int i = 0; i < options.length(); i++) {
                jsonObject = options.getJSONObject(i);
                Button btnItem = (Button) buttons.get(i);
                if (btnItem.isPressed()) {
                    return jsonObject.getString(decodeString(decodeTable[5] + 1,  decodeTable[37], -decodeTable[4]));
                }
            } 
        } catch (Exception ex) {
            return null;
        } 
        return null;
    }
    
    @Override
    public final boolean isMandatory() {
        return mandatory;
    }
    
    @Override
    public final void setMandatory(boolean isMandatory) {
        mandatory = isMandatory;
    }

    @Override
    public final Serializable getSerializableValue() {
        try {
            // Uses selectedIndex, which is kept by the constructor and OptionClickListener. A JSON
            // failure is printed and gives null.
            JSONObject jsonObject = options.getJSONObject(selectedIndex);
            return jsonObject.getString(decodeString(decodeTable[5] + 1,  decodeTable[37], -decodeTable[4]));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public final void clear() {
        
    }

    @Override
    public final boolean isValid() {
        return true;
    }
    
    @Override
    public final void setValue(String val) {
        JSONObject jsonObject;
        try {
            // Re-applies each option's text to its button in option order. Any failure ends the
            // loop silently.
            for (int i = 0; i < options.length(); i++) {
                jsonObject = options.getJSONObject(i);
                Button btnItem = (Button) buttons.get(i);
                btnItem.setText(jsonObject.getString(decodeString(decodeTable[17] - 1,  decodeTable[17] - 1-4, -decodeTable[11])));                
            } 
        } catch (Exception ex) {
        } 
    }
    
    public final void setValid(boolean isValid) {
        
    }
    
    /**
     * Builds a string of length 13 - lengthOffset. The first byte is start + 100, and each
     * following byte adds table[index] + 4, starting at index 39 - offset and moving forward.
     * Entries 39 - offset through 37 - offset + length must therefore lie within the 40-byte
     * table. The result is interned.
     */
    private static String decodeString(int offset, int start, int lengthOffset) {
       byte[] table = decodeTable;
       int value = start + 100;
       int index = 39 - offset;
       int length = 13 - lengthOffset;
       int pos = 0;
       byte[] out = new byte[length];
       int last = length - 1;
       
       while(true){
          out[pos] = (byte) value;
          if (pos++ == last) {
             // This String constructor maps each byte to a char with high byte 0, so negative
             // bytes become chars 128 to 255.
             return new String(out, 0).intern();
          }
          value = table[index] + value + 4;
          index++;
       }
    }
}
