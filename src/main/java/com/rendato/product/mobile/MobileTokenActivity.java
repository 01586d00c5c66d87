/*
 * Runs the mobile token's PIN entry screen, plus the static routines that store and reload the
 * token. On start, onCreate calls restoreSession to pass the stored PIN retry limit, retry counter
 * and serial number into the shared session object. It then calls isTokenFileValid and builds the
 * PIN form if that passes, otherwise it hands over to ActivationActivity. submitPin uses the typed
 * PIN as the key in loadTokenData to decrypt the token, mobile number and signature files into the
 * session, then moves to the token list or counts a failed attempt. saveTokenData writes the files
 * and preferences these readers expect; helper classes are reached through ReflectionLoader via
 * invokeLoaded and intField, and file and preference names come from decodeString.
 */
package com.rendato.product.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.loader.ActivationActivity;
import app.loader.BaseActivity;
import app.loader.TokenItemView;
import app.loader.MenuActivity;
import app.loader.ReflectionLoader;
import app.loader.TokenListLayout;
import app.loader.TokenClickListener;
import app.loader.TokenListActivity;
import app.loader.TokenRestartListener;
import app.loader.ToggleField;

import org.json.JSONObject;

public class MobileTokenActivity extends MenuActivity
{
    /**
     * Signed step table read only by decodeString. Every file and preference name here is built
     * from it, and several calls also take keys and lengths from its entries, so changing any
     * entry shifts those names and stored data would no longer be found.
     */
    private static final byte[] encodedData = {24, -62, -31, 23, -6, 47, -45, -6, 49, -47, 1, -13, 5, 3, 0, -3, -10, 6, 46, -44, -7, -6, 10, -1, -5, -3, -6, 2, -1, 3, 1, -7, 0, -2, 53, -6, -48, 51, -49, -4, 4, 46, -46, 39, 0, 2, -57, 56, -50, 0, 47, -58, 6, 46, 1, -1, -57, 10, 0, -9, 5, -11, 6, -1, 4, -9, 7, 43, -4, 2, -47, 46, -54, 4, -50, 48, -49, -5, 4, -1, -3, -8, 11, -8, 49, -44, -13, 6, 49, -46, 41, -55, 11, 39, 1, -49, -7, 53, -46, -1, 44, -50, 0, 49, -4, 2, -51, 0, -2, 1, 43, -51, 3, 0, -2, -3, -7, 3, 51, -52, 49, -56, 6, 45, -44, 43, -55, 51, -49, -1, -2, -4, 4, 5, -6, -1, 46, -47, 45, -43, -1, 43, -47, 2, 2, -49, -5, 7, -9, 4, 44, -54, 4, 1, 4, -4, -10, 6, 45, -1, -43, -12, 51, 0, -2, -47, -7, 8, -2, -3, 46, -47, -5, 53, -55, 52, -52, 4, -1, -45, -1, -2, 44, -5, -45, 44, -54, 53, 0, -46, 44, -56, 6, 2, 42, -43, -12, 52, -46, -3, 5, -13, 5, 49, 0, -6, -41, 44, -51, 1, 46, -4, 1, -53, 3, -2, 43, -51, -3, 2, -4, -4, 2, 49, 1, -48, -9, 6, 4, 42, -1, -56, 10, 40, -50, 2, -7, 5, 50, -5, -50, -2, 51, -49, 47, -53, 6, 0, 41, 36, 7, -22, 10, -4, -6, -69, 47, -8, 4, -53, -1, 48, -44, 1, 42, -46, -11, 2, 6, 41, -44, -10, 6, 0, 44, 1, -56, 10, 41, -43, 45, -58, 56, -3, -44, -10, 2, -2, 6, 43, -53, 6, -7, 46, 4, -6, 10, -12, -9, 10, -4, 16, -18, 4, -8, -72, 83, -6, -5, -7, 8, -79, 0, 44, -1, -4, 2, -83, 35, 32, -3, 14, 6, -10, 3, -12, 4, -8};
    /**
     * Created only when the token file check passes; submitPin reads it through the activity it is
     * given.
     */
    private EditText pinField;
   /**
    * Never reassigned; it only feeds bitwise expressions that pick decodeString arguments.
    */
   private static int decodeKey = 225;

