package o;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.loader.BaseFlowStep;
import app.loader.FormField;
import app.loader.JsonCallback;
import app.loader.JsonHandler;
import app.loader.LocalizedStrings;
import app.loader.ReflectionLoader;
import app.loader.TextStyle;
import app.loader.ViewTarget;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * The app core: UI-thread and background runners, the error reporter, messages and log, the
 * global key-value store, the named JSON resources (assets/json/NAME.json), templates ("${path}"
 * placeholders resolved against JSON data and form fields), the service calls to the server saved
 * by ServerConfigActivity, the local services, exit and logout, and the app-state flags.
 */
public class \u1484 {
    /** Show a progress dialog while background work runs (set once the app has launched). */
    public static boolean \u02bd;
    /** The server answered a service call (cleared before the start-up ping). */
    public static boolean \u02cb;
    /** The main activity; null outside the main flow. */
    public static Object \u02ce;
    /** The page flow runs embedded in another screen. */
    public static boolean \u037a;
    /** A link of an agreement text was opened. */
    public static boolean \u1fbe;

    /** The preferences that hold the server (ServerConfigActivity) and the session token. */
    private static final String PREFS = "c16fd225-2b66-483a-93b6-e92a6e595496";
    private static final String SESSION = "8e95451a-1602-4d68-a7fe-f29973d53e24";
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]*)\\}");
    private static final HashMap<String, Object> values = new HashMap<>();
    private static Activity current;
    /** The local services built with handlersOf, by name. */
    private static final HashMap<String, JsonHandler> handlers = new HashMap<>();
    private static Activity handlersOf;
    private static String server;

    /** Runs r on the main thread: at once when called there, else posted. */
    public static void \u02ca(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Runs r in the background: called on the main thread it starts a thread, called in the
     * background it runs r at once. With progress a dialog shows until r ends. Errors go to the
     * error reporter.
     */
    public static void \u02ca(final Context context, final Runnable r, boolean progress) {
        final ProgressDialog[] dialog = new ProgressDialog[1];
        if (progress && context instanceof Activity) {
            \u02ca(() -> dialog[0] = ProgressDialog.show(context, null, null, true));
        }
        Runnable task = () -> {
            try {
                r.run();
            } catch (Exception e) {
                \u02ca(context, e);
            } finally {
                \u02ca(() -> {
                    if (dialog[0] != null) {
                        dialog[0].dismiss();
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(task).start();
        } else {
            task.run();
        }
    }

    /** Runs the target's createView on the main thread and returns the view. */
    public static Object \u02ca(final ViewTarget target) throws Throwable {
        FutureTask<View> task = new FutureTask<>(() -> {
            try {
                return target.createView();
            } catch (Throwable t) {
                throw t instanceof Exception ? (Exception) t : new Exception(t);
            }
        });
        \u02ca(task);
        try {
            return task.get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw e.getCause();
        }
    }

    /** The error reporter: logs e and shows an alert with its message. */
    public static void \u02ca(Context context, Exception e) {
        Log.e("app", "error", e);
        final String message = e.getMessage() != null ? e.getMessage() : e.toString();
        final Context owner = context instanceof Activity || current == null ? context : current;
        \u02ca(() -> new AlertDialog.Builder(owner).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show());
    }

    /** Shows a short message. */
    public static void \u02ce(final Context context, final String message) {
        \u02ca(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    public static void \u02ce(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void \u02cf(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void \u02ca(String key, String value) {
        values.put(key, value);
    }

    public static Object \u02bb(String key) {
        return values.get(key);
    }

    /** The activity now showing the page flow; alerts of other contexts go there. */
    public static void \u02ca(Activity activity) {
        current = activity;
    }

    /**
     * The named JSON resource: assets/json/NAME.json; a name without a file throws, with a message
     * that leaves the name out.
     */
    public static JSONObject \u02cb(Context context, String name) throws Exception {
        InputStream in;
        try {
            in = context.getAssets().open("json/" + name + ".json");
        } catch (FileNotFoundException e) {
            throw new FileNotFoundException("No such JSON resource");
        }
        try {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            in.close();
        }
    }

    /** The main activity: the page flow returns to it on logout. Its locale goes to the store. */
    public static void \u02cb(Activity activity) throws Throwable {
        \u02ce = activity;
        current = activity;
        LocalizedStrings.saveLocale(activity);
    }

    /** Whether the app is in front: the current activity has the focus. */
    public static Boolean \u02cf() {
        return current != null && current.hasWindowFocus();
    }

    /** Hides the soft keyboard of the current activity. */
    public static void \u02ce() {
        final Activity activity = current;
        if (activity != null) {
            \u02ca(() -> ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0));
        }
    }

    /** An alert with a message resource and an OK button. */
    public static void \u02ca(final Context context, final int message, final DialogInterface.OnClickListener ok) {
        \u02ca(() -> new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, ok).show());
    }

    /** The update prompt: its button (label) and the back key both cancel it, and so call listener. */
    public static void \u02ca(final Context context, final String message, final DialogInterface.OnCancelListener listener,
                         final int label) {
        \u02ca(() -> new AlertDialog.Builder(context).setMessage(message).setOnCancelListener(listener)
                .setPositiveButton(label, (dialog, which) -> dialog.cancel()).show());
    }

    /**
     * Logout and exit: logout forgets the session token, close finishes the screen, home returns
     * to the main activity; close without home ends the app.
     */
    public static void \u02ca(Context context, boolean logout, boolean close, boolean home) {
        if (logout) {
            values.remove(SESSION);
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(SESSION).commit();
        }
        if (home && \u02ce != null && \u02ce != context) {
            context.startActivity(new Intent(context, \u02ce.getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if (close && context instanceof Activity) {
            if (home) {
                ((Activity) context).finish();
            } else {
                ((Activity) context).finishAffinity();
            }
        }
    }

    /** The server (host and port) saved by ServerConfigActivity. */
    public static CharSequence \u02cb(Context context) {
        if (server == null) {
            server = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("server", "");
        }
        return server;
    }

    /** The saved server changed: the next call reads it again. */
    public static void \u02ca() {
        server = null;
    }

    /**
     * A service call: posts params as JSON to the server's service URL with the service name as
     * query ("action=Ping") and returns the answer. "_TIMEOUT_" in params sets the timeout in
     * seconds. An error status throws with the server's text as message.
     */
    public static JSONObject \u02ca(Context context, String service, JSONObject params) throws Exception {
        JSONObject body = params == null ? new JSONObject() : params.clone();
        Object timeout = body.remove("_TIMEOUT_");
        JSONObject answer = new JSONObject(post(context, "service?" + service, body, timeout == null ? 30 : Integer.parseInt(timeout.toString())));
        \u02cb = true;
        return answer;
    }

    /** A service call whose answer goes to callback; an error goes to the error reporter instead. */
    public static void \u02ca(Context context, String service, JSONObject params, JsonCallback callback) throws Throwable {
        JSONObject response;
        try {
            response = \u02ca(context, service, params);
        } catch (Exception e) {
            \u02ca(context, e);
            return;
        }
        callback.accept(response);
    }

    /** Web content: posts request to url (relative to the server unless absolute) and returns the text. */
    public static String \u02ca(Context context, JSONObject request, String url) throws Exception {
        return post(context, url, request, 30);
    }

    /** Page data: a copy of raw with the answer of the "contentData" service merged in. */
    public static JSONObject \u02ca(Context context, JSONObject definition, JSONObject raw) throws Exception {
        JSONObject data = raw == null ? new JSONObject() : raw.clone();
        JSONObject fetched = \u02cb(context, definition, raw);
        for (Enumeration<String> keys = fetched.keys(); keys.hasMoreElements(); ) {
            String key = keys.nextElement();
            data.put(key, fetched.get(key));
        }
        return data;
    }

    /** The answer of the definition's "contentData" service (a template against raw), called with raw. */
    public static JSONObject \u02cb(Context context, JSONObject definition, JSONObject raw) throws Exception {
        String service = (String) \u02ca(raw, definition.getString("contentData"));
        return \u02ca(context, service, raw);
    }

    private static String post(Context context, String path, JSONObject body, int timeout) throws Exception {
        String url = path.contains("://") ? path : "http://" + \u02cb(context) + "/" + path.replaceFirst("^/", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout * 1000);
            connection.setReadTimeout(timeout * 1000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception(text.length() > 0 ? text : "HTTP " + status);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The local service of that name: an app.loader class implementing JsonHandler, built with
     * the current activity and handed on again while that activity is current (JsonMergeAction
     * with a new object to merge into).
     */
    public static JsonHandler \u02ca(String name) throws Exception {
        Class<?> type = ReflectionLoader.loadClass("app.loader." + name);
        if (!JsonHandler.class.isAssignableFrom(type)) {
            throw new Exception("No local service " + name);
        }
        if (name.equals("JsonMergeAction")) {
            return (JsonHandler) type.getConstructor(JSONObject.class, boolean.class).newInstance(new JSONObject(), false);
        }
        try {
            if (handlersOf != current) {
                handlers.clear();
                handlersOf = current;
            }
            JsonHandler handler = handlers.get(name);
            if (handler == null) {
                handlers.put(name, handler = (JsonHandler) type.getConstructor(Activity.class).newInstance(current));
            }
            return handler;
        } catch (NoSuchMethodException e) {
            return (JsonHandler) type.getConstructor().newInstance();
        }
    }

    /**
     * The template resolved against data: a template that is one placeholder gives the value
     * itself (null when missing, JSON as it is, others as text), else each placeholder is replaced
     * by its value's text ("" when missing).
     */
    public static Object \u02ca(JSONObject data, String template) {
        return resolve(data, null, template);
    }

    /** The template resolved against the form fields (their values, by field id) and data. */
    public static String \u02ca(JSONObject data, JSONObject fields, String template) {
        return (String) resolve(data, fields, template);
    }

    /** Resolves every text of params (and of objects in it) in place against fields and data. */
    public static void \u02ca(JSONObject data, JSONObject fields, JSONObject params) {
        for (Enumeration<String> keys = params.keys(); keys.hasMoreElements(); ) {
            String key = keys.nextElement();
            Object value = params.opt(key);
            if (value instanceof String) {
                params.put(key, resolve(data, fields, (String) value));
            } else if (value instanceof JSONObject) {
                \u02ca(data, fields, (JSONObject) value);
            }
        }
    }

    /** Writes the values the form fields submit into data under their ids; a page without data keeps none. */
    public static void \u02cb(JSONObject data, JSONObject fields) throws Throwable {
        if (data == null) {
            return;
        }
        for (Enumeration<String> keys = fields.keys(); keys.hasMoreElements(); ) {
            String key = keys.nextElement();
            data.put(key, ((FormField) fields.opt(key)).getSerializableValue());
        }
    }

    /** Merges one entry into config, a text value resolved against data. */
    public static void \u02ca(JSONObject config, String key, Object value, JSONObject data) {
        config.put(key, value instanceof String ? resolve(data, null, (String) value) : value);
    }

    /** The list of a spec: its "data" array, or the array its "data" template names in data. */
    public static JSONArray \u02cf(JSONObject spec, JSONObject data) {
        Object list = spec.opt("data");
        if (list instanceof String) {
            list = resolve(data, null, (String) list);
        }
        return list instanceof JSONArray ? (JSONArray) list : null;
    }

    private static Object resolve(JSONObject data, JSONObject fields, String template) {
        if (template == null) {
            return null;
        }
        Matcher matcher = PLACEHOLDER.matcher(template);
        if (matcher.matches()) {
            Object value = lookup(data, fields, matcher.group(1));
            return value == null || value instanceof JSONObject || value instanceof JSONArray ? value : value.toString();
        }
        StringBuffer text = new StringBuffer();
        while (matcher.find()) {
            Object value = lookup(data, fields, matcher.group(1));
            matcher.appendReplacement(text, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        return matcher.appendTail(text).toString();
    }

    /** The value a field submits by id, else the value at a dotted path in data ("a.b", "list.0"). */
    private static Object lookup(JSONObject data, JSONObject fields, String path) {
        try {
            if (fields != null && fields.has(path)) {
                return ((FormField) fields.opt(path)).getSerializableValue();
            }
            Object value = data;
            for (String name : path.split("\\.")) {
                if (value instanceof JSONObject) {
                    value = ((JSONObject) value).opt(name);
                } else if (value instanceof JSONArray) {
                    value = ((JSONArray) value).opt(Integer.parseInt(name));
                } else {
                    return null;
                }
            }
            return value == JSONObject.NULL ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }


    /** The Context of the page flow held in data, or null. */
    public static Context \u02cb(JSONObject data) {
        for (Enumeration<String> keys = data.keys(); keys.hasMoreElements(); ) {
            Object value = data.opt(keys.nextElement());
            if (value instanceof BaseFlowStep) {
                return ((BaseFlowStep) value).getAnimator().getContext();
            }
        }
        return null;
    }

    /** TextStyle from json ("font", "style", "size", "color", "backgroundColor") over the given defaults. */
    public static TextStyle \u02cb(JSONObject json, String font, int size, int color, int background) {
        int textColor = \u141d(json.optString("color", null));
        int backgroundColor = \u141d(json.optString("backgroundColor", null));
        return new TextStyle(json.optString("font", font), json.optString("style", null), json.optInt("size", size),
                textColor != -2 ? textColor : color, backgroundColor != -2 ? backgroundColor : background);
    }

    /** A colour ("#RRGGBB", "#AARRGGBB" or a colour name); -2 when there is none. */
    public static Integer \u141d(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return -2;
        }
    }

    /** A whole number typed in a field. */
    public static java.io.Serializable \u02cf(String text) {
        return Long.valueOf(text.trim());
    }

    /** A decimal number typed in a field. */
    public static java.io.Serializable \u02ce(String text) {
        return Double.valueOf(text.trim());
    }

    /** The responses of the unlocked token to the requests (o.\ufbe9 with the session's key and signature). */
    public static Object \u02cb(String[] requests) throws Throwable {
        Object session = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance").invoke(null);
        Object key = session.getClass().getMethod("getActivationKey").invoke(session);
        Object signature = session.getClass().getMethod("getTokenSignature").invoke(session);
        Object engine = ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02ca").invoke(null);
        org.json.JSONArray responses = new org.json.JSONArray();
        for (String request : requests) {
            responses.put(String.valueOf(engine.getClass().getMethod("\u02ca", String.class, String.class, String[].class)
                    .invoke(engine, key, signature, new String[]{request})));
        }
        return responses;
    }

    /** After a wrong PIN: responses of random digits, so that a wrong PIN is not told apart. */
    public static Object \u02ce(String[] requests) {
        SecureRandom random = new SecureRandom();
        org.json.JSONArray responses = new org.json.JSONArray();
        for (int i = 0; i < requests.length; i++) {
            responses.put(String.format("%08d", random.nextInt(100000000)));
        }
        return responses;
    }
}
