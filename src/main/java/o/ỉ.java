package o;

import android.app.Activity;
import android.widget.Toast;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Shows a short message with its title. */
public class \u1ec9 implements Runnable {

    private final Activity activity;
    private final String title;
    private final String message;

    public \u1ec9(NativeClass owner, String title, String message) {
        activity = owner.cordova.getActivity();
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, title.length() == 0 ? message : title + "\n" + message, Toast.LENGTH_LONG).show();
    }
}
