package app.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;
import com.rendato.product.mobile.MobileTokenActivity;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Activates a token from the activation data that ActivationActivity put into the session, a file
 * path or a scanned QR payload: takes the new PIN twice, writes the token files under it and shows
 * the token signature. The activation data is UTF-8 JSON text: {"serialNo", "mobileNo",
 * "signature", "maxRetry", "activationKey", "pinLength",
 * "tokens": [{"name", "pin", "inputs": [{"label", "min", "max", "kind"}]}]}.
 */
public class ActivationScanActivity extends BaseActivity {

    private EditText newPinInput;

    private EditText confirmPinInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            TokenListLayout listLayout = new TokenListLayout(this);
            // The button is anchored below id 2.
            listLayout.setId(2);
            RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            listLayoutParams.addRule(RelativeLayout.BELOW, 1);
            listLayout.setLayoutParams(listLayoutParams);
            this.newPinInput = addPinRow(listLayout, R.string.new_pin);
            this.confirmPinInput = addPinRow(listLayout, R.string.new_pin_2);

            Button activateButton = new Button(this);
            activateButton.setId(3);
            activateButton.setText(R.string.btn_activate);
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.BELOW, 2);
            buttonLayoutParams.setMargins((Integer) invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[]{float.class}, null, 40f),
                    (Integer) invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[]{float.class}, null, 30f),
                    (Integer) invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[]{float.class}, null, 40f), 0);
            activateButton.setLayoutParams(buttonLayoutParams);
            invokeLoaded("o.\ufee8", "\u02ca", new Class<?>[]{Context.class, Button.class}, null, this, activateButton);
            activateButton.setOnClickListener(new ScanClickListener(this));

            RelativeLayout layout = new RelativeLayout(this);
            int padding = (Boolean) invokeLoaded("o.\ufb32", "\u02ca", new Class<?>[0], null)
                    ? 40 : ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(listLayout);
            layout.addView(activateButton);
            setContentLayout(layout);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private EditText addPinRow(TokenListLayout listLayout, int label) throws Throwable {
        TextView pinLabel = new TextView(this);
        pinLabel.setText(label);
        pinLabel.setIncludeFontPadding(false);
        pinLabel.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.45f));
        invokeLoaded("o.\ufee8", "\u02ca", new Class<?>[]{Context.class, TextView.class, int.class}, null, this, pinLabel, 4);
        EditText pinInput = new EditText(this);
        pinInput.setSingleLine();
        pinInput.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.55f));
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        invokeLoaded("o.\ufee8", "\u02ca", new Class<?>[]{Context.class, TextView.class, ToggleField.class, int.class}, null, this, pinInput, null, 0);
        listLayout.addView(TokenItemView.createRow(this, pinLabel, pinInput, false));
        return pinInput;
    }

    /**
     * Reads the activation data ("scan": the QR payload, otherwise the file), checks the new PIN,
     * writes the token and shows its signature. Unreadable data closes the screen after an alert.
     */
    void startReading(String source) throws Throwable {
        Object session = invokeLoaded("o.\u155d", "getInstance", new Class<?>[0], null);
        byte[] data;
        JSONObject activation;
        try {
            if ("scan".equals(source)) {
                data = (byte[]) invokeLoaded("o.\u155d", "getActivationScanQRCode", new Class<?>[0], session);
            } else {
                File file = new File((String) invokeLoaded("o.\u155d", "getActivationFilePath", new Class<?>[0], session));
                data = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(data);
                }
            }
            Object reader = ReflectionLoader.loadClass("o.\u153e$if").getConstructor(byte[].class).newInstance((Object) data);
            activation = (JSONObject) invokeLoaded("o.\u153e$if", "\u02ca", new Class<?>[0], reader);
            // Loads the tokens, the activation key and the PIN length into the session.
            invokeLoaded("o.\u207f", "\u02ca", new Class<?>[]{JSONObject.class}, null, activation);
        } catch (Exception e) {
            showAlertDialog(R.string.msg_err_activation_data, new FinishClickListener(this), new String[0]);
            return;
        }

        String pin = this.newPinInput.getText().toString();
        if (!(Boolean) invokeLoaded("o.\u207f", "\u02ca", new Class<?>[]{String.class}, null, pin)) {
            showAlertDialog(R.string.msg_pin_mandatory, null, new String[0]);
            return;
        }
        int pinLength = (Integer) invokeLoaded("o.\u155d", "getPinLength", new Class<?>[0], session);
        if (pin.length() != pinLength) {
            showAlertDialog(R.string.msg_pin_length, null, Integer.toString(pinLength));
            return;
        }
        if (!pin.equals(this.confirmPinInput.getText().toString())) {
            showAlertDialog(R.string.msg_pin_not_match, null, new String[0]);
            return;
        }

        MobileTokenActivity.saveTokenData(this, pin, data, activation);
        startActivity(new Intent(this, TokenSignatureActivity.class)
                .putExtra(TokenSignatureActivity.signatureExtra(), activation.getString("signature")));
        setResult(RESULT_OK);
        finish();
    }

    // Calls a method of a class loaded through ReflectionLoader and rethrows the cause of any failure
    private static Object invokeLoaded(String className, String methodName, Class<?>[] parameterTypes, Object target, Object... args) throws Throwable {
        try {
            return ReflectionLoader.loadClass(className).getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
