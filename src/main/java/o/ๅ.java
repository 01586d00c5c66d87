package o;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.rendato.product.primemobile.html.plugin.NativeClass;

/** Closing the update prompt opens the app's page in the store. */
public class \u0e45 implements DialogInterface.OnCancelListener {

    private final Context context;
    private final String packageName;

    public \u0e45(NativeClass owner, Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
