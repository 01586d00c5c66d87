/*
 * Handles a JSON message by opening the view it names. accept reads params and viewId, fetches the
 * view's configuration, sets a timeout on a session object and calls a method on it, and picks the
 * activity class from the view type and screen size. It then stores the session token in shared
 * preferences, fills the intent extras, starts the activity and finishes the calling one. All
 * helpers are reached through ReflectionLoader, and each catch rethrows the cause of what it
 * caught, so an exception raised inside an invoked method surfaces as itself rather than wrapped.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;

import org.json.custom.JSONObject;

final class JsonViewLauncher implements JsonCallback {
    private Activity activity;
    private String sessionToken;

    /**
     * str is the session token; accept writes it to preferences and also hands it to a helper.
     */
    JsonViewLauncher(Activity activity, String str) {
        this.activity = activity;
        sessionToken = str;
    }

    @Override
    public final void accept(JSONObject message) throws Throwable {
        Context context = activity.getBaseContext();
        JSONObject params = message.optJSONObject("params");
        // A missing params object becomes an empty one, so the timeout default and the PARAMS
        // extra still work.
        if (params == null) params = new JSONObject();
        // getString throws if viewId is absent, so the message must carry it. extraViewId reads
        // the same key again later with optString.
        String viewId = message.getString("viewId");
        JSONObject viewConfig;
        try {
            viewConfig = (JSONObject) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", Context.class, String.class)
                    .invoke(null, context, viewId);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // The configuration must contain viewType, because it drives both the activity choice and
        // the tabBar extras.
        String viewType = viewConfig.getString("viewType");
        Object sessionManager;
        try {
            sessionManager = ReflectionLoader.loadClass("o.\u0719").getMethod("\u02ca", Context.class).invoke(null, context);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // The timeout defaults to the string "300", and a non-numeric value makes Integer.valueOf
        // throw. For example, params {"timeout":"60"} gives 60.
        final int timeout = Integer.valueOf(params.optString("timeout", "300"));
        try {
            ReflectionLoader.loadClass("o.\u0719").getMethod("\u02ca", int.class).invoke(sessionManager, timeout);
        } catch (Throwable e) {
            throw e.getCause();
        }
        Object activeSession;
        try {
            // This is the same static lookup used for sessionManager, called again with the same
            // context; the no-argument method is then invoked on its result.
            activeSession = ReflectionLoader.loadClass("o.\u0719").getMethod("\u02ca", Context.class).invoke(null, context);
        } catch (Throwable e) {
            throw e.getCause();
        }
        try {
            ReflectionLoader.loadClass("o.\u0719").getMethod("\u02cf").invoke(activeSession);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // serializable stays null unless the configuration has contentData, and it is only put in
        // the intent for tabBar views.
        Serializable serializable = null;
        if (viewConfig.has("contentData")) {
            try {
                serializable = (Serializable) ReflectionLoader.loadClass("o.\u1484")
                        .getMethod("\u02ca", Context.class, JSONObject.class, JSONObject.class)
                        .invoke(null, context, viewConfig, params);
            } catch (Throwable e) {
                throw e.getCause();
            }
        }


        Intent intent;
        final String extraViewId = message.optString("viewId");
        boolean largeScreen;
        try {
            largeScreen = (Boolean) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca").invoke(null);
        } catch (Throwable e) {
            throw e.getCause();
        }

        // On a large screen only listView resolves its activity class by type, and every other
        // type opens DefaultViewActivity. Otherwise every type is resolved by type.
        if (largeScreen) {
            if (viewType.equals("listView")) {
                Class activityClass;
                try {
                    activityClass = (Class) ReflectionLoader.loadClass("o.\u03aa").getMethod("\u02cb", String.class).invoke(null, viewType);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                intent = new Intent(context, activityClass);
            } else {
                intent = new Intent(context, DefaultViewActivity.class);
            }
        } else {
            Class activityClass;
            try {
                activityClass = (Class) ReflectionLoader.loadClass("o.\u03aa").getMethod("\u02cb", String.class).invoke(null, viewType);
            } catch (Throwable e) {
                throw e.getCause();
            }
            intent = new Intent(context, activityClass);
        }

        SharedPreferences.Editor edit = context.getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", 0).edit();
        edit.putString("8e95451a-1602-4d68-a7fe-f29973d53e24", sessionToken);
        // commit writes synchronously, so the token is stored before the new activity starts; a
        // helper also receives it under the same key.
        edit.commit();

        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", String.class, String.class)
                    .invoke(null, "8e95451a-1602-4d68-a7fe-f29973d53e24", sessionToken);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because the activity is started
        // from the base context rather than from an activity.
        intent.addFlags(268435456);

        if (viewType.equals("tabBar")) {
            intent.putExtra("a690c3b4-0ee8-4158-aff5-9506b7533ed0", viewConfig);
            intent.putExtra("a4f6ef85-8e1c-45cd-aad9-15fcbeff8d9c", serializable);
        }
        intent.putExtra("VIEWID", extraViewId);
        intent.putExtra("PARAMS", params.toString());
        context.startActivity(intent);
        // The calling activity finishes after the new one starts, so back does not return to it.
        activity.finish();
    }
}
