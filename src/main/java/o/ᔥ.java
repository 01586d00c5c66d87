package o;

import android.content.Context;

import com.rendato.product.primemobile.html.plugin.NativeClass;

import org.apache.cordova.CallbackContext;
import org.json.custom.JSONObject;

import app.loader.ReflectionLoader;

/** Asks the app server whether it answers (the start-up ping) and tells the caller. */
public class \u1525 implements Runnable {

    private final Context context;
    private final CallbackContext callbackContext;

    public \u1525(NativeClass owner, CallbackContext callbackContext) {
        context = owner.cordova.getActivity();
        this.callbackContext = callbackContext;
    }

    @Override
    public void run() {
        try {
            Object answer = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, String.class, JSONObject.class)
                    .invoke(null, context, "action=Ping", new JSONObject().put("_TIMEOUT_", 5));
            callbackContext.success(String.valueOf(answer));
        } catch (Exception e) {
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            callbackContext.error(String.valueOf(cause.getMessage()));
        }
    }
}
