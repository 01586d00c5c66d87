package o;

import android.app.Activity;
import android.app.AlertDialog;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Shows the pushed message that opened the app, once. */
public class \u1e59 implements Runnable {

    private final Activity activity;
    private final \u0407 message;

    public \u1e59(NativeClass owner, \u0407 message) {
        activity = owner.cordova.getActivity();
        this.message = message;
    }

    @Override
    public void run() {
        \u0407.\u02ca = null;
        NativeClass.alert = new AlertDialog.Builder(activity).setTitle(message.getSubject())
                .setMessage(message.getDesc()).setPositiveButton(android.R.string.ok, null).show();
    }
}
