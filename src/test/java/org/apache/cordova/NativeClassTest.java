package org.apache.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bankmandiri.oobmib.R;
import com.rendato.product.mobile.MobileTokenActivity;
import com.rendato.product.primemobile.html.plugin.NativeClass;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;
import com.rendato.product.primemobile.oob.mib.MyApplication;
import com.rendato.product.primemobile.ui.view.HomeScreen;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.loader.OutputHandlerRegistry;
import app.loader.ReflectionLoader;
import appserver.AppServer;

/**
 * The plugin's action groups, each through its handler in NativeClass, on HomeScreen with its page
 * flow open on the "form" page. Keys that the handlers hide come from the code's own decoders.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeClassTest {

    private AppServer server;
    private HomeScreen screen;
    private NativeClass plugin;
    private ShadowWebView web;

    /** Keeps what the plugin answers through the callback context. */
    private static final class Answer extends CallbackContext {
        PluginResult result;

        Answer() {
            super("1", null);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            result = pluginResult;
        }
    }

    @Before
    public void openHomeScreen() throws Throwable {
        server = AppServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", 0).edit().putString("server", server.address()).commit();
        ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca").invoke(null); // the server setting changed
        ACordovaUtils.activeWebView = null; // an earlier test's HomeScreen may have shown its web view
        Field seed = HomeScreen.class.getDeclaredField("seedValue");
        seed.setAccessible(true);
        String startPage = HomeScreen.decryptString(seed.getInt(null) & 1011, HomeScreen.encodedData[193], -HomeScreen.encodedData[33]);
        screen = Robolectric.buildActivity(HomeScreen.class, new Intent(app, HomeScreen.class).putExtra(startPage, "form")).setup().get();
        screen.initContent();
        plugin = (NativeClass) screen.appView.getPluginManager().getPlugin("NativeClass");
        web = shadowOf(ACordovaUtils.webView);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A key that a handler reads: the class's own decoder with the handler's arguments; never printed. */
    private static String key(Class<?> type, int a, int b, int c) throws Exception {
        Method decode = type.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, a, b, c);
    }

    /** An entry of a class's encoded table, as its handlers index it. */
    private static int t(Class<?> type, String table, int index) throws Exception {
        Field field = type.getDeclaredField(table);
        field.setAccessible(true);
        return ((byte[]) field.get(null))[index];
    }

    private static int t(int index) throws Exception {
        return t(NativeClass.class, "stringTable", index);
    }

    private String script() {
        return String.valueOf(web.getLastLoadedUrl());
    }

    @Test
    public void bridgeShowsTheWebViewAnswersItsStateAndTakesTheOutput() throws Throwable {
        plugin.showWebView(new JSONArray(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ACordovaUtils.webView.getVisibility());
        assertSame(ACordovaUtils.webView, ACordovaUtils.activeWebView);

        plugin.sendWebViewState(new JSONArray().put("pageState"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("pageState"));

        plugin.registerHandler(new JSONArray(), null);
        assertSame(OutputHandlerRegistry.getInstance().appOutputHandler, web.getDownloadListener());
    }

    @Test
    public void openWebPageRunsThePagesActionInTheNativeFlow() throws Throwable {
        Class<?> flow = ReflectionLoader.loadClass("app.loader.PageNavigator");
        JSONObject service = new JSONObject().put(key(flow, t(flow, "encodedStrings", 38), 259, t(flow, "encodedStrings", 266)), "action=Accounts");
        JSONObject action = new JSONObject().put(key(flow, t(flow, "encodedStrings", 325), 487, t(flow, "encodedStrings", 13)), service);
        plugin.openWebPage(new JSONArray().put(action).put("accountsShown"), null);
        until(() -> script().contains("accountsShown"));
        assertTrue(script().contains("1000200030"));
    }

    @Test
    public void openLinkShowsTheLinkInTheInAppBrowser() throws Throwable {
        JSONObject link = new JSONObject().put(key(NativeClass.class, 1466, t(623), t(93)), "https://example.org/news?id=1");
        plugin.openLink(new JSONArray().put(link), null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Class<? extends Activity> browserType = ReflectionLoader.loadClass("o.\ufb36").asSubclass(Activity.class);
        assertEquals(browserType.getName(), intent.getComponent().getClassName());
        Activity browser = Robolectric.buildActivity(browserType, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/news?id=1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backgroundTasksGoThroughTheAppServer() throws Throwable {
        plugin.runInBackground(new JSONArray().put("action=Accounts").put(new JSONObject()).put("accountsRead"), null);
        until(() -> script().contains("accountsRead"));
        assertTrue(script().contains("1000200049"));

        JSONArray files = new JSONArray().put(new JSONObject().put("name", "a.txt"));
        plugin.startBackgroundTask(new JSONArray().put(files).put("filesSent").put("false").put("false").put("upload"), null);
        until(() -> script().contains("filesSent"));
        assertEquals("upload", server.requests.get(server.requests.size() - 1).getString("name"));

        Answer answer = new Answer();
        plugin.runThreadPoolTasks(new JSONArray().put(key(NativeClass.class, 490, t(535), t(559))), answer);
        until(() -> answer.result != null);
        assertEquals(PluginResult.Status.OK.ordinal(), answer.result.getStatus());
        assertTrue(answer.result.getStrMessage().contains("time"));

        plugin.startTokenService(new JSONArray().put("action=Ping"), null);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MobileTokenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(NativeClass.alert.isShowing());
    }

    @Test
    public void verifyMobileTokenAnswersTheResponsesOnlyForTheRightPin() throws Throwable {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(screen.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        byte[] data;
        try (InputStream in = getClass().getResourceAsStream("/activation.json")) {
            data = in.readAllBytes();
        }
        MobileTokenActivity.saveTokenData(screen, "123456", data, new JSONObject(new String(data, "UTF-8")));
        Object engine = ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02ca").invoke(null);
        String response = String.valueOf(engine.getClass().getMethod("\u02ca", String.class, String.class, String[].class)
                .invoke(engine, "3b7e1c9a5d2f4e80", "5F3A-91C2-7D04", new String[]{"42424242"}));

        plugin.verifyMobileToken(new JSONArray().put("123456").put(new JSONArray().put("42424242")).put("tokenChecked"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("tokenChecked") && script().contains(response));

        plugin.verifyMobileToken(new JSONArray().put("654321").put(new JSONArray().put("42424242")).put("tokenRefused"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("tokenRefused") && !script().contains(response));
    }

    @Test
    public void verifyMobileTokenAnswersThePageWithoutAToken() throws Throwable {
        plugin.verifyMobileToken(new JSONArray().put("123456").put(new JSONArray().put("42424242")).put("noToken"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("noToken"));
    }

    @Test
    public void savesAFileAndTakesAScreenshot() throws Throwable {
        String content = Base64.encodeToString("statement".getBytes(), Base64.NO_WRAP);
        plugin.saveFile(new JSONArray().put("statement.txt").put("text/plain").put(content).put("fileSaved"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("fileSaved"));
        File saved = screen.getFileStreamPath((String) ReflectionLoader.loadClass("o.\u1d64").getField("\u141d").get(null));
        assertTrue(saved.length() > "statement".length());
        String store = (String) ReflectionLoader.loadClass("o.\u1d64").getField("\u02cf").get(null);
        String kept = screen.getSharedPreferences(store, 0).getString("statement.txt", null);
        assertEquals("text/plain", ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02cb", String.class, String.class).invoke(null, kept, store));

        plugin.takeScreenshot(new JSONArray().put("shot.jpg").put("").put("shotTaken"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("shotTaken"));
        assertTrue(new File(((MyApplication) screen.getApplication()).getStorageDir(true), "shot.jpg").length() > 0);
        assertNotNull(((ImageView) screen.findViewById(R.id.screenshot)).getDrawable());
    }

    @Test
    public void clearDiskCacheEmptiesTheWebCacheAndEndsTheSession() throws Throwable {
        CookieManager.getInstance().setCookie("https://example.org", "session=1");
        plugin.clearDiskCache(new JSONArray(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.wasClearCacheCalled());
        assertNull(CookieManager.getInstance().getCookie("https://example.org"));
    }

    @Test
    public void toastShowsTitleAndMessage() throws Throwable {
        JSONObject toast = new JSONObject().put(key(NativeClass.class, 1385, t(623), t(159)), "Saved")
                .put(key(NativeClass.class, 1320, 187 & 0x74, t(13)), "The file is kept");
        plugin.showToast(new JSONArray().put(toast), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved\nThe file is kept", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textsDialogAnswersTheLocalizedTexts() throws Throwable {
        JSONObject texts = new JSONObject().put(key(NativeClass.class, 248, t(623), t(9)), new JSONArray().put("update"));
        plugin.showWebViewDialog(new JSONArray().put(texts).put("showTexts"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("showTexts") && script().contains("\"update\""));
    }

    @Test
    public void datePickerAnswersTheChosenDate() throws Throwable {
        Answer answer = new Answer();
        plugin.showDatePicker(new JSONArray().put(""), answer);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, 4, 17);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-05-17", answer.result.getStrMessage());
    }

    @Test
    public void updateDialogOpensTheStoreAndThePendingMessageShowsOnce() throws Throwable {
        plugin.showUpdateDialog(new JSONArray(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());

        Class<?> pending = ReflectionLoader.loadClass("o.\u0407");
        Object message = pending.getConstructor().newInstance();
        pending.getMethod("setSubject", String.class).invoke(message, "Payment due");
        pending.getField("\u02ca").set(null, message);
        plugin.showPendingDialog(new JSONArray(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Payment due", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(pending.getField("\u02ca").get(null));
    }

    @Test
    public void appVersionIsAnswered() throws Throwable {
        plugin.getAppVersion(new JSONArray().put("versionShown"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(script().contains("versionShown") && script().contains("1.0.0"));
    }
}
