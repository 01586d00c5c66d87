/*
 * Builds a screen of three masked numeric fields (old PIN, new PIN, confirmation) above one
 * button, and on a click checks the entries and rewrites stored files under the new PIN. onCreate
 * creates the views and keeps the three fields in instance fields that onClick later reads, so
 * onClick depends on onCreate having run first. onClick runs its checks in a fixed order and stops
 * at the first failure with a dialog. It finishes with result 1112 for an expired session, 1111
 * when a wrong old PIN gets no further try, and RESULT_OK only after the files are rewritten and
 * the stored PIN replaced. Most helpers in other classes are reached by reflection, and both
 * handlers wrap their bodies so any throwable leaves unchecked through rethrow.
 */
package app.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ChangePinActivity extends BaseActivity {

    /**
     * Masked old-PIN field created in onCreate; onClick compares its text with the PIN returned by
     * getPin.
     */
    private EditText oldPinInput;

    /**
     * New-PIN field; onClick checks its length against getPinLength and requires it to differ from
     * the stored PIN.
     */
    private EditText newPinInput;

    /**
     * Must equal the new-PIN field's text exactly, compared as plain strings.
     */
    private EditText confirmPinInput;

    /**
     * Only read, masked with a constant, as the iKey argument of decodeString in onClick; nothing
     * in this class assigns it.
     */
    private static int seed = 246;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole body is wrapped so that throwables from the reflective calls, which are
        // rethrown as Throwable, can leave onCreate, which declares none, through rethrow.
        try {
            super.onCreate(savedInstanceState);
            // Id 2 lets the button be placed below this list, and the list itself goes below the
            // sibling with id 1, so these ids must stay in step with those rules.
            TokenListLayout listLayout = new TokenListLayout(this);
            listLayout.setId(2);
            RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            listLayoutParams.addRule(RelativeLayout.BELOW, 1);
            listLayout.setLayoutParams(listLayoutParams);

            // Width 0 with weights 0.45 and 0.55 splits each table row 45 to 55 between label and
            // field whatever the text length; the two params objects are shared by all three rows.
            TableRow.LayoutParams labelLayoutParams = new TableRow.LayoutParams(0,
                    TableRow.LayoutParams.WRAP_CONTENT, 0.45f);
            labelLayoutParams.gravity = Gravity.CENTER_VERTICAL;

            TableRow.LayoutParams valueLayoutParams = new TableRow.LayoutParams(0,
                    TableRow.LayoutParams.WRAP_CONTENT, 0.55f);
            valueLayoutParams.gravity = Gravity.CENTER_VERTICAL;

            final TextView oldPinLabel = new TextView(this);
            oldPinLabel.setText(R.string.old_pin);
            // Right padding comes from a static int field read reflectively from another class,
            // the same field that pads the input fields below.
            oldPinLabel.setPadding(0, 0, ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null), 0);
            oldPinLabel.setIncludeFontPadding(false);
            oldPinLabel.setLayoutParams(labelLayoutParams);
            // Reflective static call passing this activity, the label and 4; the catch rethrows
            // the cause, so an exception raised inside the invoked method surfaces as itself
            // rather than wrapped in InvocationTargetException, and every later call uses the same
            // pattern.
            try {
                ReflectionLoader.loadClass("o.\uFEE8")
                        .getMethod("\u02CA", Context.class, TextView.class, int.class)
                        .invoke(null, this, oldPinLabel, 4);
            } catch (Throwable e) {
                throw e.getCause();
            }

            this.oldPinInput = new EditText(this);
            this.oldPinInput.setSingleLine();
            // Left, top and bottom padding use one static field, while the right padding adds a
            // second field to it, leaving extra room at the end of the field.
            this.oldPinInput.setPadding(ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CA").getInt(null)
                            + ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null));
            this.oldPinInput.setLayoutParams(valueLayoutParams);
            // Numeric input type together with the password transformation, so the digits are
            // masked as they are typed.
            this.oldPinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.oldPinInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

            Object oldPinAppData;
            try {
                // The limit comes from getPinLength on the object returned by getInstance; the
                // lookup is repeated for each field, so all three get the same cap as long as that
                // value does not change in between.
                oldPinAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int oldPinLength;
            try {
                oldPinLength = (Integer) ReflectionLoader.loadClass("o.\u155D").getMethod("getPinLength").invoke(oldPinAppData);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // setFilters replaces any existing filters, so the length cap is the only one; with a
            // length of 6, typing stops at the sixth digit.
            this.oldPinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(oldPinLength)});

            try {
                // Passes a null ToggleField and 0 together with the field.
                ReflectionLoader.loadClass("o.\uFEE8")
                        .getMethod("\u02CA", Context.class, TextView.class, ToggleField.class, int.class)
                        .invoke(null, this, this.oldPinInput, null, 0);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // Rows are added in order, so old, new and confirmation appear top to bottom.
            listLayout.addView(TokenItemView.createRow(this, oldPinLabel, this.oldPinInput, false));

            // The new-PIN and confirmation rows repeat the old-PIN steps, differing only in the
            // label text.
            final TextView newPinLabel = new TextView(this);
            newPinLabel.setText(R.string.new_pin);
            newPinLabel.setPadding(0, 0, ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null), 0);
            newPinLabel.setIncludeFontPadding(false);
            newPinLabel.setLayoutParams(labelLayoutParams);
            try {
                ReflectionLoader.loadClass("o.\uFEE8")
                        .getMethod("\u02CA", Context.class, TextView.class, int.class)
                        .invoke(null, this, newPinLabel, 4);
            } catch (Throwable e) {
                throw e.getCause();
            }

            this.newPinInput = new EditText(this);
            this.newPinInput.setSingleLine();
            this.newPinInput.setPadding(ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CA").getInt(null)
                            + ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null));
            this.newPinInput.setLayoutParams(valueLayoutParams);
            this.newPinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.newPinInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

            Object newPinAppData;
            try {
                newPinAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int newPinLength;
            try {
                newPinLength = (Integer) ReflectionLoader.loadClass("o.\u155D").getMethod("getPinLength").invoke(newPinAppData);
            } catch (Throwable e) {
                throw e.getCause();
            }
            this.newPinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(newPinLength)});

            try {
                ReflectionLoader.loadClass("o.\uFEE8")
                        .getMethod("\u02CA", Context.class, TextView.class, ToggleField.class, int.class)
                        .invoke(null, this, this.newPinInput, null, 0);
            } catch (Throwable e) {
                throw e.getCause();
            }

            listLayout.addView(TokenItemView.createRow(this, newPinLabel, this.newPinInput, false));

            final TextView confirmPinLabel = new TextView(this);
            confirmPinLabel.setText(R.string.new_pin_2);
            confirmPinLabel.setPadding(0, 0, ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null), 0);
            confirmPinLabel.setIncludeFontPadding(false);
            confirmPinLabel.setLayoutParams(labelLayoutParams);
            try {
                ReflectionLoader.loadClass("o.\uFEE8")
                        .getMethod("\u02CA", Context.class, TextView.class, int.class)
                        .invoke(null, this, confirmPinLabel, 4);
            } catch (Throwable e) {
                throw e.getCause();
            }

            this.confirmPinInput = new EditText(this);
            this.confirmPinInput.setSingleLine();
            this.confirmPinInput.setPadding(ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CA").getInt(null)
                            + ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null),
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null));
            this.confirmPinInput.setLayoutParams(valueLayoutParams);
            this.confirmPinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.confirmPinInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

            Object confirmPinAppData;
            try {
                confirmPinAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int confirmPinLength;
            try {
                confirmPinLength = (Integer) ReflectionLoader.loadClass("o.\u155D").getMethod("getPinLength").invoke(confirmPinAppData);
            } catch (Throwable e) {
                throw e.getCause();
            }
            this.confirmPinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(confirmPinLength)});

            try {
                ReflectionLoader.loadClass("o.\uFEE8")
                        .getMethod("\u02CA", Context.class, TextView.class, ToggleField.class, int.class)
                        .invoke(null, this, this.confirmPinInput, null, 0);
            } catch (Throwable e) {
                throw e.getCause();
            }

            listLayout.addView(TokenItemView.createRow(this, confirmPinLabel, this.confirmPinInput, false));

            // Id 3 is set on the button, and the layout rules below place it relative to the list.
            Button activateButton = new Button(this);
            activateButton.setId(3);
            activateButton.setText(R.string.btn_activate);
            activateButton.setPadding(0, ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null), 0,
                    ReflectionLoader.loadClass("o.\uFB32").getField("\u02CB").getInt(null));
            RelativeLayout.LayoutParams buttonLayoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placed below the list through its id 2 and centred horizontally.
            buttonLayoutParams.addRule(RelativeLayout.BELOW, 2);
            buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            int leftMargin;
            try {
                // The margins are the ints returned by a reflective static call given 40 and 30,
                // used as left and right and as top margin; there is no bottom margin.
                leftMargin = (Integer) ReflectionLoader.loadClass("o.\uFB32").getMethod("\u02CA", float.class).invoke(null, 40.0f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int topMargin;
            try {
                topMargin = (Integer) ReflectionLoader.loadClass("o.\uFB32").getMethod("\u02CA", float.class).invoke(null, 30.0f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int rightMargin;
            try {
                rightMargin = (Integer) ReflectionLoader.loadClass("o.\uFB32").getMethod("\u02CA", float.class).invoke(null, 40.0f);
            } catch (Throwable e) {
                throw e.getCause();
            }

            buttonLayoutParams.setMargins(leftMargin, topMargin, rightMargin, 0);
            activateButton.setLayoutParams(buttonLayoutParams);
            try {
                ReflectionLoader.loadClass("o.\uFEE8")
                        .getMethod("\u02CA", Context.class, Button.class)
                        .invoke(null, this, activateButton);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // This activity is the listener, so a click on the button runs onClick below.
            activateButton.setOnClickListener(this);

            RelativeLayout layout = new RelativeLayout(this);

            boolean fixedPadding;
            try {
                // A reflective boolean chooses between a fixed padding of 40 on every side and a
                // padding read from a static field.
                fixedPadding = (Boolean) ReflectionLoader.loadClass("o.\uFB32").getMethod("\u02CA").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            if (fixedPadding) {
                layout.setPadding(40, 40, 40, 40);
            } else {
                layout.setPadding(ReflectionLoader.loadClass("o.\uFB32").getField("\u02CA").getInt(null),
                        ReflectionLoader.loadClass("o.\uFB32").getField("\u02CA").getInt(null),
                        ReflectionLoader.loadClass("o.\uFB32").getField("\u02CA").getInt(null),
                        ReflectionLoader.loadClass("o.\uFB32").getField("\u02CA").getInt(null));
            }

            layout.addView(listLayout);
            layout.addView(activateButton);
            // The root holds the list first and the button second; setContentLayout is inherited.
            setContentLayout(layout);
        } catch (Throwable undeclared) {
            // rethrow never returns; writing throw only lets the compiler treat this path as
            // ending.
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order, each returning on failure: session, old PIN present, old PIN
        // correct, new PIN length, confirmation match, new PIN differing from the old one, then
        // the file rewrite.
        try {
            // An expired session ends the activity with result 1112 before any input is read.
            if (isSessionExpired()) {
                setResult(1112);
                finish();
                return;
            }

            int i = -keyBytes[158];
            decodeString(i, i | 0x2d, 131);
            String oldPin = this.oldPinInput.getText().toString();
            boolean hasOldPin;
            try {
                // A reflective static check on the old-PIN text decides whether it counts as
                // entered; false shows the mandatory-PIN message.
                hasOldPin = (Boolean) ReflectionLoader.loadClass("o.\u207F").getMethod("\u02CA", String.class).invoke(null, oldPin);
            } catch (Throwable e) {
                throw e.getCause();
            }

            if (!hasOldPin) {
                // An empty String array means the message gets no parameters.
                this.showAlertDialog(R.string.msg_pin_mandatory, null, new String[0]);
                return;
            }

            Object appData;
            try {
                appData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            String currentPin;
            try {
                currentPin = (String) ReflectionLoader.loadClass("o.\u155D").getMethod("getPin").invoke(appData);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // A wrong old PIN calls incrementPinCounter: true keeps the user here with an error
            // dialog, false finishes the activity with result 1111.
            if (!currentPin.equals(oldPin)) {
                if (BaseActivity.incrementPinCounter(this)) {
                    this.showAlertDialog(R.string.msg_err_wrong_old_pin, null, new String[0]);
                    return;
                }
                setResult(1111);
                finish();
                return;
            }

            // Reached only once the old PIN matched; the session state is stored with false before
            // the new PIN is checked, so a later validation failure does not undo it.
            BaseActivity.storeSessionState(this, false);

            String newPin = this.newPinInput.getText().toString();
            int length = newPin.length();
            Object lengthAppData;
            try {
                lengthAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int requiredLength;
            try {
                requiredLength = (Integer) ReflectionLoader.loadClass("o.\u155D").getMethod("getPinLength").invoke(lengthAppData);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // Only the minimum is checked here, because the input filter from onCreate already
            // caps the maximum; with a required length of 6, five digits fail and the message
            // receives "6" as its parameter.
            if (length < requiredLength) {
                String[] msgParams = new String[1];
                Object messageAppData;
                try {
                    messageAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                int pinLength;
                try {
                    pinLength = (Integer) ReflectionLoader.loadClass("o.\u155D").getMethod("getPinLength").invoke(messageAppData);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                msgParams[0] = Integer.toString(pinLength);
                this.showAlertDialog(R.string.msg_pin_length, null, msgParams);
                return;
            }

            // An empty confirmation fails here unless the new PIN is also empty, which the length
            // check above already rejects whenever the required length is above zero.
            if (!newPin.equals(this.confirmPinInput.getText().toString())) {
                this.showAlertDialog(R.string.msg_pin_not_match, null, new String[0]);
                return;
            }

            Object compareAppData;
            try {
                compareAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            String storedPin;
            try {
                storedPin = (String) ReflectionLoader.loadClass("o.\u155D").getMethod("getPin").invoke(compareAppData);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // A new PIN equal to the stored one is refused.
            if (storedPin.equals(newPin)) {
                this.showAlertDialog(R.string.msg_err_same_new_old_pin, null, new String[0]);
                return;
            }

            // Read the stored data with the current PIN, the mobile number and the token
            // signature, then write all three back under the new PIN.
            try {
                byte b = keyBytes[19];
                decodeString(25, b, b & 0xf7);
                // The data file name is built by decodeString, and the same arguments are used
                // again for the write below, so the read and the write reach one file.
                FileInputStream dataInput = openFileInput(decodeString(keyBytes[33], keyBytes[76], seed & 0x168));

                Object readAppData;
                try {
                    readAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                Object readPin;
                try {
                    readPin = ReflectionLoader.loadClass("o.\u155D").getMethod("getPin").invoke(readAppData);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                Object rawData;
                try {
                    // Reads the whole stream with the current PIN into an object kept in memory;
                    // this must happen before the file is reopened for writing, which empties it.
                    rawData = ReflectionLoader.loadClass("o.\uFBE9")
                            .getMethod("\u02CA", InputStream.class, String.class, boolean.class)
                            .invoke(null, dataInput, readPin, true);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                Object mobileAppData;
                try {
                    mobileAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                String mobileNo;
                try {
                    mobileNo = (String) ReflectionLoader.loadClass("o.\u155D").getMethod("getMobileNo").invoke(mobileAppData);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] mobileNoBytes = mobileNo.getBytes();
                Object signatureAppData;
                try {
                    signatureAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                String tokenSignature;
                try {
                    // The mobile number and token signature are both captured before any file is
                    // rewritten, so the writes below use these values.
                    tokenSignature = (String) ReflectionLoader.loadClass("o.\u155D").getMethod("getTokenSignature").invoke(signatureAppData);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                byte[] tokenSignatureBytes = tokenSignature.getBytes();

                String dataFileName = decodeString(keyBytes[33], keyBytes[76], seed & 0x168);
                try {
                    // Calls a public method of this class, found by a decoded name and taking one
                    // String, with the data file name; it runs after the read and before the
                    // rewrite.
                    ChangePinActivity.class.getMethod(decodeString(26, keyBytes[6], seed & 0x39f), String.class)
                            .invoke(this, dataFileName);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                // Mode 0 is MODE_PRIVATE, so the file is recreated empty and readable only by this
                // app; the data read above is written back with the new PIN.
                FileOutputStream dataOutput = openFileOutput(decodeString(keyBytes[33], keyBytes[76], seed & 0x168), 0);
                try {
                    ReflectionLoader.loadClass("o.\uFBE9")
                            .getMethod("\u02CA", byte[].class, FileOutputStream.class, String.class, boolean.class)
                            .invoke(null, rawData, dataOutput, newPin, true);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                byte nameOffset = keyBytes[33];
                byte nameShift = keyBytes[76];
                // The mobile number and the token signature go to two more files, each written
                // with the new PIN by the same reflective writer.
                FileOutputStream mobileNoOutput = openFileOutput(decodeString(nameOffset, nameShift, nameShift | 0x11), 0);
                try {
                    ReflectionLoader.loadClass("o.\uFBE9")
                            .getMethod("\u02CA", byte[].class, FileOutputStream.class, String.class, boolean.class)
                            .invoke(null, mobileNoBytes, mobileNoOutput, newPin, true);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                byte signatureNameOffset = keyBytes[33];
                FileOutputStream signatureOutput = openFileOutput(decodeString(signatureNameOffset, signatureNameOffset, keyBytes[23]), 0);
                try {
                    ReflectionLoader.loadClass("o.\uFBE9")
                            .getMethod("\u02CA", byte[].class, FileOutputStream.class, String.class, boolean.class)
                            .invoke(null, tokenSignatureBytes, signatureOutput, newPin, true);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                Object updateAppData;
                try {
                    updateAppData = ReflectionLoader.loadClass("o.\u155D").getMethod("getInstance").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                try {
                    // The stored PIN changes only after all three writes have returned, so if any
                    // write throws, getPin still returns the old PIN.
                    ReflectionLoader.loadClass("o.\u155D").getMethod("setPin", String.class).invoke(updateAppData, newPin);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            } catch (Exception e) {
                // Any Exception from the read or the writes shows the change-PIN error and keeps
                // the activity open; an Error is not an Exception and reaches the outer rethrow.
                byte decodeOffset = keyBytes[3];
                byte decodeShift = keyBytes[76];
                decodeString(decodeOffset, decodeShift, decodeShift);
                this.showAlertDialog(R.string.msg_err_change_pin, null, new String[0]);
                return;
            }

            // RESULT_OK is set only on the path where every step above succeeded.
            setResult(RESULT_OK);
            finish();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from keyBytes: each character is the previous one minus the next table entry minus one.
    private static String decodeString(int offset, int d, int iKey) {
        byte[] table = keyBytes;
        // The first character is 57 + d, and each later one subtracts table[index] + 1 from the
        // one before.
        int shiftFactor = 57 + d;
        // index is advanced before each read, so the first subtraction reads table[iKey + 5].
        int index = iKey + 4;
        int k = -1;
        // The result has 36 - offset characters: offset 30 gives six, whose five subtractions read
        // table[iKey + 5] through table[iKey + 9]. An offset of 36 leaves no room for the first
        // write, and one above 36 makes a negative array size.
        int base = 36 - offset;
        byte[] buf = new byte[base];
        int last = base - 1;
        while (true) {
            k++;
            // Only the low eight bits of the running value are stored, so the characters wrap
            // modulo 256.
            buf[k] = (byte) shiftFactor;
            index++;
            if (k == last) {
                // The hibyte constructor sets each char's high byte to 0, giving characters 0 to
                // 255; intern returns the shared instance for equal strings.
                return new String(buf, 0).intern();
            }
            shiftFactor = shiftFactor - table[index] - 1;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so no throws clause is needed while
        // the original throwable is thrown unchanged; the RuntimeException return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Entries are signed bytes, so those from 0x80 up read as negative, both in decodeString's
     * subtractions and where onClick passes single entries as offsets or keys.
     */
    private static final byte[] keyBytes = new byte[] {
            (byte) 0x27, (byte) 0x34, (byte) 0x2E, (byte) 0x12, (byte) 0x04, (byte) 0xCF, (byte) 0x2B,
            (byte) 0x04, (byte) 0xCD, (byte) 0x2D, (byte) 0xFD, (byte) 0x0B, (byte) 0xF9, (byte) 0xFB, (byte) 0xFE,
            (byte) 0x01, (byte) 0x08, (byte) 0xF8, (byte) 0xD0, (byte) 0x2A, (byte) 0x05, (byte) 0x04, (byte) 0xF4,
            (byte) 0xFF, (byte) 0x03, (byte) 0x01, (byte) 0x04, (byte) 0xFC, (byte) 0xFF, (byte) 0xFB, (byte) 0xFD,
            (byte) 0x05, (byte) 0xFE, (byte) 0x00, (byte) 0xC9, (byte) 0x04, (byte) 0x2E, (byte) 0xCB, (byte) 0x2F,
            (byte) 0xFA, (byte) 0x06, (byte) 0xF2, (byte) 0x06, (byte) 0x01, (byte) 0x44, (byte) 0xAF, (byte) 0x06,
            (byte) 0xFA, (byte) 0x4C, (byte) 0xF2, (byte) 0xFF, (byte) 0x02, (byte) 0xFC, (byte) 0x51, (byte) 0xBC,
            (byte) 0xFA, (byte) 0x06, (byte) 0xF2, (byte) 0x06, (byte) 0xFD, (byte) 0xFA, (byte) 0x06, (byte) 0x46,
            (byte) 0xAF, (byte) 0x06, (byte) 0xFA, (byte) 0x2B, (byte) 0xFF, (byte) 0x00, (byte) 0xD2, (byte) 0x03,
            (byte) 0x2B, (byte) 0xD2, (byte) 0x34, (byte) 0xC9, (byte) 0xFE, (byte) 0x2C, (byte) 0xD2, (byte) 0x36,
            (byte) 0xF8, (byte) 0xFC, (byte) 0xD4, (byte) 0x29, (byte) 0x0A, (byte) 0xCA, (byte) 0x2C, (byte) 0x01,
            (byte) 0xF9, (byte) 0x0B, (byte) 0xF9, (byte) 0xCD, (byte) 0xFE, (byte) 0x04, (byte) 0x27, (byte) 0xD2,
            (byte) 0x31, (byte) 0xFD, (byte) 0xD0, (byte) 0x02, (byte) 0xFD, (byte) 0x33, (byte) 0x33, (byte) 0xFF,
            (byte) 0xCE, (byte) 0x2A, (byte) 0xFD, (byte) 0xD4, (byte) 0x2C, (byte) 0x09, (byte) 0xFC, (byte) 0xF8,
            (byte) 0xD5, (byte) 0x2A, (byte) 0x08, (byte) 0xF8, (byte) 0xFE, (byte) 0xD2, (byte) 0xFD, (byte) 0x36,
            (byte) 0xF4, (byte) 0xD5, (byte) 0x29, (byte) 0xD1, (byte) 0x38, (byte) 0xC6, (byte) 0x01, (byte) 0x2A,
            (byte) 0x08, (byte) 0xFC, (byte) 0x00, (byte) 0xF8, (byte) 0xD3, (byte) 0x33, (byte) 0xF8, (byte) 0x05,
            (byte) 0xD0, (byte) 0x14, (byte) 0xF4, (byte) 0x02, (byte) 0x04, (byte) 0x02, (byte) 0xEC, (byte) 0x0E,
            (byte) 0x44, (byte) 0xBC, (byte) 0xFA, (byte) 0x06, (byte) 0xF2, (byte) 0x06, (byte) 0x01, (byte) 0x44,
            (byte) 0xAF, (byte) 0x06, (byte) 0xFA, (byte) 0x4C, (byte) 0xFE, (byte) 0xF8, (byte) 0x06, (byte) 0xF0,
            (byte) 0x0E, (byte) 0x1E, (byte) 0xDC, (byte) 0xFC, (byte) 0x06
    };

}
