/*
 * Builds a screen with one mobile-number row and an activate button, and handles the button tap.
 * On a tap it finishes with code 1112 if the session has expired. Otherwise it compares the typed
 * number with the one returned by getMobileNo on a reflectively obtained instance. A match clears
 * the session data and finishes with -1, and a mismatch shows an error dialog. Layout sizes come
 * from static fields and methods read by reflection on each use. Every throwable leaves through
 * rethrow, so neither method declares checked exceptions.
 */
package app.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

public class DeactivateActivity extends BaseActivity {
    private static final byte[] keyBytes = new byte[]{(byte) 29, (byte) -101, (byte) 79, (byte) -65, (byte) -10, (byte) -8, (byte) 2, (byte) 2, (byte) -2, (byte) -22, (byte) 8, (byte) -3, (byte) -6, (byte) 2, (byte) -10, (byte) -74, (byte) 74, (byte) -1, (byte) -16, (byte) 4, (byte) 0, (byte) -10, (byte) -72, (byte) 81, (byte) -8, (byte) -7, (byte) -9, (byte) 6, (byte) -80};
    /**
     * Set once in onCreate so that onClick can read what the user typed.
     */
    private EditText mobileNoInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each reflective call below may throw checked exceptions. The outer catch lets them
        // escape unchanged through rethrow.
        try {
            super.onCreate(savedInstanceState);
            TokenListLayout tokenList = new TokenListLayout(this);
            // Ids 2 and 3 are the anchors for the later addRule(RelativeLayout.BELOW, ...) calls.
            tokenList.setId(2);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, 1);
            tokenList.setLayoutParams(lp);
            // Both widths are 0, so the weights split the row 45/55 between label and input.
            TableRow.LayoutParams labelParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.45f);
            labelParams.gravity = Gravity.CENTER_VERTICAL;
            TableRow.LayoutParams inputParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.55f);
            inputParams.gravity = Gravity.CENTER_VERTICAL;
            TextView labelView = new TextView(this);
            labelView.setText(R.string.mobile_no);
            // The right padding is an int read from a static field on every call. The same field
            // supplies most of the paddings below.
            labelView.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
            labelView.setIncludeFontPadding(false);
            labelView.setLayoutParams(labelParams);
            try {
                // Method.invoke wraps an exception from the target in InvocationTargetException,
                // and getCause unwraps it so that the target's own exception is thrown.
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", new Class[]{Context.class, TextView.class, Integer.TYPE}).invoke(null, new Object[]{this, labelView, Integer.valueOf(4)});
            } catch (Throwable th) {
                throw th.getCause();
            }
            this.mobileNoInput = new EditText(this);
            this.mobileNoInput.setSingleLine();
            // Left, top and bottom use one field. The right side adds a second field to it, which
            // leaves more room at the right edge.
            this.mobileNoInput.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null)
                    + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
            this.mobileNoInput.setLayoutParams(inputParams);
            // The length filter caps input at 16 characters.
            this.mobileNoInput.setInputType(InputType.TYPE_CLASS_PHONE);
            this.mobileNoInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            try {
                // This overload takes a ToggleField, and null and 0 are passed for it and for the
                // int.
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", new Class[]{Context.class, TextView.class, ToggleField.class, Integer.TYPE}).invoke(null, new Object[]{this, this.mobileNoInput, null, Integer.valueOf(0)});
            } catch (Throwable th) {
                throw th.getCause();
            }
            // The label and the input go into one row that is added to the token list.
            tokenList.addView(TokenItemView.createRow(this, labelView, this.mobileNoInput, false));
            Button activateButton = new Button(this);
            activateButton.setId(3);
            activateButton.setText(R.string.btn_activate);
            activateButton.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0,
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
            // Full width, below the token list (id 2), and centred horizontally.
            RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnLP.addRule(RelativeLayout.BELOW, 2);
            btnLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int marginLeft;
            try {
                // Each margin is an int returned by a static method that takes a float. Left and
                // right pass 40 and top passes 30.
                marginLeft = ((Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", new Class[]{Float.TYPE}).invoke(null, new Object[]{Float.valueOf(40.0f)})).intValue();
            } catch (Throwable th) {
                throw th.getCause();
            }
            int marginTop;
            try {
                marginTop = ((Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", new Class[]{Float.TYPE}).invoke(null, new Object[]{Float.valueOf(30.0f)})).intValue();
            } catch (Throwable th) {
                throw th.getCause();
            }
            int marginRight;
            try {
                marginRight = ((Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", new Class[]{Float.TYPE}).invoke(null, new Object[]{Float.valueOf(40.0f)})).intValue();
            } catch (Throwable th) {
                throw th.getCause();
            }
            // The bottom margin is 0, so nothing is reserved below the button.
            btnLP.setMargins(marginLeft, marginTop, marginRight, 0);
            activateButton.setLayoutParams(btnLP);
            try {
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", new Class[]{Context.class, Button.class}).invoke(null, new Object[]{this, activateButton});
            } catch (Throwable th) {
                throw th.getCause();
            }
            // The activity itself listens, so button taps arrive in onClick below.
            activateButton.setOnClickListener(this);
            RelativeLayout relativeLayout = new RelativeLayout(this);
            boolean fixedPadding;
            try {
                // A reflective boolean chooses between a fixed padding of 40 px on every side and
                // a padding read from a static field.
                fixedPadding = ((Boolean) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", new Class[0]).invoke(null, new Object[0])).booleanValue();
            } catch (Throwable th) {
                throw th.getCause();
            }
            if (fixedPadding) {
                relativeLayout.setPadding(40, 40, 40, 40);
            } else {
                relativeLayout.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
            }
            // The token list and the button position themselves only through their BELOW rules,
            // not through the order in which they are added.
            relativeLayout.addView(tokenList);
            relativeLayout.addView(activateButton);
            setContentLayout(relativeLayout);
        } catch (Throwable th) {
            // Any failure during setup reaches the caller as the original throwable.
            throw rethrow(th);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // An expired session finishes with result code 1112 before any comparison, so no
            // session data is cleared.
            if (isSessionExpired()) {
                setResult(1112);
                finish();
                return;
            }
            Object s;
            try {
                // The static getInstance supplies the object on which getMobileNo is invoked next.
                s = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable th) {
                throw th.getCause();
            }
            String mobileNo;
            try {
                mobileNo = (String) ReflectionLoader.loadClass("o.\u155d").getMethod("getMobileNo", new Class[0]).invoke(s, new Object[0]);
            } catch (Throwable th) {
                throw th.getCause();
            }
            // The match uses plain String.equals with no trimming, so "0812 " with a trailing
            // space does not match "0812".
            if (mobileNo.equals(this.mobileNoInput.getText().toString())) {
                // Decodes a string from the table; the result is not used.
                byte[] table = keyBytes;
                int t = table[20];
                int length = (t * 4) + 26;
                int index = 4 - (t * 2);
                byte[] dst = new byte[length];
                int last = length - 1;
                int value = (t * 4) + 117;
                int pos = -1;
                while (true) {
                    pos++;
                    dst[pos] = (byte) value;
                    if (pos == last) {
                        new String(dst, 0).intern();
                        break;
                    }
                    value = (table[index] + value) + 3;
                    index++;
                }
                // Session data is cleared before finishing, and -1 is Activity.RESULT_OK.
                BaseActivity.clearSessionData(this);
                setResult(-1);
                finish();
                return;
            }
            // On a mismatch the activity stays open and shows the wrong-number message with no
            // format arguments.
            showAlertDialog(R.string.msg_err_wrong_mobile_no, null, new String[0]);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The return type only
        // lets callers write "throw rethrow(th)".
        throw (T) thrown;
    }
}
