package o;

import com.rendato.product.primemobile.html.plugin.NativeClass;

import org.apache.cordova.CallbackContext;

/** Hands the caller the last answer of a service that the native pages called. */
public class \u15a6 implements Runnable {

    private final CallbackContext callbackContext;

    public \u15a6(NativeClass owner, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public void run() {
        callbackContext.success(String.valueOf(NativeClass.pendingData));
    }
}
