package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;
import com.rendato.product.mobile.MobileTokenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import o.\u155d;

/** The mobile token's jobs, each from MobileTokenActivity through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class MobileTokenTest {

    private static final String PIN = "123456";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
    }

    @Test
    public void activatesFromAFileAndShowsTheSignature() throws Throwable {
        File file = new File(app.getCacheDir(), "activation.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(activationData());
        }
        ActivationActivity activation = activationScreen();
        activation.onActivityResult(1021, Activity.RESULT_OK, new Intent().putExtra(activationExtra(false), file.getPath()));
        assertTrue(activation.isFinishing());
        ActivationScanActivity scan = activate(activation, PIN, PIN);
        assertTrue(scan.isFinishing());

        TokenSignatureActivity signature = start(TokenSignatureActivity.class, scan);
        assertEquals("5F3A-91C2-7D04", edits(signature).get(0).getText().toString());
        click(signature, R.string.btn_ok);
        assertEquals(1, edits(start(MobileTokenActivity.class, signature)).size());
    }

    @Test
    public void activatesFromAQrPayload() throws Throwable {
        ActivationActivity activation = activationScreen();
        String payload = Base64.encodeToString(activationData(), Base64.NO_WRAP);
        activation.onActivityResult(1028, Activity.RESULT_OK, new Intent().putExtra(activationExtra(true), payload));
        assertFalse(activation.isFinishing());
        ActivationScanActivity scan = activate(activation, PIN, PIN);
        shadowOf(activation).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), null);
        assertTrue(activation.isFinishing());
        assertTrue(MobileTokenActivity.isTokenFileValid(app));
    }

    @Test
    public void activationRefusesMismatchedOrShortPinsAndUnreadableData() throws Throwable {
        ActivationActivity activation = activationScreen();
        activation.onActivityResult(1028, Activity.RESULT_OK,
                new Intent().putExtra(activationExtra(true), Base64.encodeToString(activationData(), Base64.NO_WRAP)));
        ActivationScanActivity scan = activate(activation, PIN, "654321");
        assertAlert(R.string.msg_pin_not_match);
        type(edits(scan), "1234", "1234");
        click(scan, R.string.btn_activate);
        assertAlert(R.string.msg_pin_length);
        assertFalse(MobileTokenActivity.isTokenFileValid(app));

        \u155d.getInstance().setActivationScanQRCode("not json".getBytes());
        click(scan, R.string.btn_activate);
        assertAlert(R.string.msg_err_activation_data);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void logsInWithThePinAndLocksAtTheLimit() throws Throwable {
        activateToken();
        MobileTokenActivity login = pinScreen("999999");
        assertAlert(R.string.msg_err_wrong_pin);
        assertEquals(1, (int) \u155d.getInstance().getPinCounter());
        enterPin(login, PIN);
        assertEquals(TokenListActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(0, (int) \u155d.getInstance().getPinCounter());

        login = pinScreen("999999");
        enterPin(login, "999998");
        enterPin(login, "999997");
        assertAlert(R.string.msg_err_app_locked);
        assertEquals(ActivationActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void listsTheTokensAndSelectsOne() throws Throwable {
        TokenListActivity list = tokenList();
        List<TextView> texts = texts(list);
        find(texts, "Transaction signing");
        row(list, "Login response").performClick();
        Intent next = next(list);
        assertEquals(TokenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, (int) \u155d.getInstance().getSelectedToken());
    }

    @Test
    public void generatesTheResponseAndCopiesIt() throws Throwable {
        TokenActivity token = tokenScreen("Transaction signing");
        type(edits(token), "12345678", "250000", PIN);
        click(token, R.string.btn_ok);
        String response = edits(token).get(0).getText().toString();
        assertEquals("45409310", response);
        click(token, R.string.btn_copy);
        assertEquals(response, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tokenScreenChecksInputsAndPin() throws Throwable {
        TokenActivity token = tokenScreen("Transaction signing");
        type(edits(token), "", "1", PIN);
        click(token, R.string.btn_ok);
        assertAlert(R.string.msg_input);
        type(edits(token), "12345678", "1", "999999");
        click(token, R.string.btn_ok);
        assertAlert(R.string.msg_err_wrong_pin);
        click(token, R.string.btn_reset);
        assertEquals("", edits(token).get(0).getText().toString());
    }

    @Test
    public void resetOnATokenWithoutInputsClearsThePin() throws Throwable {
        TokenActivity token = tokenScreen("PIN check");
        type(edits(token), PIN);
        click(token, R.string.btn_reset);
        assertEquals("", edits(token).get(0).getText().toString());
    }

    @Test
    public void changesThePin() throws Throwable {
        TokenListActivity list = tokenList();
        ChangePinActivity change = start(ChangePinActivity.class, menu(list, 10010));
        type(edits(change), PIN, "654321", "654321");
        click(change, R.string.btn_activate);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        MobileTokenActivity login = pinScreen(PIN);
        assertAlert(R.string.msg_err_wrong_pin);
        enterPin(login, "654321");
        assertEquals(TokenListActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void changePinChecksOldAndNewPins() throws Throwable {
        ChangePinActivity change = start(ChangePinActivity.class, menu(tokenList(), 10010));
        type(edits(change), "999999", "654321", "654321");
        click(change, R.string.btn_activate);
        assertAlert(R.string.msg_err_wrong_old_pin);
        type(edits(change), PIN, "654321", "654320");
        click(change, R.string.btn_activate);
        assertAlert(R.string.msg_pin_not_match);
        type(edits(change), PIN, PIN, PIN);
        click(change, R.string.btn_activate);
        assertAlert(R.string.msg_err_same_new_old_pin);
        assertEquals(PIN, \u155d.getInstance().getPin());
    }

    @Test
    public void aFailedPinChangeLeavesTheOldPinWorking() throws Throwable {
        ChangePinActivity change = start(ChangePinActivity.class, menu(tokenList(), 10010));
        \u155d.getInstance().setMobileNo(null);
        type(edits(change), PIN, "654321", "654321");
        click(change, R.string.btn_activate);
        assertAlert(R.string.msg_err_change_pin);
        assertEquals(TokenListActivity.class.getName(), next(pinScreen(PIN)).getComponent().getClassName());
    }

    @Test
    public void deactivatesWithTheRightMobileNumberOnly() throws Throwable {
        TokenListActivity list = tokenList();
        Intent request = menu(list, 10011);
        DeactivateActivity deactivate = start(DeactivateActivity.class, request);
        type(edits(deactivate), "081234567899");
        click(deactivate, R.string.btn_activate);
        assertAlert(R.string.msg_err_wrong_mobile_no);
        type(edits(deactivate), "081234567890");
        click(deactivate, R.string.btn_activate);
        assertEquals(Activity.RESULT_OK, shadowOf(deactivate).getResultCode());
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(ActivationActivity.class.getName(), next(start(MobileTokenActivity.class, list)).getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndSerial() throws Throwable {
        TokenListActivity list = tokenList();
        shadowOf(list).clickMenuItem(R.id.menuItemAbout);
        List<TextView> texts = texts(start(AboutActivity.class, list));
        find(texts, "MT0001234567");
        assertTrue(texts.get(texts.indexOf(find(texts, app.getString(R.string.app_version))) + 1).length() > 0);
    }

    @Test
    public void idleExpiryAndLockReturnToThePinScreen() throws Throwable {
        TokenListActivity list = tokenList();
        Intent request = menu(list, 10010);
        ChangePinActivity change = start(ChangePinActivity.class, request);
        \u155d.getInstance().setLastActivityTime(System.currentTimeMillis() - 400000);
        click(change, R.string.btn_activate);
        assertEquals(1112, shadowOf(change).getResultCode());
        shadowOf(list).receiveResult(request, 1112, null);
        assertAlert(R.string.msg_err_time_out);
        assertEquals(MobileTokenActivity.class.getName(), next(list).getComponent().getClassName());

        list = start(TokenListActivity.class, pinScreen(PIN));
        TokenActivity token = tokenScreen(list, "Transaction signing");
        for (String pin : new String[]{"999999", "999998", "999997"}) {
            type(edits(token), "12345678", "1", pin);
            click(token, R.string.btn_ok);
        }
        assertEquals(1111, shadowOf(token).getResultCode());
        shadowOf(list).receiveResult(token.getIntent(), 1111, null);
        assertAlert(R.string.msg_err_app_locked);
        assertEquals(MobileTokenActivity.class.getName(), next(list).getComponent().getClassName());
    }

    // --- the flow's steps

    private ActivationActivity activationScreen() {
        MobileTokenActivity token = Robolectric.buildActivity(MobileTokenActivity.class).setup().get();
        assertTrue(token.isFinishing());
        return start(ActivationActivity.class, token);
    }

    private ActivationScanActivity activate(ActivationActivity activation, String pin, String confirm) {
        ActivationScanActivity scan = start(ActivationScanActivity.class, activation);
        type(edits(scan), pin, confirm);
        click(scan, R.string.btn_activate);
        return scan;
    }

    private void activateToken() throws Throwable {
        ActivationActivity activation = activationScreen();
        activation.onActivityResult(1028, Activity.RESULT_OK,
                new Intent().putExtra(activationExtra(true), Base64.encodeToString(activationData(), Base64.NO_WRAP)));
        activate(activation, PIN, PIN);
    }

    private MobileTokenActivity pinScreen(String pin) {
        MobileTokenActivity login = Robolectric.buildActivity(MobileTokenActivity.class).setup().get();
        enterPin(login, pin);
        return login;
    }

    private void enterPin(MobileTokenActivity login, String pin) {
        type(edits(login), pin);
        click(login, R.string.btn_ok);
    }

    private TokenListActivity tokenList() throws Throwable {
        activateToken();
        return start(TokenListActivity.class, pinScreen(PIN));
    }

    private TokenActivity tokenScreen(String name) throws Throwable {
        return tokenScreen(tokenList(), name);
    }

    private TokenActivity tokenScreen(TokenListActivity list, String name) {
        row(list, name).performClick();
        return start(TokenActivity.class, list);
    }

    private Intent menu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        return next(activity);
    }

    // --- Robolectric helpers

    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static <T extends Activity> T start(Class<T> type, Activity from) {
        return start(type, next(from));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<EditText> edits(Activity activity) {
        List<EditText> edits = new ArrayList<>();
        for (TextView view : texts(activity)) {
            if (view instanceof EditText) {
                edits.add((EditText) view);
            }
        }
        return edits;
    }

    private static void type(List<EditText> edits, String... values) {
        for (int i = 0; i < values.length; i++) {
            edits.get(i).setText(values[i]);
        }
    }

    private static void click(Activity activity, int text) {
        TextView button = find(texts(activity), activity.getString(text));
        assertTrue(button instanceof Button);
        button.performClick();
    }

    private static View row(Activity activity, String text) {
        View view = find(texts(activity), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static List<TextView> texts(Activity activity) {
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static TextView find(List<TextView> texts, String text) {
        for (TextView view : texts) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    // Checks the alert's message and presses its OK
    private void assertAlert(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] activationData() throws Exception {
        try (InputStream in = MobileTokenTest.class.getResourceAsStream("/activation.json")) {
            return in.readAllBytes();
        }
    }

    // The extra names ActivationActivity reads, as its own decoder computes them at run time
    private static String activationExtra(boolean qr) throws Exception {
        Field table = ActivationActivity.class.getDeclaredField("ENCODED_BYTES");
        table.setAccessible(true);
        byte[] t = (byte[]) table.get(null);
        Method decode = ActivationActivity.class.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        decode.setAccessible(true);
        return qr ? ((String) decode.invoke(null, t[13], -t[24], t[5])).intern()
                : ((String) decode.invoke(null, t[43], t[43] | 0x20, -t[8])).intern();
    }
}
