package o;

import android.app.ProgressDialog;
import android.content.Context;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Shows that the token service runs (kept in NativeClass.alert until it ends). */
public class \u068c implements Runnable {

    private final Context context;

    public \u068c(NativeClass owner, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NativeClass.alert = ProgressDialog.show(context, null, null, true);
    }
}
