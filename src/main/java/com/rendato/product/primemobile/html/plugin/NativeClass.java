/*
 * Exposes native actions to a Cordova web page: execute compares the incoming action name with
 * strings rebuilt by decodeString and passes the argument array and callback to one handler per
 * action. Most handlers first pass the tag and the argument text to a reflectively loaded static
 * method, then read their inputs from the JSONArray. They then create a Runnable or task through
 * ReflectionLoader, often carrying a JavaScript string assembled in a StringBuffer, and run it on
 * the UI thread, a new thread, AsyncTask, the Cordova pool or a reflective static method. Public
 * static fields such as cordovaInterface, pageName, pageUrl, jsonParams and openAfterSuccess carry
 * state that the handlers write. Handlers rely on the cordova and webView fields that
 * super.initialize sets, and checked failures leave execute and addLayoutListener undeclared
 * through rethrow.
 */
package com.rendato.product.primemobile.html.plugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rendato.product.mobile.MobileTokenActivity;
import com.rendato.product.primemobile.common.utils.NotificationMessage;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;
import com.bankmandiri.oobmib.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.loader.AppContext;
import app.loader.ReflectionLoader;
import app.loader.Page;
import app.loader.LifecycleHost;
import app.loader.LocalizedStrings;
import app.loader.NotificationDatabase;
import app.loader.OutputHandlerRegistry;
import app.loader.SessionCache;
import app.loader.PageNavigator;
import app.loader.ViewWrapperProvider;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.custom.JSONObject;

/**
 * Every reflective step follows one shape: ReflectionLoader loads a class by name, a constructor
 * or method is looked up by exact parameter types, and any failure is caught as Throwable and
 * replaced by its cause. Method.invoke and Constructor.newInstance wrap a failure thrown inside
 * the target in InvocationTargetException, so getCause exposes the underlying exception to the
 * caller. Changing a parameter list here means changing the matching getDeclaredConstructor or
 * getMethod type list too, or the lookup fails with NoSuchMethodException.
 */
public class NativeClass extends CordovaPlugin {
    /**
     * Overwritten with the plugin's cordova field at the start of every execute call, so static
     * code can reach the current interface; it stays null until the first action arrives.
     */
    public static CordovaInterface cordovaInterface;
    /**
     * Reset to null by every openWebPage call that has arguments and filled only when the options
     * object carries the matching key, so a call without that key clears the previous value.
     */
    public static String pageName;
    /**
     * Follows the same reset-then-fill rule as pageName in openWebPage, keyed by its own decoded
     * option name.
     */
    public static String pageUrl;
    /**
     * Encoded data read by decodeString; some single entries are also read directly as numbers and
     * passed as decodeString arguments. A change to any byte can change many rebuilt strings at
     * once, including the action names that execute compares against, so this table must stay in
     * step with every call site.
     */
    private static final byte[] stringTable = {64, 91, -39, -42, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9,
            -8, -1, 41, -39, 1, 0, -10, 19, -17, -15, -3, 8, -8, -1, 64, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17,
            63, -31, 27, -2, -2, -2, 74, -34, -2, 30, -57, -2, 66, -42, -2, 12, -53, -2, 49, -59, -2, 11, -13, 2, 9, -4,
            -4, 29, -46, 1, 0, 20, -20, -7, 8, -13, -10, 77, -3, -20, -3, -16, 14, -39, -10, 19, -13, 1, 3, 66, -67, -4,
            -19, 9, -8, -1, -14, -1, -8, 13, -11, -8, 46, -31, -21, 17, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66,
            -67, -4, -19, 9, -8, -1, 24, -32, 15, -15, -7, 5, 9, -21, 13, 55, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21,
            17, 63, -31, 27, 3, 10, 1, -21, 13, 14, 1, 4, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9,
            -8, -1, 42, -33, -4, -10, 21, -29, 37, -46, 5, -1, 62, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63,
            -31, 27, 4, -22, 21, -15, 12, -19, 12, 0, -17, 36, -35, -7, 9, 1, -5, 4, 0, -21, 9, -8, -1, 28, -19, -19,
            15, -14, -8, -4, -19, 9, -15, 19, -21, 13, 15, -29, 2, 4, -11, 58, -12, 46, -32, -15, 9, -4, -9, 41, -35,
            -12, 5, -3, 0, 7, -7, 5, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 35, -39,
            -10, 5, 2, 4, 19, -39, 0, 9, 25, -26, -17, 10, -9, 9, 54, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63,
            -31, 27, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 43, -36, -19, 9, -15, 19,
            -21, 13, 15, -29, 2, 4, -11, 58, 4, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -32, -13,
            -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 43, -36, -19, 9, -15, 19, -21, 13, 15, -29, 2,
            4, -11, 64, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -4, -19, 9, -8, -1, 76, -73, 0, -17,
            82, -74, 5, -19, -5, 0, 81, -79, 6, -10, 2, -5, 1, -4, 0, 71, -80, 11, -14, 6, 67, -87, 5, -8, -3, 8, 73,
            -79, 6, -11, 5, 4, -14, 9, -9, -5, 74, -74, 5, -20, 8, -5, 1, -21, 13, 19, -27, 4, -10, 4, -15, -53, 6, 9,
            0, -19, 13, -1, 66, -81, -1, 7, 67, -80, -3, -1, 63, -58, -10, -5, -6, -7, 87, -85, -3, 0, 7, -7, 5, 69,
            -67, -19, 9, -16, 6, 6, -11, -8, 68, -11, -5, -6, 12, 12, -11, 8, -3, -15, -32, -13, -2, 74, -79, 6, -17,
            10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 25, -20, -17, 47, -46, -1, -8, 13, -11, -8, 46, -31, -21, 17, 51,
            10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -5, 6, -4, -7, 16, -23, 15, 15, -29, 22, -20,
            -7, 8, -13, -10, 33, -32, 15, -15, -7, 5, 9, -21, 13, 59, 13, -21, 2, 0, -17, -7, -10, 5, 2, 4, 19, -39, 0,
            9, 25, -26, -17, 10, -9, 9, -2, -11, -10, -69, 72, 0, 5, -53, -10, 6, -10, 57, -6, 3, -10, -17, -30, 40, 2,
            -14, -38, -33, 73, -44, 41, -3, -3, -45, 50, -6, 3, -10, -17, -30, 40, 2, -14, -38, -33, 31, 40, -3, -45, 0,
            41, 1, -14, -38, -33, 71, -42, 41, -3, -46, 50, -1, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4,
            -19, 9, -8, -1, 37, -32, -17, 36, -35, -7, 9, 1, -5, 4, 0, -21, 9, -8, -1, 28, -19, -19, 15, -14, -8, 69,
            10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -68, 0, 5, -3, 17, -19, -4, 41, -39, -8, 13,
            -15, 13, -4, -13, -6, 31, 4, -8, 3, 2, 4, -11, 26, -21, -16, 1, -1, -1, -7, 12, 0, -17, 28, -17, -15, -3, 8,
            -8, -1, 43, -49, -2, -4, -19, 9, -15, 19, -21, 13, 15, -29, 2, 4, -11, -35, 17, -19, -4, 41, -39, -8, 13,
            -15, 13, -4, -13, -6, 31, 4, -8, 49, -28, 24, -39, -47, -2, 1, -5, 80, -85, -3, 17, -19, -4, 9, -7, 5, 69,
            -86, 9, -6, 6, -15, 28, -22, -12, 11, 2, -5, 66, -28, 11, -14, 6, -12, 30, -24, -5, 5, -11, -8, 17, -12, 4,
            16, -18, -17, 11, -2, -11, -7, 9, -9, -7, -53, -35, 17, -19, -4, 10, -15, 11, -8, 0, 21, -35, -7, 9, 1, -5,
            4, 0, -21, 9, -8, -1, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 40, -31, -21,
            13, 21, -21, -21, 9, -15, 15, 55, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -32, -13, -2,
            74, -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 24, -32, 15, -15, -7, 5, 9, -21, 13, 49, 4, 10,
            -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67,
            -4, -19, 9, -8, -1, 37, -32, -17, 28, -17, -15, -3, 8, -8, -1, 43, -49, -2, 66, 10, -67, -4, -19, 9, -8, -1,
            40, -31, -21, 17, 63, -31, 27, 2, -8, 1, 13, -4, 12, -15, -6, 15, -15, 7, -23, 19, -20, 14, -17, 7, -9, -6,
            56, -59, 16, -23, 15, 15, -29, 22, -20, -7, 8, -13, -10, 77, -21, 6, 5, -11, 11, -1, -60, -14, 5, -1, -7,
            -10, 5, 2, 4, 16, -20, -15, -6, 11, 4, -4, 11, 2, -20, 12, 3, 3, -13, -9, 12, -32, -13, -2, 74, -79, 6, -17,
            10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 24, -15, -12, 4, 16, -18, -17, 11, -2, -11, -7, 9, -9, -7, 70, 10,
            -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67,
            -4, -19, 9, -8, -1, 37, -42, 25, -29, 37, -46, 5, -1, 62, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63,
            -31, 27, 7, -23, 19, -20, 14, -17, 7, -9, -6, 56, -60, 13, -16, -3, 74, 16, -23, 15, 15, -29, 22, -20, -7,
            8, -13, -10, 77, 11, 2, -5, 28, -37, -5, 5, -4, 17, -10, 3, 0, -19, -32, -13, -2, 74, -79, 6, -17, 10, -9,
            9, 66, -67, -4, -19, 9, -8, -1, 25, -35, 17, -19, -4, 41, -39, -8, 13, -15, 13, -4, -13, -6, 31, 4, -8, 37,
            10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -3, -9, 5, -17, 13, -3, -32, -13, -2, 74, -79,
            6, -17, 10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 31, -22, -15, 11, -8, 0, 21, -35, -7, 9, 1, -5, 4, 0, -21,
            9, -8, -1, 64, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, -1, -4, -10, 21, -29, 37, -14, 5,
            -1, -20, 0, 15, -15, -7, 5, 9, -21, 13, -7, -7, 12, -15, -4, 9, -9, -10, -7, 7, 9, 11, -13, 2, 9, -4, -4,
            29, -46, 1, 0, 20, -20, -7, 8, -13, -10, 49, -39, -15, 76, -1, 13, -20, -2, -6, 6, -5, 12, -32, -13, -2, 74,
            -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 35, -39, -10, 5, 2, 4, 16, -20, -15, -6, 11, 4, -4, 55,
            10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, 0, -13, -2, 8, -1, -4, -10, 38, -32, -15, 9, -4,
            -9, 0, 12, -15, 39, -29, -4, -19, 9, -8, -1, -5, -2, 20, -26, 1, 25, -27, -15, 8, -10, 5, -15, -32, -13, -2,
            74, -79, 6, -17, 10, -9, 9, 66, -67, -4, -19, 9, -8, -1, 23, -29, 10, 1, -21, 13, 14, 1, 4, 30, 10, -67, -4,
            -19, 9, -8, -1, 40, -31, -21, 17, 63, -31, 27, 14, -17, 11, -2, -11, -7, 9, -9, -7, 1, -21, 13, 21, -21,
            -21, 9, -15, 15, 11, 2, -20, 44, -29, -37, 6, -4, -7, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4,
            -19, 9, -8, -1, 33, -28, -22, 21, -15, 12, -19, 12, 54, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63,
            -31, 27, 3, 2, 4, -11, 29, -30, -4, -20, 3, -3, -20, -32, -13, -2, 74, -79, 6, -17, 10, -9, 9, 66, -67, -4,
            -19, 9, -8, -1, 26, -21, -16, 1, -1, -1, -7, 12, 32, -39, 5, -13, -2, 5, -11, 5, 0, 55, 10, -67, -4, -19, 9,
            -8, -1, 40, -31, -21, 17, 63, -31, 27, -10, 25, -29, 37, -14, 5, -1, -32, -13, -2, 74, -79, 6, -17, 10, -9,
            9, 66, -67, -4, -19, 9, -8, -1, 32, -37, 6, -4, -7, 64, 10, -67, -4, -19, 9, -8, -1, 40, -31, -21, 17, 63,
            -31, 27, 11, -10, -4, -9, 15, 21, -26, 1, 25, -27, -15, 8, -10, 5, -15, 7, -23, 19, -20, 14, -17, 7, -9, -6,
            56, 0, 15, -15, -7, 5, 9, -21, 13, 49, 13, -19, 15, -14, -8, 3, 10, 1, -21, 13, 14, -31, 4, 29, -26, -16,
            -2, 16, -8, 0, -7, 1, 0, -10, 19, -17, -15, -3, 8, -8, -1, -6, 12, -17, 47, -46, -1, -8, 13, -11, -8, 46,
            -31, -21, 17, 11, -16, 1, -1, -1, -7, 12, 32, -39, 5, -13, -2, 5, -11, 5, 0};
    /**
     * Combined with constants through & and | to form decodeString arguments; with 187, for
     * example, keyLocal & 0x74 is 48 and keyLocal | 0x444 is 1279. The field is not final, so
     * assigning it would shift every such argument.
     */
    private static int keyLocal = 187;
    public static JSONObject confObject = null;
    /** The last answer of a service that the page flow called (PageNavigator.bind). */
    public static JSONObject pendingData;
    public static boolean isInitialized = false;
    public static String shortcutName = "";
    /**
     * Decoded once during class initialization. Static initializers run in textual order, so
     * stringTable and keyLocal must stay declared above this line or decodeString would read them
     * before they are set.
     */
    public static String decodedValue = decodeString(NativeClass.keyLocal | 0x504, NativeClass.stringTable[535],
            -NativeClass.stringTable[622]);
    public static Map<Integer, Boolean> accept = new HashMap<>();
    public static Map<Integer, String> params = new HashMap<>();
    /**
     * Public static flag with a false default; no handler in this class writes it.
     */
    public static boolean showRefresh = false;
    /**
     * Set by startTokenService to the arguments of its call, replacing any earlier array.
     */
    public static JSONArray jsonParams = null;
    /**
     * Boxed flag with a false default that startTokenService sets to true before creating its
     * tasks.
     */
    public static Boolean openAfterSuccess = false;
    public static AlertDialog alert = null;
    /**
     * Guard for takeScreenshot, written only by takeScreenshot (which sets it true) and
     * setRunning.
     */
    private static boolean isRunning = false;
    /**
     * The simple class name, passed as the first argument of the reflective two-String call that
     * most handlers make on entry.
     */
    private final String tag = NativeClass.class.getSimpleName();

