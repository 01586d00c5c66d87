package o;

import android.Manifest;
import android.content.pm.PackageManager;

import com.rendato.product.primemobile.ui.view.HomeScreen;

import app.loader.PermissionHelper;

/**
 * Starts HomeScreen once its layout is set: with the phone-state permission it launches, else it
 * asks for it (request 0), and HomeScreen launches from the answer. A launch that fails is
 * reported through the program's error reporter.
 */
public class \u4e36 {

    public static void \u02ca(HomeScreen screen) throws Throwable {
        if (screen.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                screen.launch();
            } catch (Exception e) {
                \u1484.\u02ca(screen, e);
            }
        } else {
            PermissionHelper.requestPermissions(screen, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }
}