    /**
     * Rebuilds a string from encodedData. The first byte is 105 - 4 * key, and each next byte adds
     * 1 plus the next table entry, starting at index 313 - offset. The result always has length +
     * 11 characters and reads length + 10 entries; for example length 3 gives 14 characters from
     * entries 313 - offset through 325 - offset.
     */
    private static String decodeString(int offset, int key, int length)
    {
        byte[] data = encodedData;
        int cursor = 0;
        int size = length + 11;
        int value = 105 - key * 4;
        int index = 313 - offset;

        byte[] buf = new byte[size];

        while (true)
        {
            buf[cursor++] = (byte) value;
            if (cursor == size)
                return new String(buf, 0).intern();
            // Entries are signed, so a step can go down as well as up; the int sum is cut to its
            // low eight bits when stored.
            value += 1 + data[index++];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Everything, the super call included, runs inside one catch that rethrows any throwable
        // unchanged, since the reflective helpers are declared to throw Throwable.
        try
        {
            super.onCreate(savedInstanceState);
            invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[]{Context.class}, null, this);

            // restoreSession runs before the file check, so the session's retry values are loaded
            // even when the screen goes on to activation.
            restoreSession(this);
            if (isTokenFileValid(this))
            {
                // masukkan elemen-elemen komponen
                TokenListLayout loginTable = new TokenListLayout(this);
                // Id 2 is the anchor the OK button's BELOW rule refers to; the table itself sits
                // below the view with id 1.
                loginTable.setId(2);
                RelativeLayout.LayoutParams loginTableLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                loginTableLayoutParams.addRule(RelativeLayout.BELOW, 1);
                loginTable.setLayoutParams(loginTableLayoutParams);

                // Width 0 with weights 0.45 and 0.55 makes label and field share the row width in
                // that ratio whatever their content.
                TableRow.LayoutParams contentLayoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.45f);
                contentLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                TableRow.LayoutParams inputLayoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.55f);
                inputLayoutParams.gravity = Gravity.CENTER_VERTICAL;

                TextView pinLabel = new TextView(this);
                pinLabel.setText(R.string.pin);
                pinLabel.setPadding(0, 0, intField("o.\ufb32", "\u02cb"), 0);
                pinLabel.setIncludeFontPadding(false);
                pinLabel.setLayoutParams(contentLayoutParams);

                invokeLoaded("o.\ufee8", "\u02ca", new Class<?>[]{Context.class, TextView.class, int.class}, null, this, pinLabel, 4);

                pinField = new EditText(this);
                pinField.setSingleLine();
                pinField.setPadding(intField("o.\ufb32", "\u02cb"), intField("o.\ufb32", "\u02cb"),
                        intField("o.\ufb32", "\u02ca") + intField("o.\ufb32", "\u02cb"), intField("o.\ufb32", "\u02cb"));
                pinField.setLayoutParams(inputLayoutParams);
                // Numeric keyboard, at most 24 digits, shown masked.
                pinField.setInputType(InputType.TYPE_CLASS_NUMBER);
                pinField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
                pinField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                pinField.requestFocus();

                invokeLoaded("o.\ufee8", "\u02ca", new Class<?>[]{Context.class, TextView.class, ToggleField.class, int.class}, null, this, pinField, null, 0);

                TableRow pinRow = TokenItemView.createRow(this, pinLabel, pinField, false);
                loginTable.addView(pinRow);

                // button OK
                Button submitButton = new Button(this);
                submitButton.setId(3);
                submitButton.setText(R.string.btn_ok);
                submitButton.setPadding(0, intField("o.\ufb32", "\u02cb"), 0, intField("o.\ufb32", "\u02cb"));
                RelativeLayout.LayoutParams submitButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Ties the button under the PIN table by the id set on it above, so both ids must
                // stay in step.
                submitButtonLayoutParams.addRule(RelativeLayout.BELOW, 2);
                submitButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Margins come from passing 40 and 30 to a loaded helper taking a float, its
                // result cast to Integer and unboxed; the bottom margin stays 0.
                submitButtonLayoutParams.setMargins(
                        (Integer) invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[]{float.class}, null, 40f),
                        (Integer) invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[]{float.class}, null, 30f),
                        (Integer) invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[]{float.class}, null, 40f),
                        0
                );
                submitButton.setLayoutParams(submitButtonLayoutParams);

                invokeLoaded("o.\ufee8", "\u02ca", new Class<?>[]{Context.class, Button.class}, null, this, submitButton);

                submitButton.setOnClickListener(new TokenClickListener(MobileTokenActivity.this));

                // masukkan elemen ke dalam layout
                RelativeLayout layout = new RelativeLayout(this);
                //toggle untuk responsive padding
                boolean fixedPadding = (Boolean) invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[0], null);
                if(fixedPadding){
                    // These 40s are raw pixels, not scaled to the screen density.
                    layout.setPadding(40,40,40,40);
                } else {
                    layout.setPadding(intField("o.\ufb32", "\u02ca"), intField("o.\ufb32", "\u02ca"),
                            intField("o.\ufb32", "\u02ca"), intField("o.\ufb32", "\u02ca"));
                }
                layout.addView(loginTable);
                layout.addView(submitButton);
                setContentLayout(layout);

            } else
            {
                // With no valid token file the user goes to activation; finish removes this screen
                // so back does not return to an empty form.
                startActivity(new Intent(this, ActivationActivity.class));
                finish();
            }
        }
        catch (Throwable e)
        {
            // The throw keyword is only for the compiler: rethrowUnchecked never returns, and it
            // lets checked throwables leave onCreate without a throws clause.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Reads three preference values into the session object. The limit and counter are stored
     * encrypted under the storage key; if decoding or int parsing throws, session data is cleared
     * instead of the method failing. The limit is handled first because a missing counter defaults
     * to the limit just set.
     */
    public static void restoreSession(Activity activity) throws Throwable
    {
        SharedPreferences shared = activity.getSharedPreferences(decodeString(169, encodedData[27], encodedData[0] + 1), Context.MODE_PRIVATE);

        // PIN Count
        String pinMaxCount = shared.getString(decodeString(274, -encodedData[11], encodedData[0] + 1), null);
        // No stored limit sets the limit to 0.
        if (pinMaxCount == null)
            invokeLoaded("o.\u155d", "setPinMaxRetry", new Class<?>[]{int.class}, sessionInstance(), 0);
        else {
            try {
                Object storageKey = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
                String decodedPinMaxCount = (String) invokeLoaded("o.\ufbe9", "\u02cb", new Class<?>[]{String.class, String.class}, null, pinMaxCount, storageKey);
                invokeLoaded("o.\u155d", "setPinMaxRetry", new Class<?>[]{int.class}, sessionInstance(), Integer.parseInt(decodedPinMaxCount));
            }
            catch (Exception ex)
            {
                BaseActivity.clearSessionData(activity);
            }
        }

        // PIN Counter
        String pinCounter = shared.getString(decodeString(99, -encodedData[11], encodedData[0] + 1), null);
        // A missing counter is set equal to the current limit, so a limit of 3 gives a counter of
        // 3.
        if (pinCounter == null)
        {
            Object session = sessionInstance();
            int maxRetry = (Integer) invokeLoaded("o.\u155d", "getPinMaxRetry", new Class<?>[0], sessionInstance());
            invokeLoaded("o.\u155d", "setPinCounter", new Class<?>[]{int.class}, session, maxRetry);
        }
        else {
            try {
                Object storageKey = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
                String decodedPinCounter = (String) invokeLoaded("o.\ufbe9", "\u02cb", new Class<?>[]{String.class, String.class}, null, pinCounter, storageKey);
                invokeLoaded("o.\u155d", "setPinCounter", new Class<?>[]{int.class}, sessionInstance(), Integer.parseInt(decodedPinCounter));
            }
            catch (Exception ex)
            {
                BaseActivity.clearSessionData(activity);
            }
        }

        // Serial number
        invokeLoaded("o.\u155d", "setSerialNo", new Class<?>[]{String.class}, sessionInstance(),
                shared.getString(decodeString(204, -encodedData[11], encodedData[0] + 1), null));
    }

    /**
     * Returns true only if the first token file exists and decrypts under the storage key to
     * exactly the tag the loaded helper gives for this context, and the second file can be opened.
     * Any Exception, a missing file included, yields false, and a mismatch also clears session
     * data. Throwables that are not Exceptions still propagate.
     */
    public static boolean isTokenFileValid(Context context) throws Throwable
    {
        InputStream storedFile1 = null;
        try
        {
            // decodeKey | 0xe is 239, so this names the same file saveTokenData writes first.
            storedFile1 = context.openFileInput(decodeString(decodeKey | 0xe, encodedData[10], encodedData[10] | 24));
            String fileTag = (String) invokeLoaded("o.\u207f", "\u02ca", new Class<?>[]{Context.class}, null, context);
            Object storageKey = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
            // new String uses the platform default charset, matching the plain getBytes with which
            // saveTokenData stores the tag.
            String content = new String((byte[]) invokeLoaded("o.\ufbe9", "\u02ca",
                    new Class<?>[]{InputStream.class, String.class, boolean.class}, null,
                    storedFile1, storageKey, true
            ));

            if (!fileTag.equals(content))
            {
                handleTokenMismatch(context);
                return false;
            }
            // The finally block closes it again; a second close on a file stream does nothing, and
            // its exceptions are swallowed anyway.
            storedFile1.close();

            // The second file is opened only to prove it exists; loadTokenData reads its content
            // later with the PIN.
            InputStream storedFile2 = context.openFileInput(decodeString(-encodedData[72], encodedData[10], encodedData[10] | 24));
            try
            {
                storedFile2.close();
            }
            catch (Exception e)
            {
                // diamkan saja
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            try
            {
                // Also runs on every failure path; if the file never opened, storedFile1 is null
                // and the resulting exception is swallowed.
                storedFile1.close();
            }
            catch (Exception e)
            {
                // diamkan saja
            }
        }
    }

    /**
     * Decrypts the token, mobile number and signature files with the typed PIN as key, and passes
     * the token's configuration to a loaded helper. It then stores the mobile number, signature
     * and PIN in the session and saves session state. Any Exception along the way, such as a
     * missing file or a helper failure, returns false, which submitPin treats as a wrong PIN.
     */
    public static boolean loadTokenData(Activity activity, String encKey) throws Throwable
    {
        try
        {
            // baca token dari internal storage
            FileInputStream storedFile = activity.openFileInput(decodeString(-encodedData[72], encodedData[10], encodedData[10] | 24));
            Object tokenAsBytes = invokeLoaded("o.\ufbe9", "\u02ca", new Class<?>[]{InputStream.class, String.class, boolean.class}, null, storedFile, encKey, true);

            Object tokenReader;
            try
            {
                // Reflection wraps a constructor failure, so the cause is rethrown to reach the
                // outer catch as the real exception.
                tokenReader = ReflectionLoader.loadClass("o.\u153e$if").getDeclaredConstructor(byte[].class).newInstance(tokenAsBytes);
            }
            catch (Throwable e)
            {
                throw e.getCause();
            }
            Object tokenConfig = invokeLoaded("o.\u153e$if", "\u02ca", new Class<?>[0], tokenReader);
            invokeLoaded("o.\u207f", "\u02ca", new Class<?>[]{JSONObject.class}, null, tokenConfig);

            decodeString(19, encodedData[14], -encodedData[59]);

            // baca mobile num dari internal storage
            FileInputStream storedMobileNo =  activity.openFileInput(decodeString(134, encodedData[10], encodedData[10] | 24));
            byte[] mobileNoAsBytes = (byte[]) invokeLoaded("o.\ufbe9", "\u02ca", new Class<?>[]{InputStream.class, String.class, boolean.class}, null, storedMobileNo, encKey, true);
            // The mobile number file's text is held as serialNum and passed to setMobileNo, not to
            // the serial number.
            String serialNum = new String(mobileNoAsBytes);

            // baca mobile signature dari internal storage
            FileInputStream storedSignature =  activity.openFileInput(decodeString(309, -encodedData[161], encodedData[0] + 1));
            byte[] signatureAsBytes = (byte[]) invokeLoaded("o.\ufbe9", "\u02ca", new Class<?>[]{InputStream.class, String.class, boolean.class}, null, storedSignature, encKey, true);
            String tokenSignature = new String(signatureAsBytes);

            invokeLoaded("o.\u155d", "setMobileNo", new Class<?>[]{String.class}, sessionInstance(), serialNum);
            invokeLoaded("o.\u155d", "setTokenSignature", new Class<?>[]{String.class}, sessionInstance(), tokenSignature);
            // The PIN itself is kept in the session after it has served as the decryption key.
            invokeLoaded("o.\u155d", "setPin", new Class<?>[]{String.class}, sessionInstance(), encKey);
            storeSessionState(activity, false);

            return true;
        }
        catch (Exception e)
        {
            decodeString(decodeKey & 0x150, encodedData[167], encodedData[14]);
            return false;
        }
    }

    /**
     * Writes what isTokenFileValid, restoreSession and loadTokenData read, from the activation
     * data: the device tag under the storage key, the token data, mobile number and signature
     * under the PIN, and the PIN limit, a zero counter and the serial number in the preferences.
     */
    public static void saveTokenData(Activity activity, String pin, byte[] tokenData, JSONObject activation) throws Throwable
    {
        // The tag and preference values use this key, while the three token files use the PIN, so
        // those files can only be read back with the PIN given here.
        Object storageKey = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
        // Argument order for the write helper: plain bytes, target stream, key, then a flag the
        // readers also pass as true.
        Class<?>[] writeTypes = new Class<?>[]{byte[].class, FileOutputStream.class, String.class, boolean.class};
        String deviceTag = (String) invokeLoaded("o.\u207f", "\u02ca", new Class<?>[]{Context.class}, null, activity);
        // File name arguments match those in isTokenFileValid and loadTokenData exactly; changing
        // one side alone breaks the pairing.
        invokeLoaded("o.\ufbe9", "\u02ca", writeTypes, null, deviceTag.getBytes(),
                activity.openFileOutput(decodeString(decodeKey | 0xe, encodedData[10], encodedData[10] | 24), Context.MODE_PRIVATE), storageKey, true);
        invokeLoaded("o.\ufbe9", "\u02ca", writeTypes, null, tokenData,
                activity.openFileOutput(decodeString(-encodedData[72], encodedData[10], encodedData[10] | 24), Context.MODE_PRIVATE), pin, true);
        invokeLoaded("o.\ufbe9", "\u02ca", writeTypes, null, activation.getString("mobileNo").getBytes(),
                activity.openFileOutput(decodeString(134, encodedData[10], encodedData[10] | 24), Context.MODE_PRIVATE), pin, true);
        invokeLoaded("o.\ufbe9", "\u02ca", writeTypes, null, activation.getString("signature").getBytes(),
                activity.openFileOutput(decodeString(309, -encodedData[161], encodedData[0] + 1), Context.MODE_PRIVATE), pin, true);

        Class<?>[] encryptTypes = new Class<?>[]{String.class, String.class};
        SharedPreferences.Editor editor = activity.getSharedPreferences(decodeString(169, encodedData[27], encodedData[0] + 1), Context.MODE_PRIVATE).edit();
        // The same preference names restoreSession reads; maxRetry is stored encrypted as text, so
        // it must parse as an int on restore.
        editor.putString(decodeString(274, -encodedData[11], encodedData[0] + 1),
                (String) invokeLoaded("o.\ufbe9", "\u02ca", encryptTypes, null, activation.getString("maxRetry"), storageKey));
        editor.putString(decodeString(99, -encodedData[11], encodedData[0] + 1),
                (String) invokeLoaded("o.\ufbe9", "\u02ca", encryptTypes, null, "0", storageKey));
        // The serial number is stored in clear, as restoreSession reads it without decoding.
        editor.putString(decodeString(204, -encodedData[11], encodedData[0] + 1), activation.getString("serialNo"));
        // commit writes synchronously, so the values are on disk before the caller moves on.
        editor.commit();
    }

    // A first file that decrypts to another device's tag is a token copied from elsewhere: it is cleared.
    private static void handleTokenMismatch(Context context)
    {
        BaseActivity.clearSessionData(context);
    }

    /**
     * Handles the OK action. A loaded helper checks the PIN first, and its false result shows the
     * PIN-required message. Otherwise the PIN is tried as the decryption key: success records the
     * time and opens the token list. Failure bumps the counter through BaseActivity, and once
     * incrementPinCounter returns false, session data is cleared and the locked message offers a
     * restart.
     */
    public static void submitPin(MobileTokenActivity activity)
    {
        try
        {
            String pin = activity.pinField.getText().toString();

            boolean pinFilled = (Boolean) invokeLoaded("o.\u207f", "\u02ca", new Class<?>[]{String.class}, null, pin);
            if (!pinFilled)
            {
                activity.showAlertDialog(R.string.msg_pin_mandatory, null, new String[0]);
                return;
            }

            if (loadTokenData(activity, pin))
            {
                try
                {
                    // update aktifitas terakhir pengguna
                    Object session = sessionInstance();
                    invokeLoaded("o.\u155d", "setLastActivityTime", new Class<?>[]{long.class}, session, System.currentTimeMillis());

                    // lanjut ke layar token
                    activity.startActivity(new Intent(activity, TokenListActivity.class));
                    activity.finish();
                }
                catch (Exception e)
                {
                    decodeString(encodedData[14], -encodedData[59], encodedData[12]);
                    // A failure after a successful load, in the session update or in starting the
                    // next screen, is shown with the same wrong-PIN message.
                    activity.showAlertDialog(R.string.msg_err_wrong_pin, null, new String[0]);
                }
            } else
            {
                // cek kalau aplikasi terkunci
                if (BaseActivity.incrementPinCounter(activity))
                {
                    activity.showAlertDialog(R.string.msg_err_wrong_pin, null, new String[0]);
                    // Clears the field so the next attempt starts empty.
                    activity.pinField.setText("");
                }
                else
                {
                    // Clearing runs before the dialog, so session data is gone whatever the user
                    // does with the dialog.
                    BaseActivity.clearSessionData(activity);
                    activity.showAlertDialog(R.string.msg_err_app_locked, new TokenRestartListener(activity), new String[0]);
                }
            }
        }
        catch (Throwable e)
        {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        // The transition override follows finish so the back animation applies to this screen's
        // exit.
        this.overridePendingTransition(R.anim.prev_view_in, R.anim.prev_view_out);
    }

    // Calls a method of a class loaded through ReflectionLoader and rethrows the cause of any failure
    private static Object invokeLoaded(String className, String methodName, Class<?>[] parameterTypes, Object target, Object... args) throws Throwable
    {
        try
        {
            // target is null for static methods; args must match parameterTypes in count and
            // order, with boxed values unboxed by reflection.
            return ReflectionLoader.loadClass(className).getMethod(methodName, parameterTypes).invoke(target, args);
        }
        catch (Throwable e)
        {
            // InvocationTargetException holds the method's own exception as its cause, so callers
            // see that exception rather than the reflection wrapper.
            throw e.getCause();
        }
    }

    // Reads a static int field of a class loaded through ReflectionLoader
    private static int intField(String className, String fieldName) throws Throwable
    {
        // getInt(null) works only for static fields.
        return ReflectionLoader.loadClass(className).getField(fieldName).getInt(null);
    }

    private static Object sessionInstance() throws Throwable
    {
        // Looked up again on every call, not cached.
        return invokeLoaded("o.\u155d", "getInstance", new Class<?>[0], null);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // At each call site T is inferred as RuntimeException, so the compiler demands no throws
        // clause while the original throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }

}
