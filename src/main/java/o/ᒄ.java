package o;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.loader.ViewTarget;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.FutureTask;

import org.json.custom.JSONObject;

/**
 * The app core: UI-thread and background runners, the error reporter, messages and log, the
 * global key-value store, the named JSON resources (assets/json/NAME.json) and the app-state flags.
 */
public class \u1484 {
    /** Show a progress dialog while background work runs (set once the app has launched). */
    public static boolean \u02bd;
    /** Set by every service call that the server answered. */
    public static boolean \u02cb;
    /** The main activity; null outside the main flow. */
    public static Object \u02ce;
    /** The page flow runs embedded in another screen. */
    public static boolean \u037a;
    /** A link of an agreement text was opened. */
    public static boolean \u1fbe;

    private static final HashMap<String, Object> values = new HashMap<>();
    private static Activity current;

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

    /** The named JSON resource: assets/json/NAME.json; a name without a file throws. */
    public static JSONObject \u02cb(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open("json/" + name + ".json")) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
