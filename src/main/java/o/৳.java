package o;

import android.content.Context;
import android.content.Intent;

import com.rendato.product.mobile.MobileTokenActivity;
import com.rendato.product.primemobile.html.plugin.NativeClass;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;

import org.json.custom.JSONObject;

import app.loader.ReflectionLoader;

/**
 * The token service: calls the app server with NativeClass.jsonParams (the service, its params),
 * then closes the progress and, once the server answered, opens the mobile token when
 * NativeClass.openAfterSuccess asks for it.
 */
public class \u09f3 implements Runnable {

    private final Context context;

    public \u09f3(NativeClass owner, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Object answer = null;
        try {
            org.json.JSONObject params = NativeClass.jsonParams.optJSONObject(1);
            answer = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, String.class, JSONObject.class)
                    .invoke(null, context, NativeClass.jsonParams.getString(0),
                            params == null ? new JSONObject() : ACordovaUtils.convertJson(params));
        } catch (Exception e) {
            \u03af.report(context, e);
        }
        final boolean open = answer != null && NativeClass.openAfterSuccess;
        NativeClass.openAfterSuccess = false;
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, (Runnable) () -> {
                if (NativeClass.alert != null) {
                    NativeClass.alert.dismiss();
                }
                if (open) {
                    context.startActivity(new Intent(context, MobileTokenActivity.class));
                }
            });
        } catch (Exception e) {
            \u03af.report(context, e);
        }
    }
}