    /**
     * Static accessor so code holding an instance can read the private tag without a getter on the
     * instance.
     */
    public static String getTag(NativeClass nativeClass) {
        return nativeClass.tag;
    }

    /**
     * Stores the flag and returns the same value, so a caller can assign and test in one
     * expression; this is the way to clear the takeScreenshot guard.
     */
    public static boolean setRunning(boolean running) {
        isRunning = running;
        return running;
    }

    /**
     * Cordova entry point for every action sent from the page. It returns true once a handler has
     * finished without throwing, whether or not that handler answered the callback, and false for
     * an unknown action or a handler Exception.
     */
    @Override
    public boolean execute(String jsAction, JSONArray jsonParams, CallbackContext callbackContext) {
        try {
            try {
                // Refreshed on each call, so static readers always see the interface of the plugin
                // that handled the latest action.
                cordovaInterface = cordova;
                // Each branch rebuilds an action name and calls equals on the rebuilt string, so a
                // null jsAction matches nothing and falls through to the error branch. The first
                // matching branch wins, so the order only matters if two rebuilt names are equal.
                if (decodeString(1575, keyLocal & 0x74, -stringTable[820]).equals(jsAction)) {
                    openLink(jsonParams, callbackContext);
                } else if (decodeString(1270, stringTable[107], stringTable[1429]).equals(jsAction)) {
                    showWebView(jsonParams, callbackContext);
                } else if (decodeString(1018, stringTable[323], stringTable[554]).equals(jsAction)) {
                    openWebPage(jsonParams, callbackContext);
                } else if (decodeString(1685, stringTable[177], stringTable[9]).equals(jsAction)) {
                    startBackgroundTask(jsonParams, callbackContext);
                } else if (decodeString(1280, stringTable[524], stringTable[133]).equals(jsAction)) {
                    showWebViewDialog(jsonParams, callbackContext);
                } else if (decodeString(1644, stringTable[107], stringTable[133]).equals(jsAction)) {
                    runInBackground(jsonParams, callbackContext);
                } else if (decodeString(545, stringTable[535], stringTable[104]).equals(jsAction)) {
                    showToast(jsonParams, callbackContext);
                } else if (decodeString(742, stringTable[323], stringTable[128]).equals(jsAction)) {
                    saveFile(jsonParams, callbackContext);
                } else if (decodeString(224, stringTable[177], stringTable[128]).equals(jsAction)) {
                    saveFileAsync(jsonParams, callbackContext);
                } else if (decodeString(1673, stringTable[1474], stringTable[559]).equals(jsAction)) {
                    logWebViewInfo(jsonParams, callbackContext);
                } else if (decodeString(1457, stringTable[107], stringTable[181]).equals(jsAction)) {
                    showDatePicker(jsonParams, callbackContext);
                } else if (decodeString(1698, stringTable[1393], stringTable[255]).equals(jsAction)) {
                    verifyMobileToken(jsonParams, callbackContext);
                } else if (decodeString(702, stringTable[1393], stringTable[9]).equals(jsAction)) {
                    startTokenService(jsonParams, callbackContext);
                } else if (decodeString(keyLocal & 0x3d7, stringTable[524], stringTable[159]).equals(jsAction)) {
                    showUpdateDialog(jsonParams, callbackContext);
                } else if (decodeString(829, stringTable[1384], stringTable[60]).equals(jsAction)) {
                    sendNotifications(jsonParams, callbackContext);
                } else if (decodeString(730, stringTable[323], -stringTable[820]).equals(jsAction)) {
                    getAppVersion(jsonParams, callbackContext);
                } else if (decodeString(204, stringTable[275], -stringTable[820]).equals(jsAction)) {
                    sendWebViewState(jsonParams, callbackContext);
                } else if (decodeString(1395, stringTable[323], stringTable[128]).equals(jsAction)) {
                    registerHandler(jsonParams, callbackContext);
                } else if (decodeString(1619, stringTable[41], stringTable[255]).equals(jsAction)) {
                    clearDiskCache(jsonParams, callbackContext);
                } else if (decodeString(197, keyLocal & 0x74, stringTable[87]).equals(jsAction)) {
                    runThreadPoolTasks(jsonParams, callbackContext);
                } else if (decodeString(811, stringTable[177], stringTable[133]).equals(jsAction)) {
                    takeScreenshot(jsonParams, callbackContext);
                } else {
                    // The last known action is tested negatively. Any action that matches no
                    // branch, including null, gets an error message through callbackContext and
                    // false, which Cordova treats as an unhandled action.
                    if (!decodeString(575, stringTable[41], stringTable[554]).equals(jsAction)) {
                        callbackContext.error(decodeString(stringTable[406] + 1, stringTable[177], keyLocal & 0x74));
                        return false;
                    }
                    showPendingDialog(jsonParams, callbackContext);
                }
                // Reached after any handler returns normally, even when that handler only queued
                // work on another thread or reported its own error through callbackContext.
                return true;
            } catch (Exception e) {
                Activity activity = cordova.getActivity();
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                            .invoke(null, new Object[]{activity, e});
                    return false;
                } catch (Throwable t) {
                    // Unwraps the InvocationTargetException from invoke so the original failure
                    // continues to the outer catch.
                    throw t.getCause();
                }
            }
        } catch (Throwable undeclared) {
            // Catches Errors and the Throwables that handlers declare but the inner catch does not
            // take. rethrow passes them on unchanged, so the override needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Expects a page-data object at index 0, a callback name at index 1 and an optional options
     * object at index 2. It converts the page data, reads the extraJson of the navigator's top
     * pending step, and passes both with the callback to a reflectively built task.
     */
    public void openWebPage(JSONArray args, CallbackContext callbackContext) throws Throwable {
        // With null or empty arguments the whole block is skipped and only the error at the end
        // runs; each successful path returns before reaching it.
        if (args != null && args.length() > 0) {
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                        .invoke(null, new Object[]{tag, decodeString(1327, stringTable[11], stringTable[291]) + args});
            } catch (Throwable t) {
                throw t.getCause();
            }
            // getJSONObject and getString throw JSONException when index 0 or 1 is missing or of
            // the wrong type; execute's catch handles it.
            org.json.JSONObject pageData = args.getJSONObject(0);
            String callback = args.getString(1);
            // optJSONObject gives null for a missing or non-object entry, which leaves both page
            // fields null after the reset below.
            org.json.JSONObject options = args.optJSONObject(2);
            // Both fields are cleared before the options are read, so values from an earlier call
            // never survive into this one.
            pageName = null;
            pageUrl = null;
            if (options != null) {
                if (options.has(decodeString(1372, stringTable[177], stringTable[559]))) {
                    pageName = options.getString(decodeString(1372, stringTable[177], stringTable[559]));
                }
                if (options.has(decodeString(570, stringTable[535] + 1, stringTable[133]))) {
                    pageUrl = options.getString(decodeString(570, stringTable[535] + 1, stringTable[133]));
                }
            }
            // The page data arrives as an org.json object and is converted to the custom
            // JSONObject type that the task constructor declares.
            JSONObject convertedData = ACordovaUtils.convertJson(pageData);
            // The hosting activity must implement ViewWrapperProvider, and the wrapped web view
            // must be a PageNavigator; otherwise a ClassCastException reaches execute's catch.
            ViewWrapperProvider provider = (ViewWrapperProvider) cordova.getActivity();
            WebView view = (WebView) webView.getView();
            PageNavigator navigator = (PageNavigator) provider.wrap(view);
            // Only the top step of the pending queue is read, not removed, so several handlers can
            // read the same step in turn.
            JSONObject extraJson = navigator.getPendingSteps().peek().extraJson;
            Object task;
            try {
                // The seven constructor argument types must match the listed classes exactly for
                // the reflective lookup to succeed.
                task = ReflectionLoader.loadClass("o.\u0197")
                        .getDeclaredConstructor(NativeClass.class, ViewWrapperProvider.class, PageNavigator.class,
                                WebView.class, JSONObject.class, JSONObject.class, String.class)
                        .newInstance(this, provider, navigator, view, convertedData, extraJson, callback);
            } catch (Throwable t) {
                throw t.getCause();
            }
            try {
                // The task is handed to a static method that takes a Runnable, and the method
                // returns at once without reaching the error call below.
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, new Object[]{task});
                return;
            } catch (Throwable t) {
                throw t.getCause();
            }
        }
        // Error path for null or empty arguments; the message is rebuilt by decodeString.
        callbackContext.error(decodeString(452, stringTable[44], stringTable[535] + 1));
    }

    /**
     * Expects an array of file objects at index 0, a callback at index 1, two optional boolean
     * strings at indexes 2 and 3 and an optional extra string at index 4. It wraps the files in a
     * request object and starts a reflectively built Thread that carries a task and a map of the
     * two flags.
     */
    public void startBackgroundTask(JSONArray args, CallbackContext callbackContext) throws Throwable {
        if (args != null && args.length() > 0) {
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                        .invoke(null, new Object[]{tag + decodeString(824, stringTable[623], 89),
                                decodeString(499, stringTable[13], stringTable[291]) + args});
            } catch (Throwable t) {
                throw t.getCause();
            }
            // getJSONObject(0) on this array throws JSONException when the array is empty, so at
            // least one file object is required.
            JSONArray files = args.getJSONArray(0);
            String firstOption = files.getJSONObject(0).optString(decodeString(975, stringTable[623], stringTable[9]));
            // optString returns an empty string rather than null for a missing key, so enabled is
            // false only when the first file's option equals the decoded value.
            boolean enabled = firstOption != null
                    ? !firstOption.equals(decodeString(980, stringTable[623], stringTable[9])) : false;
            String callback = args.getString(1);
            // Boolean.valueOf is true only for the text true in any letter case, so "TRUE" gives
            // true and "yes" or "1" gives false; a missing index falls back to the decoded default
            // string.
            boolean firstFlag = Boolean.valueOf(args.optString(2, decodeString(1035, stringTable[535], stringTable[26])));
            boolean secondFlag = Boolean.valueOf(args.optString(3, decodeString(1035, stringTable[535], stringTable[26])));
            String extra = args.optString(4, null);
            // The files array is stored under one decoded key, and the same key is tested below
            // before any task is built.
            org.json.JSONObject request = new org.json.JSONObject();
            request.put(decodeString(96, -stringTable[622], stringTable[559]), files);
            ViewWrapperProvider provider = (ViewWrapperProvider) cordova.getActivity();
            WebView view = (WebView) webView.getView();
            // The whole pending Step object, not just one JSON field, is passed to the task.
            Page step = ((PageNavigator) provider.wrap(view)).getPendingSteps().peek();
            // A one-element array passed by reference, so whatever the task stores in slot 0 is
            // visible through results.
            JSONObject[] results = new JSONObject[1];
            try {
                if (request.has(decodeString(96, -stringTable[622], stringTable[559]))) {
                    Object task;
                    try {
                        task = ReflectionLoader.loadClass("o.\u14ed")
                                .getDeclaredConstructor(NativeClass.class, JSONObject[].class,
                                        org.json.JSONObject.class, Page.class, boolean.class, String.class,
                                        boolean.class, String.class, WebView.class)
                                .newInstance(this, results, request, step, enabled, callback, firstFlag, extra, view);
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                    // Each flag is stored under its own decoded key, so the thread receives both
                    // values in one map.
                    Map<String, Boolean> threadOptions = new HashMap<>();
                    threadOptions.put(decodeString(804, keyLocal & 0x74, stringTable[554]), firstFlag);
                    threadOptions.put(decodeString(237, stringTable[1474], stringTable[554]), secondFlag);
                    Thread thread;
                    try {
                        // The thread class is loaded by name and built with the task and the
                        // options map; its constructor must take exactly a Runnable and a Map.
                        thread = (Thread) ReflectionLoader.loadClass("o.\ufe7f").getDeclaredConstructor(Runnable.class, Map.class)
                                .newInstance(task, threadOptions);
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                    // The work runs on the new thread, so a failure inside it does not reach the
                    // catch below or execute.
                    thread.start();
                }
                return;
            } catch (Exception e) {
                Activity activity = cordova.getActivity();
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                            .invoke(null, new Object[]{activity, e});
                    return;
                } catch (Throwable t) {
                    throw t.getCause();
                }
            }
        }
        // Error path for null or empty arguments, using the same decoded message as the other
        // handlers.
        callbackContext.error(decodeString(452, stringTable[44], stringTable[535] + 1));
    }

    /**
     * Reads a link from the object at index 0. A link with a particular decoded suffix goes to a
     * reflectively built task; any other link is encoded and sent in an Intent to a reflectively
     * loaded activity class. Both paths then inject a script built from the top pending step's
     * extraJson and rawJson into the web view.
     */
    public void openLink(JSONArray args, CallbackContext callbackContext) throws Throwable {
        if (args != null && args.length() > 0) {
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                        .invoke(null, new Object[]{tag, decodeString(1085, stringTable[130], stringTable[291]) + args});
            } catch (Throwable t) {
                throw t.getCause();
            }
            org.json.JSONObject linkData = args.getJSONObject(0);
            ViewWrapperProvider provider = (ViewWrapperProvider) cordova.getActivity();
            WebView view = (WebView) webView.getView();
            PageNavigator navigator = (PageNavigator) provider.wrap(view);
            navigator.getPendingSteps().peek();
            // getString throws JSONException when the key is absent, so a link object without it
            // stops the handler before any navigation.
            String link = linkData.getString(decodeString(1466, stringTable[623], stringTable[93]));
            // endsWith is case-sensitive, so the suffix must match exactly for the task branch to
            // be taken.
            if (link.endsWith(decodeString(1014, stringTable[535], stringTable[402] - 1))) {
                Object task;
                try {
                    task = ReflectionLoader.loadClass("o.\u1e37").getDeclaredConstructor(NativeClass.class, String.class)
                            .newInstance(this, link);
                } catch (Throwable t) {
                    throw t.getCause();
                }
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, new Object[]{task});
                } catch (Throwable t) {
                    throw t.getCause();
                }
            } else {
                try {
                    Intent intent = new Intent(cordova.getActivity(), ReflectionLoader.loadClass("o.\ufb36"));
                    // Static field read reflectively and used as the second argument when the link
                    // is encoded below.
                    Object linkKey = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
                    String encodedLink;
                    try {
                        encodedLink = (String) ReflectionLoader.loadClass("o.\ufbe9")
                                .getMethod("\u02ca", String.class, String.class)
                                .invoke(null, new Object[]{link, linkKey});
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                    // The encoded link, not the raw one, is placed in the Intent under a decoded
                    // extra name.
                    intent.putExtra(decodeString(1030, stringTable[623], stringTable[275]), encodedLink);
                    cordova.getActivity().startActivity(intent);
                } catch (Exception e) {
                    Activity activity = cordova.getActivity();
                    try {
                        ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                                .invoke(null, new Object[]{activity, e});
                    } catch (Throwable t) {
                        throw t.getCause();
                    }
                }
            }
            // If the decoded prefix is written A and the suffix B, the buffer ends up holding A +
            // extraJson + B + A + rawJson + B, each JSON object turned into text by string
            // concatenation.
            JSONObject extraJson = navigator.getPendingSteps().peek().extraJson;
            StringBuffer script = new StringBuffer();
            script.append(decodeString(1140, stringTable[323], stringTable[9]) + extraJson
                    + decodeString(keyLocal | 0x444, stringTable[291], stringTable[783]));
            JSONObject rawJson = navigator.getPendingSteps().peek().rawJson;
            // StringBuffer.append returns the same buffer, so script and fullScript are one object
            // holding both statements.
            StringBuffer fullScript = script.append(decodeString(1140, stringTable[323], stringTable[9]) + rawJson
                    + decodeString(keyLocal | 0x444, stringTable[291], stringTable[783]));
            Activity uiActivity = cordova.getActivity();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u1e5b")
                        .getDeclaredConstructor(NativeClass.class, WebView.class, StringBuffer.class)
                        .newInstance(this, view, fullScript);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // Script injection must happen on the UI thread, so the runnable is posted to the
            // activity rather than run here.
            uiActivity.runOnUiThread(runnable);
            return;
        }
        callbackContext.error(decodeString(452, stringTable[44], stringTable[535] + 1));
    }

    /**
     * Logs its arguments first, even when they are null or empty, then reads a title and a message
     * from the object at index 0 and posts a reflectively built runnable carrying both to the UI
     * thread.
     */
    public void showToast(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(1582, -stringTable[820], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        if (args != null && args.length() > 0) {
            org.json.JSONObject toastData = args.getJSONObject(0);
            // Both keys are required; getString throws JSONException for either one missing, and
            // execute's catch handles it.
            String title = toastData.getString(decodeString(1385, stringTable[623], stringTable[159]));
            String message = toastData.getString(decodeString(1320, keyLocal & 0x74, stringTable[13]));
            Activity activity = cordova.getActivity();
            Runnable runnable;
            try {
                // The runnable receives the two strings only, so all display work happens inside
                // it on the UI thread.
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u1ec9")
                        .getDeclaredConstructor(NativeClass.class, String.class, String.class)
                        .newInstance(this, title, message);
            } catch (Throwable t) {
                throw t.getCause();
            }
            activity.runOnUiThread(runnable);
            return;
        }
        callbackContext.error(decodeString(452, stringTable[44], stringTable[535] + 1));
    }

    /**
     * Expects an object at index 0 holding an array of text keys and a callback name at index 1.
     * Each key is localized into a JSON map, embedded in a script after a fixed opener, and
     * followed either by a call to the callback or by a fixed tail.
     */
    public void showWebViewDialog(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(106, stringTable[87], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        if (args != null && args.length() > 0) {
            org.json.JSONObject dialogData = args.getJSONObject(0);
            String callback = args.getString(1);
            // The array stored under this decoded key lists the string keys to localize; a missing
            // or non-array value throws JSONException.
            JSONArray keys = dialogData.getJSONArray(decodeString(248, stringTable[623], stringTable[9]));
            StringBuffer script = new StringBuffer();
            JSONObject texts = new JSONObject();
            script.append(decodeString(1634, -stringTable[622], stringTable[130]));
            // Each key maps to LocalizedStrings.localize(key); for keys a, b and a the map holds
            // two entries, because the repeated a overwrites its own entry with the same text.
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.getString(i);
                String text = LocalizedStrings.localize(key);
                texts.put(key, text);
            }
            // The map is converted to text by concatenation and wrapped in the decoded prefix and
            // suffix, placed after the opener appended above.
            script.append(decodeString(549, -stringTable[52], stringTable[9]) + texts
                    + decodeString(keyLocal | 0x444, stringTable[291], stringTable[783]));
            // getString never yields null, so the test that matters is the trim: a callback made
            // only of spaces counts as missing and gets the fixed tail instead.
            if (callback != null && !callback.trim().equals("")) {
                script.append(decodeString(1299, -stringTable[52], stringTable[255]) + callback
                        + decodeString(1521, -stringTable[61], stringTable[406]));
            } else {
                script.append(decodeString(stringTable[187] - 1, stringTable[211], stringTable[255]));
            }
            try {
                Activity activity = cordova.getActivity();
                Runnable runnable;
                try {
                    // The runnable takes the buffer itself, so the script is read only when the
                    // runnable executes.
                    runnable = (Runnable) ReflectionLoader.loadClass("o.\u1f30")
                            .getDeclaredConstructor(NativeClass.class, StringBuffer.class).newInstance(this, script);
                } catch (Throwable t) {
                    throw t.getCause();
                }
                activity.runOnUiThread(runnable);
                return;
            } catch (Exception e) {
                Activity activity = cordova.getActivity();
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                            .invoke(null, new Object[]{activity, e});
                    return;
                } catch (Throwable t) {
                    throw t.getCause();
                }
            }
        }
        // Error path for null or empty arguments.
        callbackContext.error(decodeString(452, stringTable[44], stringTable[535] + 1));
    }

    /**
     * Passes the raw arguments, with no length check, to a reflectively built runnable and starts
     * it on a new plain Thread.
     */
    public void runInBackground(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(888, stringTable[104], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        Runnable runnable;
        try {
            runnable = (Runnable) ReflectionLoader.loadClass("o.\u1f31").getDeclaredConstructor(NativeClass.class, JSONArray.class)
                    .newInstance(this, args);
        } catch (Throwable t) {
            throw t.getCause();
        }
        // Because the runnable runs on its own thread, anything it throws never reaches execute's
        // catch, and execute has already returned true by then.
        new Thread(runnable).start();
    }

    /**
     * Ignores its arguments beyond logging them and posts a runnable built with the plugin's web
     * view to the UI thread.
     */
    public void showWebView(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(keyLocal & 0x3df, stringTable[104], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        WebView view = (WebView) webView.getView();
        Activity activity = cordova.getActivity();
        Runnable runnable;
        try {
            runnable = (Runnable) ReflectionLoader.loadClass("o.\u1f77").getDeclaredConstructor(NativeClass.class, WebView.class)
                    .newInstance(this, view);
        } catch (Throwable t) {
            throw t.getCause();
        }
        activity.runOnUiThread(runnable);
    }

    /**
     * Expects two strings, a Base64 payload and a callback name at indexes 0 to 3. It decodes the
     * payload into a stream, makes two reflective static calls, first with the stream and then
     * with the two strings, and then posts a script that calls the callback.
     */
    public void saveFile(JSONArray args, CallbackContext callbackContext) throws Throwable {
        decodeString(742, stringTable[323], stringTable[128]);
        // The log tag is rebuilt with the same arguments that execute uses to match this handler's
        // action, so it equals that action name.
        String logTag = decodeString(742, stringTable[323], stringTable[128]);
        String logMessage = decodeString(347, stringTable[11], stringTable[291]) + args;
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{logTag, logMessage});
        } catch (Throwable t) {
            throw t.getCause();
        }
        Activity activity = cordova.getActivity();
        // All four indexes are required; getString throws JSONException for any missing one before
        // any work is done.
        String firstParam = args.getString(0);
        String secondParam = args.getString(1);
        String encodedContent = args.getString(2);
        String callback = args.getString(3);
        // Base64.decode throws IllegalArgumentException for malformed input; this happens before
        // the try below, so execute's catch receives it.
        InputStream stream = new ByteArrayInputStream(Base64.decode(encodedContent, Base64.DEFAULT));
        // Static field read reflectively and passed twice as the last two arguments of the second
        // call.
        Object sharedValue = ReflectionLoader.loadClass("o.\u1d64").getField("\u02cf").get(null);
        try {
            Object targetValue = ReflectionLoader.loadClass("o.\u1d64").getField("\u141d").get(null);
            String extraValue = decodeString(1152, keyLocal & 0x74, stringTable[255]);
            try {
                // The stream is consumed by this call, together with a second reflectively read
                // static value and a decoded string, before the two parameters are used.
                ReflectionLoader.loadClass("o.\ufbe9")
                        .getMethod("\u02ca", Context.class, InputStream.class, String.class, String.class)
                        .invoke(null, new Object[]{activity, stream, targetValue, extraValue});
            } catch (Throwable t) {
                throw t.getCause();
            }
            try {
                // Runs only after the stream call has returned without throwing.
                ReflectionLoader.loadClass("o.\ufbe9")
                        .getMethod("\u02ca", Context.class, String.class, String.class, String.class, String.class)
                        .invoke(null, new Object[]{activity, firstParam, secondParam, sharedValue, sharedValue});
            } catch (Throwable t) {
                throw t.getCause();
            }
            // Closing a ByteArrayInputStream has no effect, so skipping this line when a call
            // above throws holds no resource.
            stream.close();
            // The buffer holds the decoded opener followed by the callback name and a decoded
            // suffix.
            StringBuffer script = new StringBuffer();
            script.append(decodeString(1634, -stringTable[622], stringTable[130]));
            StringBuffer fullScript = script.append(callback + decodeString(1524, -stringTable[61], stringTable[412]));
            Activity uiActivity = cordova.getActivity();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u1fd0")
                        .getDeclaredConstructor(NativeClass.class, StringBuffer.class).newInstance(this, fullScript);
            } catch (Throwable t) {
                throw t.getCause();
            }
            uiActivity.runOnUiThread(runnable);
            return;
        } catch (Exception e) {
            Activity uiActivity = cordova.getActivity();
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                        .invoke(null, new Object[]{uiActivity, e});
                return;
            } catch (Throwable t) {
                throw t.getCause();
            }
        }
    }

    /**
     * Needs six strings, with the Base64 payload at index 2. It passes the decoded stream, an
     * empty result object, all the other strings and a reflectively read static value to a
     * runnable that runs off the UI thread.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void saveFileAsync(JSONArray args, CallbackContext callbackContext) throws Throwable {
        decodeString(742, stringTable[323], stringTable[128]);
        String logTag = decodeString(742, stringTable[323], stringTable[128]);
        String logMessage = decodeString(301, stringTable[13], stringTable[291]) + args;
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{logTag, logMessage});
        } catch (Throwable t) {
            throw t.getCause();
        }
        Activity activity = cordova.getActivity();
        String firstParam = args.getString(0);
        String secondParam = args.getString(1);
        String encodedContent = args.getString(2);
        String fourthParam = args.getString(3);
        String fifthParam = args.getString(4);
        String sixthParam = args.getString(5);
        // As in saveFile, malformed Base64 throws IllegalArgumentException here and execute's
        // catch receives it.
        ByteArrayInputStream stream = new ByteArrayInputStream(Base64.decode(encodedContent, Base64.DEFAULT));
        Object sharedValue = ReflectionLoader.loadClass("o.\u1d64").getField("\u02cf").get(null);
        // Created empty and passed to the runnable.
        org.json.JSONObject result = new org.json.JSONObject();
        Runnable runnable;
        try {
            // The constructor arguments are in a different order from the JSON indexes: fourth,
            // fifth, result, first, second, shared value, sixth. The shared value is declared
            // Object here but fills a String parameter, so a non-String value makes newInstance
            // throw IllegalArgumentException.
            runnable = (Runnable) ReflectionLoader.loadClass("o.\u01d0")
                    .getDeclaredConstructor(NativeClass.class, Context.class, InputStream.class, String.class,
                            String.class, org.json.JSONObject.class, String.class, String.class, String.class,
                            String.class)
                    .newInstance(this, activity, stream, fourthParam, fifthParam, result, firstParam, secondParam,
                            sharedValue, sixthParam);
        } catch (Throwable t) {
            throw t.getCause();
        }
        // Below API level 11, where AsyncTask.execute(Runnable) does not exist, a plain thread is
        // used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            new Thread(runnable).start();
            return;
        }
        // AsyncTask.execute queues the runnable on AsyncTask's shared serial executor, so it waits
        // behind any other AsyncTask work in the process.
        AsyncTask.execute(runnable);
    }

    /**
     * After the entry log, it posts a callback script only below API level 11; on later levels it
     * makes no further call and the callback is not invoked.
     */
    public void logWebViewInfo(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(stringTable[20], stringTable[66], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            String callback = args.getString(0);
            StringBuffer script = new StringBuffer();
            script.append(decodeString(1634, -stringTable[622], stringTable[130]));
            // The callback name at index 0 is placed between the decoded opener and suffix.
            StringBuffer fullScript = script.append(callback + decodeString(1524, -stringTable[61], stringTable[412]));
            Activity activity = cordova.getActivity();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u03af")
                        .getDeclaredConstructor(NativeClass.class, StringBuffer.class).newInstance(this, fullScript);
            } catch (Throwable t) {
                throw t.getCause();
            }
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Builds a reflective picker bound to callbackContext, optionally presets it from a
     * year-month-day string at index 0, and always shows it through the activity's fragment
     * manager under a decoded tag.
     */
    @SuppressLint("SimpleDateFormat")
    public void showDatePicker(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(846, stringTable[104], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        // getString(0) throws JSONException for a missing entry, so an empty argument array never
        // reaches the picker.
        String date = args.getString(0);
        AppContext activity = (AppContext) cordova.getActivity();
        Object picker;
        try {
            // The callbackContext is handed to the picker, so the answer to the page is sent from
            // there and not from this method.
            picker = ReflectionLoader.loadClass("o.\u05d3").getDeclaredConstructor(NativeClass.class, CallbackContext.class)
                    .newInstance(this, callbackContext);
        } catch (Throwable t) {
            throw t.getCause();
        }
        // The date must be non-empty and match the decoded pattern in full, since String.matches
        // tests the whole string; otherwise the preset call is skipped and the picker is shown
        // without it.
        if (date != null && !date.equals("") && date.matches(decodeString(590, stringTable[24], stringTable[412]))) {
            // The split must give at least three numeric parts or the indexing and parseInt below
            // throw, which execute's catch handles.
            String[] parts = date.split(decodeString(stringTable[187] - 1, stringTable[137], stringTable[402]));
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            // The picker expects a zero-based month.
            int monthIndex = month - 1;
            try {
                ReflectionLoader.loadClass("o.\ufef4").getMethod("\u02ca", int.class, int.class, int.class)
                        .invoke(picker, new Object[]{year, monthIndex, day});
            } catch (Throwable t) {
                throw t.getCause();
            }
        }
        // The activity must be an AppContext; its fragment manager is passed to the show call
        // together with the decoded tag.
        LifecycleHost fragmentManager = activity.getSupportFragmentManager();
        String pickerTag = decodeString(keyLocal | 0x100, stringTable[107], stringTable[181]);
        try {
            ReflectionLoader.loadClass("o.\ufef4").getMethod("\u02ca", LifecycleHost.class, String.class)
                    .invoke(picker, new Object[]{fragmentManager, pickerTag});
            return;
        } catch (Throwable t) {
            throw t.getCause();
        }
    }

    /**
     * Expects a token string, an array of request strings and an optional callback. It restores
     * the token session, derives a status and token data from whether the token file is valid and
     * whether the token loads, and posts a script that carries both and may call the callback.
     */
    public void verifyMobileToken(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(1526, stringTable[9], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        Activity activity = cordova.getActivity();
        String tokenInput = args.getString(0);
        JSONArray requestArray = args.getJSONArray(1);
        // Copies the JSON array into a String array of equal length for the String[] reflective
        // calls below; an empty array gives an empty String[].
        String[] requests = new String[requestArray.length()];
        for (int i = 0; i < requestArray.length(); i++) {
            requests[i] = requestArray.getString(i);
        }
        // optString with an empty default means a missing callback simply skips the callback call
        // later.
        String callback = args.optString(2, "");
        decodeString(stringTable[187] - 1, stringTable[137], stringTable[432]);
        Object tokenData = "";
        StringBuffer script = new StringBuffer();
        // The session is restored before the token file is checked, so the check sees restored
        // state.
        MobileTokenActivity.restoreSession(activity);
        String status;
        // An invalid token file takes the else branch: tokenData stays "" and the status is a
        // separate decoded value.
        if (MobileTokenActivity.isTokenFileValid(activity)) {
            // When loading fails, token data comes from one static String[] method; when it
            // succeeds it comes from another, and two reflective instances then each get a
            // no-argument call.
            if (!MobileTokenActivity.loadTokenData(activity, tokenInput)) {
                status = decodeString(stringTable[187] - 1, stringTable[137], stringTable[599]);
                try {
                    tokenData = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String[].class)
                            .invoke(null, new Object[]{requests});
                } catch (Throwable t) {
                    throw t.getCause();
                }
            } else {
                try {
                    tokenData = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", String[].class)
                            .invoke(null, new Object[]{requests});
                } catch (Throwable t) {
                    throw t.getCause();
                }
                Object managerInstance;
                try {
                    // getInstance is looked up with a null parameter list, which reflection treats
                    // as no parameters.
                    managerInstance = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", null).invoke(null, null);
                } catch (Throwable t) {
                    throw t.getCause();
                }
                try {
                    ReflectionLoader.loadClass("o.\u155d").getMethod("\u02cb", null).invoke(managerInstance, null);
                } catch (Throwable t) {
                    throw t.getCause();
                }
                Object storeInstance;
                try {
                    storeInstance = ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02ca", null).invoke(null, null);
                } catch (Throwable t) {
                    throw t.getCause();
                }
                try {
                    ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02cb", null).invoke(storeInstance, null);
                } catch (Throwable t) {
                    throw t.getCause();
                }
                status = decodeString(stringTable[187] - 1, stringTable[137], stringTable[599]);
            }
        } else {
            status = decodeString(1684, stringTable[291], stringTable[402]);
        }
        // A null result from either String[] call ends the method with no script posted.
        if (tokenData == null) {
            return;
        }
        org.json.JSONObject result = new org.json.JSONObject();
        // The token data is stored first and then replaced by "" whenever the status differs from
        // the loaded-path value, so only the valid-file path sends real data.
        result.put(decodeString(718, stringTable[323], stringTable[133]), tokenData);
        if (!status.equals(decodeString(stringTable[187] - 1, stringTable[137], stringTable[599]))) {
            result.put(decodeString(718, stringTable[323], stringTable[133]), "");
        }
        result.put(decodeString(1515, stringTable[63], stringTable[133]), status);
        // The script starts with the decoded prefix, the result object as text and the decoded
        // suffix.
        script.append(decodeString(985, stringTable[1556], stringTable[130]) + result
                + decodeString(keyLocal | 0x444, stringTable[291], stringTable[783]));
        // trim means a callback made only of spaces is skipped like an empty one.
        if (callback.trim().length() != 0) {
            script.append(callback + decodeString(1524, -stringTable[61], stringTable[412]));
        }
        if (script.toString().trim().length() != 0) {
            String scriptText = script.toString();
            try {
                // The full script text is passed to the same two-String reflective call used for
                // entry logging before it is posted.
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                        .invoke(null, new Object[]{tag, scriptText});
            } catch (Throwable t) {
                throw t.getCause();
            }
            Activity uiActivity = cordova.getActivity();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u05f1")
                        .getDeclaredConstructor(NativeClass.class, String.class).newInstance(this, scriptText);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // The posted runnable receives the final String, not the buffer, so later changes to
            // the buffer would not affect it.
            uiActivity.runOnUiThread(runnable);
        }
    }

    /**
     * Stores its arguments and a true flag in static fields, hands one reflective task to a static
     * Runnable method, then starts a second reflective runnable on a new thread.
     */
    public void startTokenService(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(1165, stringTable[9], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        Activity activity = cordova.getActivity();
        // Both static fields are written before either task is created, so the tasks see this
        // call's values.
        openAfterSuccess = true;
        jsonParams = args;
        Object task;
        try {
            task = ReflectionLoader.loadClass("o.\u068c").getDeclaredConstructor(NativeClass.class, Context.class)
                    .newInstance(this, activity);
        } catch (Throwable t) {
            throw t.getCause();
        }
        try {
            // The first task goes through the same static Runnable method that openWebPage uses.
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, new Object[]{task});
        } catch (Throwable t) {
            throw t.getCause();
        }
        Runnable serviceTask;
        try {
            serviceTask = (Runnable) ReflectionLoader.loadClass("o.\u09f3").getDeclaredConstructor(NativeClass.class, Context.class)
                    .newInstance(this, activity);
        } catch (Throwable t) {
            throw t.getCause();
        }
        // A new Thread reports isAlive false until start is called.
        Thread thread = new Thread(serviceTask);
        if (!thread.isAlive()) {
            try {
                thread.start();
                return;
            } catch (Exception e) {
                // If start throws, the exception message is joined to a decoded prefix and passed
                // to the two-String reflective call, and the method returns normally.
                String logMessage = decodeString(754, stringTable[30], stringTable[1384]) + e.getMessage();
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                            .invoke(null, new Object[]{tag, logMessage});
                    return;
                } catch (Throwable t) {
                    throw t.getCause();
                }
            }
        }
    }

    /**
     * Builds a cancel listener with the app's package name and passes it, with a localized message
     * and the update string resource id, to a four-argument static reflective method.
     */
    public void showUpdateDialog(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(1407, stringTable[87], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        // getPackageName gives the running app's own package, which the listener receives at
        // construction.
        Context activity = cordova.getActivity();
        String packageName = activity.getPackageName();
        // The message key is rebuilt by decodeString and then localized.
        String message = LocalizedStrings.localize(decodeString(1658, stringTable[41], stringTable[159]));
        Object cancelListener;
        try {
            cancelListener = ReflectionLoader.loadClass("o.\u0e45")
                    .getDeclaredConstructor(NativeClass.class, Context.class, String.class)
                    .newInstance(this, activity, packageName);
        } catch (Throwable t) {
            throw t.getCause();
        }
        try {
            ReflectionLoader.loadClass("o.\u1484")
                    .getMethod("\u02ca", Context.class, String.class, DialogInterface.OnCancelListener.class, int.class)
                    .invoke(null, new Object[]{activity, message, cancelListener, R.string.update});
            return;
        } catch (Throwable t) {
            throw t.getCause();
        }
    }

    /**
     * Reads an operation name, an optional message array and an optional result key from the
     * request at index 0. One operation loads stored messages into a result object; another
     * inserts each given message into NotificationDatabase. A script with any result and a
     * callback call is then posted, and any Exception goes to the reflective static method.
     */
    public void sendNotifications(JSONArray args, CallbackContext callbackContext) throws Throwable {
        Activity activity = cordova.getActivity();
        try {
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                        .invoke(null, new Object[]{tag, decodeString(1220, stringTable[133], stringTable[291]) + args});
            } catch (Throwable t) {
                throw t.getCause();
            }
            org.json.JSONObject request = args.getJSONObject(0);
            String callback = args.getString(1);
            String operation = request.getString(decodeString(1390, stringTable[623], stringTable[128]));
            // optJSONArray gives null when the key is absent or not an array, and both branches
            // test for that null.
            JSONArray messages = request.optJSONArray(decodeString(1653, stringTable[623], stringTable[13]));
            // optString returns an empty string rather than null for a missing key.
            String resultKey = request.optString(decodeString(801, stringTable[535] + 1, stringTable[66]));
            NotificationDatabase database = NotificationDatabase.getInstance(activity);
            StringBuffer script = new StringBuffer();
            script.append(decodeString(1634, -stringTable[622], stringTable[130]));
            // equalsIgnoreCase makes the operation match regardless of letter case.
            if (operation.equalsIgnoreCase(decodeString(573, -stringTable[61], -stringTable[820]))) {
                if (resultKey == null) {
                    throw new Exception(decodeString(392, stringTable[159], stringTable[128]));
                }
                JSONObject result = new JSONObject();
                // The stored messages are loaded only when no message array was sent; otherwise
                // the result object stays empty.
                if (messages == null) {
                    result.put(resultKey, database.loadMessages());
                }
                // The result object, as text, goes between the decoded prefix and suffix after the
                // opener.
                script.append(decodeString(1140, stringTable[323], stringTable[9]) + result
                        + decodeString(keyLocal | 0x444, stringTable[291], stringTable[783]));
            } else if (!operation.equalsIgnoreCase(decodeString(1214, stringTable[623], stringTable[181]))
                    && operation.equalsIgnoreCase(decodeString(1288, stringTable[623], stringTable[554]))) {
                // The insert branch requires the message array, and its absence raises an
                // Exception with a localized text from the app's resources.
                if (messages == null) {
                    throw new Exception(activity.getResources().getString(R.string.msg_params_not_found));
                }
                int length = messages.length();
                // Messages are inserted one at a time, so a failure part way through leaves the
                // earlier ones already passed to insertMessage.
                for (int i = 0; i < length; i++) {
                    org.json.JSONObject item = messages.getJSONObject(i);
                    NotificationMessage notificationMessage = new NotificationMessage();
                    // Id, sender, subject and params use getString and are required; a missing one
                    // throws JSONException and ends the loop.
                    notificationMessage.setId(item.getString(decodeString(1523, stringTable[291], stringTable[554])));
                    notificationMessage.setSender(item.getString(decodeString(494, stringTable[623], stringTable[9])));
                    notificationMessage.setSubject(item.getString(decodeString(1159, stringTable[63], stringTable[9])));
                    // Description, type, view id and expiry use optString, so a missing field is
                    // stored as an empty string.
                    notificationMessage.setDesc(item.optString(decodeString(stringTable[783], stringTable[535] + 1, stringTable[181])));
                    notificationMessage.setType(item.optString(decodeString(1296, stringTable[535] + 1, stringTable[133])));
                    notificationMessage.setViewId(item.optString(decodeString(1466, stringTable[623], stringTable[93])));
                    notificationMessage.setParams(item.getString(decodeString(1653, stringTable[623], stringTable[13])));
                    // The received date is the device's current time formatted with a decoded
                    // pattern, not a value from the message; a fresh formatter is created for each
                    // message.
                    notificationMessage.setReceivedDate(new SimpleDateFormat(
                            decodeString(stringTable[323], stringTable[183], stringTable[24])).format(new Date()));
                    notificationMessage.setExpired(item.optString(decodeString(1008, stringTable[63], stringTable[76])));
                    notificationMessage.setRead(0);
                    // Each message is stored with its read flag set to 0 just above.
                    database.insertMessage(notificationMessage);
                }
            }
            // The callback call is appended for every operation, including one that matched
            // neither branch.
            if (!callback.equals("")) {
                script.append(callback + decodeString(1219, stringTable[291], stringTable[412]));
            }
            Activity uiActivity = cordova.getActivity();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u141e")
                        .getDeclaredConstructor(NativeClass.class, StringBuffer.class).newInstance(this, script);
            } catch (Throwable t) {
                throw t.getCause();
            }
            uiActivity.runOnUiThread(runnable);
            return;
        } catch (Exception e) {
            // The handler returns normally after passing the exception to the reflective method,
            // so execute still returns true.
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                        .invoke(null, new Object[]{activity, e});
                return;
            } catch (Throwable t) {
                throw t.getCause();
            }
        }
    }

    /**
     * Reads the app's version name from PackageManager and posts a script that passes it to the
     * callback named at index 0.
     */
    public void getAppVersion(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(930, stringTable[11], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        Context activity = cordova.getActivity();
        try {
            // Flag 0 asks for no extra package details; NameNotFoundException is caught below.
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // A missing callback throws JSONException, which the catch below does not take, so it
            // reaches execute's catch.
            String callback = args.getString(0);
            StringBuffer script = new StringBuffer();
            script.append(decodeString(1634, -stringTable[622], stringTable[130]));
            // The version name sits between two decoded fragments right after the callback name.
            StringBuffer fullScript = script.append(callback + decodeString(645, stringTable[291], stringTable[412])
                    + versionName + decodeString(1521, -stringTable[61], stringTable[406]));
            Activity uiActivity = cordova.getActivity();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u14d0")
                        .getDeclaredConstructor(NativeClass.class, StringBuffer.class).newInstance(this, fullScript);
            } catch (Throwable t) {
                throw t.getCause();
            }
            uiActivity.runOnUiThread(runnable);
            return;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                        .invoke(null, new Object[]{activity, e});
                return;
            } catch (Throwable t) {
                throw t.getCause();
            }
        }
    }

    /**
     * Posts a script that passes the top pending step's rawJson as text and then calls the
     * callback named at index 0, through a runnable bound to the plugin's web view.
     */
    public void sendWebViewState(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(646, stringTable[68], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        Activity activity = cordova.getActivity();
        try {
            String callback = args.getString(0);
            ViewWrapperProvider provider = (ViewWrapperProvider) cordova.getActivity();
            WebView view = (WebView) webView.getView();
            // The top step is only read, as in openWebPage, so it stays queued.
            JSONObject rawJson = ((PageNavigator) provider.wrap(view)).getPendingSteps().peek().rawJson;
            StringBuffer script = new StringBuffer();
            script.append(decodeString(1634, -stringTable[622], stringTable[130]));
            // Two appends: the wrapped rawJson statement first, then the callback call, so the
            // data is in place before the callback runs.
            StringBuffer fullScript = script.append(decodeString(1140, stringTable[323], stringTable[9]) + rawJson
                    + decodeString(keyLocal | 0x444, stringTable[291], stringTable[783]))
                    .append(callback + decodeString(1524, -stringTable[61], stringTable[412]));
            Activity uiActivity = cordova.getActivity();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u14f1")
                        .getDeclaredConstructor(NativeClass.class, WebView.class, StringBuffer.class)
                        .newInstance(this, view, fullScript);
            } catch (Throwable t) {
                throw t.getCause();
            }
            uiActivity.runOnUiThread(runnable);
            return;
        } catch (Exception e) {
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                        .invoke(null, new Object[]{activity, e});
                return;
            } catch (Throwable t) {
                throw t.getCause();
            }
        }
    }

    /**
     * Cordova calls this once when the plugin is created.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // Sets the inherited cordova and webView fields that every handler and the listener setup
        // rely on, so it must run before addLayoutListener.
        super.initialize(cordova, webView);
        addLayoutListener(cordova, webView);
    }

    /**
     * Creates a reflective global layout listener from the content root view, the screen density
     * and the Cordova web view, and registers it on the root view's ViewTreeObserver.
     */
    public void addLayoutListener(CordovaInterface cordova, CordovaWebView webView) {
        try {
            // The density is read once here, so the listener keeps that value for as long as it is
            // registered.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            cordova.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;
            // getRootView walks up from the content view to the top of the window's view tree, so
            // the listener sees every layout pass of the whole window.
            View rootView = cordova.getActivity().getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
            ViewTreeObserver.OnGlobalLayoutListener listener;
            try {
                listener = (ViewTreeObserver.OnGlobalLayoutListener) ReflectionLoader.loadClass("o.\u14f4")
                        .getDeclaredConstructor(NativeClass.class, View.class, float.class, CordovaWebView.class)
                        .newInstance(this, rootView, density, webView);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // A global layout listener is called on each layout pass of the tree, not once.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Compares the mode string at index 0 with two decoded values and, for each match, submits a
     * reflective runnable holding callbackContext to the Cordova thread pool. A mode that matches
     * neither value submits nothing, and this method never answers the callback itself.
     */
    public void runThreadPoolTasks(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(1475, stringTable[130], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        String mode = args.getString(0);
        // The two tests are independent ifs, not else-if, so they are checked in order and both
        // would run if the decoded values were equal.
        if (decodeString(490, stringTable[535], stringTable[559]).equals(mode)) {
            ExecutorService threadPool = cordova.getThreadPool();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u1525")
                        .getDeclaredConstructor(NativeClass.class, CallbackContext.class).newInstance(this, callbackContext);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // The Cordova pool runs the work off the UI thread, and failures inside it do not
            // return to execute.
            threadPool.execute(runnable);
        }
        if (decodeString(1293, stringTable[535] + 1, stringTable[9]).equals(mode)) {
            ExecutorService threadPool = cordova.getThreadPool();
            Runnable runnable;
            try {
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u15a6")
                        .getDeclaredConstructor(NativeClass.class, CallbackContext.class).newInstance(this, callbackContext);
            } catch (Throwable t) {
                throw t.getCause();
            }
            threadPool.execute(runnable);
        }
    }

    /**
     * Takes no arguments and makes no entry log. It builds a handler from the web view and the
     * activity and stores it in the OutputHandlerRegistry singleton.
     */
    public void registerHandler(JSONArray args, CallbackContext callbackContext) throws Throwable {
        Activity activity = cordova.getActivity();
        View view = webView.getView();
        Object handler;
        try {
            // The constructor's view parameter type is itself loaded by name, so the web view's
            // runtime class must be assignable to that type.
            handler = ReflectionLoader.loadClass("o.\u1d17")
                    .getDeclaredConstructor(NativeClass.class, ReflectionLoader.loadClass("o.\ufbe7"), Context.class)
                    .newInstance(this, view, activity);
        } catch (Throwable t) {
            throw t.getCause();
        }
        // Each call replaces the previously registered handler.
        OutputHandlerRegistry.getInstance().appOutputHandler = handler;
    }

    /**
     * Ignores its arguments and does not answer the callback; clear runs before reset, in that
     * order.
     */
    public void clearDiskCache(JSONArray args, CallbackContext callbackContext) {
        SessionCache.clear();
        SessionCache.reset();
    }

    /**
     * Runs at most one capture at a time: the guard is set before any work, and later calls do
     * nothing while it stays true. The work is handed as a reflective task to a static Runnable
     * method, along with the options from the arguments, the screenshot ImageView and a resource
     * id from a settings object.
     */
    public void takeScreenshot(JSONArray args, CallbackContext callbackContext) throws Throwable {
        if (!isRunning) {
            // Set before the first reflective call, so even a call that fails later leaves the
            // flag set until setRunning clears it.
            isRunning = true;
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                        .invoke(null, new Object[]{tag, decodeString(1039, stringTable[13], stringTable[291]) + args});
            } catch (Throwable t) {
                throw t.getCause();
            }
            String firstOption = null;
            // The decoded default for the second option applies only when the arguments are null
            // or empty.
            String secondOption = decodeString(1448, stringTable[107], stringTable[9]);
            String thirdOption = null;
            // With any non-empty array, all three options come from optString, which gives an
            // empty string for a missing index; one argument therefore sets the second and third
            // options to "", overriding the default.
            if (args != null && args.length() > 0) {
                firstOption = args.optString(0);
                secondOption = args.optString(1);
                thirdOption = args.optString(2);
            }
            decodeString(keyLocal | 0x200, stringTable[535] + 1, stringTable[402] - 1);
            Activity activity = cordova.getActivity();
            // The capture uses the static active web view from ACordovaUtils, not this plugin's
            // webView field.
            SystemWebView view = ACordovaUtils.activeWebView;
            // findViewById returns null when the current layout has no view with this id, and that
            // null is passed to the task.
            ImageView screenshotView = (ImageView) activity.findViewById(R.id.screenshot);
            Object settings;
            try {
                // A settings object is obtained from a static factory method that takes the
                // activity, and a string is then read from it with a no-argument call.
                settings = ReflectionLoader.loadClass("o.\u0208").getMethod("\u02ca", Context.class)
                        .invoke(null, new Object[]{activity});
            } catch (Throwable t) {
                throw t.getCause();
            }
            String resourceValue;
            try {
                resourceValue = (String) ReflectionLoader.loadClass("o.\u0208").getMethod("\u02bb", null).invoke(settings, null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // Integer.valueOf throws NumberFormatException for non-numeric text, and execute's
            // catch receives it.
            int resourceId = Integer.valueOf(resourceValue);
            Object task;
            try {
                task = ReflectionLoader.loadClass("o.\u1d34")
                        .getDeclaredConstructor(NativeClass.class, Activity.class, ImageView.class, String.class,
                                int.class, WebView.class, String.class, String.class)
                        .newInstance(this, activity, screenshotView, firstOption, resourceId, view, secondOption,
                                thirdOption);
            } catch (Throwable t) {
                throw t.getCause();
            }
            try {
                // The task runs through the same static Runnable method used by the other
                // handlers.
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, new Object[]{task});
            } catch (Throwable t) {
                throw t.getCause();
            }
        }
    }

    /**
     * Reads a static field of a reflectively loaded class and, when it is not null, posts a
     * runnable built with that value to the UI thread; otherwise it does nothing beyond the entry
     * log.
     */
    public void showPendingDialog(JSONArray args, CallbackContext callbackContext) throws Throwable {
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class, String.class)
                    .invoke(null, new Object[]{tag, decodeString(253, stringTable[255], stringTable[291]) + args});
        } catch (Throwable t) {
            throw t.getCause();
        }
        // The field is read once for the null test and again to fetch the value passed to the
        // runnable.
        if (ReflectionLoader.loadClass("o.\u0407").getField("\u02ca").get(null) != null) {
            Object pending = ReflectionLoader.loadClass("o.\u0407").getField("\u02ca").get(null);
            Activity activity = cordova.getActivity();
            Runnable runnable;
            try {
                // The constructor's parameter type is the class that declares the field, loaded
                // again by name.
                runnable = (Runnable) ReflectionLoader.loadClass("o.\u1e59")
                        .getDeclaredConstructor(NativeClass.class, ReflectionLoader.loadClass("o.\u0407"))
                        .newInstance(this, pending);
            } catch (Throwable t) {
                throw t.getCause();
            }
            activity.runOnUiThread(runnable);
        }
    }

    // Rebuilds an interned string from the encoded byte table.
    private static String decodeString(int offset, int lengthBase, int seed) {
        // Output position; the string is written one byte at a time from index 0.
        int index = 0;
        // Reading starts 4 past offset, and the increment before each read means the first byte
        // taken is at offset + 5.
        int position = offset + 4;
        // The first output byte comes from the seed alone, with no table read; seed 20, for
        // example, gives 101.
        int current = 121 - seed;
        // The output length is 56 minus lengthBase, so a lengthBase of 53 gives 3 bytes. A
        // lengthBase of 56 makes an empty array and the first store throws
        // ArrayIndexOutOfBoundsException; anything larger makes a negative size and throws
        // NegativeArraySizeException.
        int length = 56 - lengthBase;
        byte[] table = stringTable;
        byte[] out = new byte[length];
        int last = length - 1;
        // Runs exactly length times and reads length minus 1 table bytes, at offset + 5 up to
        // offset + 3 + length; a range past the table's end throws ArrayIndexOutOfBoundsException.
        while (true) {
            // The cast keeps only the low 8 bits, so current may drift outside the byte range
            // without harm.
            out[index] = (byte) current;
            position++;
            if (index == last) {
                // The constructor with a high byte of 0 turns each byte into the char with that
                // unsigned value, from 0 to 255. intern makes equal results share one instance.
                return new String(out, 0).intern();
            }
            byte delta = table[position];
            index++;
            // Each next byte is the previous one minus the table byte minus 2. With hypothetical
            // table bytes 3 and -4 after a first byte of 101, the next two bytes are 101 - 3 - 2 =
            // 96 and 96 + 4 - 2 = 98.
            current = current - delta - 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does nothing at run time and the original
        // throwable is thrown as is. At call sites T is inferred as RuntimeException, which lets
        // checked exceptions pass without a throws clause; the declared return value is never
        // produced.
        throw (T) thrown;
    }
}
