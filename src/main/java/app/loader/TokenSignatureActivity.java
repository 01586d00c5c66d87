/*
 * Builds, in code, a screen with a title row, a read-only field filled from the intent extra named
 * by signatureExtra, and an OK button. The views sit in a RelativeLayout and are placed by id: the
 * token list (id 2) lies below id 1, and the button (id 3) lies below id 2. Reflected helpers
 * supply styling, border, padding and margins. Any failure in onCreate propagates unchanged
 * through rethrow.
 */
package app.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

/**
 * Screen that shows the token signature passed in the intent in a read-only field.
 */
public class TokenSignatureActivity extends BaseActivity {
    
    /**
     * Byte table walked by decodeString to build the extra name.
     */
    private static final byte[] decodeTable = {28, 96, 20, -70, -3, -2, -4, 11, -25, 24, 0, 9, -11, 21, 3, -1, -11};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Populate the content of the screen
            TokenListLayout tokenLayout = new TokenListLayout(this);      
            RelativeLayout.LayoutParams inputTokenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The button's BELOW rule refers to this id, so the two must change together.
            tokenLayout.setId(2);
            inputTokenParams.addRule(RelativeLayout.BELOW, 1);
            tokenLayout.setLayoutParams(inputTokenParams);                
            // Width 0 with weight 1 lets the field fill the row width left over.
            TableRow.LayoutParams trParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
            trParams.gravity = Gravity.CENTER_VERTICAL;
            tokenLayout.addView(TokenItemView.createTitleRow(this, null, getString(R.string.token_signature)));
            
            TextView label = new TextView(this);         
            label.setText("");
            label.setPadding(0, 0, 0, 0);
            try {
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class)
                        .invoke(null, this, label, 4);
            } catch (Throwable e) {
                throw e.getCause();
            }
            
            EditText inputToken = new EditText(this);          
            Intent intent = getIntent();          
            // getStringExtra returns null when the extra is absent, and TextView shows null as
            // empty text.
            inputToken.setText(intent.getStringExtra(signatureExtra()));          
            // EmptyKeyListener rejects every edit, so the field keeps the intent's text.
            inputToken.setKeyListener(new EmptyKeyListener(this));
            
            Drawable border;
            try {
                border = (Drawable) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02cf").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            inputToken.setBackgroundDrawable(border);
            // The same helper field gives equal padding on all four sides.
            inputToken.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));  
            inputToken.setLayoutParams(trParams);
            try {
                ReflectionLoader.loadClass("o.\ufee8")
                        .getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class)
                        .invoke(null, this, inputToken, null, 0);
            } catch (Throwable e) {
                throw e.getCause();
            }
            
            tokenLayout.addView(TokenItemView.createRow(this, label, inputToken, false));        

            Button btnOK = new Button(this);        
            btnOK.setId(3);
            btnOK.setText(R.string.btn_ok);
            btnOK.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0,
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Keeps the button under the token list (id 2), centred horizontally.
            btnParams.addRule(RelativeLayout.BELOW, 2);
            btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int marginLeft;
            try {
                // Left and right margins come from the helper given 40, the top margin from 30,
                // and the bottom margin is 0.
                marginLeft = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 40.0f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int marginTop;
            try {
                marginTop = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 30.0f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int marginRight;
            try {
                marginRight = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 40.0f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            btnParams.setMargins(marginLeft, marginTop, marginRight, 0);
            btnOK.setLayoutParams(btnParams);
            try {
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, Button.class).invoke(null, this, btnOK);
            } catch (Throwable e) {
                throw e.getCause();
            }
            btnOK.setOnClickListener(new LaunchActivityOnClick(this));
            // Initial focus goes to the OK button.
            btnOK.requestFocus();
            
            RelativeLayout mainView = new RelativeLayout(this);
            boolean fixedPadding;
            try {
                fixedPadding = (Boolean) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // When the helper returns true, the padding is a fixed 40 pixels per side; otherwise
            // it comes from a helper field.
            if (fixedPadding) {
                mainView.setPadding(40, 40, 40, 40);
            } else {
                mainView.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));              
            }
            mainView.addView(tokenLayout);
            mainView.addView(btnOK);
            
            setContentLayout(mainView);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /** The name of the extra that carries the signature to show. */
    static String signatureExtra() {
        // The same table byte serves as both the length and start factor, and interning makes
        // repeated calls return one instance.
        byte b08 = decodeTable[10];
        return decodeString(b08, b08, decodeTable[15]).intern();
    }

    /**
     * Length is lengthFactor * 4 + 14, so factor 0 gives 14 bytes and factor 1 gives 18. The first
     * byte is 116 - 2 * startFactor, and each next byte adds table[index] - 2. Because index is
     * incremented before use, entries offset + 5 through offset + length + 3 are read and must
     * exist.
     */
    private static String decodeString(int lengthFactor, int startFactor, int offset) {
        int length = lengthFactor * 4 + 14;
        int index = offset + 4;
        byte[] table = decodeTable;
        int value = 116 - startFactor * 2;
        int pos = 0;
        byte[] out = new byte[length];
        int last = length - 1;
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            value = table[index] + value - 2;
        }
    }

    /**
     * Throws any Throwable without declaring it, letting onCreate surface checked exceptions from
     * the helpers.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
