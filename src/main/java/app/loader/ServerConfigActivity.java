/*
 * Builds a settings screen in code with two label/value rows and a save button. onCreate puts a
 * TokenListLayout with id 2 below the view with id 1. One row holds a server label and an editable
 * field prefilled from a helper; the other holds a label and a read-only value looked up with the
 * same decoded key. A save button with id 3 sits below the list, and the outer RelativeLayout goes
 * to setContentLayout. Paddings and margins come from reflected static fields and a conversion
 * method. A save click goes to PreferenceSaveListener with the domain field only.
 */
package app.loader;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

public class ServerConfigActivity extends CodeLayoutActivity {
    /**
     * Byte table read by decodeString.
     */
    private static final byte[] encodedStrings = {59, 91, -112, -8, -1, -17, 13, 6, -2, 28, -27};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            TokenListLayout linearLayout = new TokenListLayout(this);
            // The ids tie the relative rules together: the list sits below id 1, and the button
            // below id 2.
            linearLayout.setId(2);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, 1);
            linearLayout.setLayoutParams(layoutParams);

            // A zero width with weights 0.3 and 0.7 splits each row 30/70 between label and field.
            TableRow.LayoutParams labelParameter = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f);
            labelParameter.gravity = Gravity.CENTER_VERTICAL;

            TableRow.LayoutParams fieldParameter = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f);
            fieldParameter.gravity = Gravity.CENTER_VERTICAL;

            TextView domainTextView = new TextView(this);
            domainTextView.setText(R.string.server);
            // The same static int field gives the horizontal padding on both sides.
            domainTextView.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0,
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
            domainTextView.setLayoutParams(labelParameter);
            try {
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class).invoke(null, this, domainTextView, 0);
            } catch (Throwable e) {
                throw e.getCause();
            }

            EditText domainPanel = new EditText(this);
            domainPanel.setSingleLine();
            domainPanel.requestFocus();

            // The right padding adds the other static field to the usual padding, leaving extra
            // room at the field's end.
            domainPanel.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null) + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));

            domainPanel.setLayoutParams(fieldParameter);
            try {
                // The ToggleField argument is passed as null.
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(null, this, domainPanel, null, 0);
            } catch (Throwable e) {
                throw e.getCause();
            }

            linearLayout.addView(TokenItemView.createRow(this, domainTextView, domainPanel, false));
            CharSequence domainText;
            try {
                // The domain field is prefilled with the helper's value for this context.
                domainText = (CharSequence) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", Context.class).invoke(null, this);
            } catch (Throwable e) {
                throw e.getCause();
            }
            domainPanel.setText(domainText);

            TextView urlTextView = new TextView(this);
            // encodedStrings[4] is -1, so y2 is 0 and the call is decodeString(0, -1, 0), which
            // builds 8 bytes. The result is used as a key for LocalizedStrings.
            int y2 = encodedStrings[4]+1;
            byte encodedStringItem = encodedStrings[4];
            urlTextView.setText(LocalizedStrings.localize(decodeString(y2,encodedStringItem,encodedStringItem + 1).intern()));
            urlTextView.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
            urlTextView.setLayoutParams(labelParameter);
            try {
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class).invoke(null, this, urlTextView, 4);
            } catch (Throwable e) {
                throw e.getCause();
            }

            TextView urlPanel = new TextView(this);
            int y= encodedStrings[4]+1;
            byte encodedStringItem2 = encodedStrings[4];
            // The arguments are the same as for the label, so urlKey is the same string; here it
            // looks up the value shown.
            String urlKey = decodeString(y,encodedStringItem2,encodedStringItem2 + 1).intern();
            CharSequence urlText;
            try {
                urlText = (CharSequence) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02bb", String.class).invoke(null, urlKey);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The value is shown in a plain TextView, so it is displayed but not edited on this
            // screen.
            urlPanel.setText(urlText);
            urlPanel.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null) + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null),
                    ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
            urlPanel.setLayoutParams(fieldParameter);
            try {
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, ToggleField.class, int.class).invoke(null, this, urlPanel, null, 4);
            } catch (Throwable e) {
                throw e.getCause();
            }

            linearLayout.addView(TokenItemView.createRow(this, urlTextView, urlPanel, false));

            Button saveButton = new Button(this);
            saveButton.setId(3);
            saveButton.setText(R.string.save);
            // The button gets vertical padding only, from the shared static field.
            saveButton.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, 2);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int marginLeft;
            try {
                // The helper converts 40f, 30f and 40f into the left, top and right margins, and
                // the bottom margin stays 0.
                marginLeft = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 40f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int marginTop;
            try {
                marginTop = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 30f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int marginRight;
            try {
                marginRight = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 40f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            params.setMargins(marginLeft, marginTop, marginRight, 0);
            saveButton.setLayoutParams(params);
            try {
                ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, Button.class).invoke(null, this, saveButton);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Only domainPanel is handed to the save listener.
            saveButton.setOnClickListener(new PreferenceSaveListener(this, domainPanel));

            RelativeLayout mLayout = new RelativeLayout(this);
            boolean largeScreen;
            try {
                largeScreen = (Boolean) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Large screens get a fixed 40-pixel padding on all sides; otherwise all four sides
            // use the same static field.
            if (largeScreen) {
                mLayout.setPadding(40, 40, 40, 40);
            } else {
                mLayout.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
            }

            mLayout.addView(linearLayout);
            mLayout.addView(saveButton);

            setContentLayout(mLayout);
        } catch (Throwable undeclared) {
            // Any checked exception from reflection or the helpers is rethrown unchanged out of
            // onCreate.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed finishes the activity, so the reverse
        // animation applies to this exit.
        this.overridePendingTransition(R.anim.prev_view_in, R.anim.prev_view_out);
    }

    /**
     * The length is lengthKey*4+8 bytes, and the first byte is 100+seed*3. Each next byte
     * subtracts the following table byte, reading from offset+5. For example, lengthKey 0 gives 8
     * bytes.
     */
    private static String decodeString(int lengthKey, int offset, int seed) {
        int index = offset + 4;
        int current = 100 + seed * 3;
        int length = lengthKey * 4 + 8;
        byte[] result = new byte[length];
        int position = -1;
        byte[] source = encodedStrings;
        while (true) {
            position++;
            index++;
            result[position] = (byte) current;
            if (position == length - 1) {
                return new String(result, 0);
            }
            current -= source[index];
        }
    }

    /**
     * The cast to the inferred type parameter lets a checked Throwable leave onCreate undeclared,
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
