package app.loader;

import com.rendato.product.primemobile.ui.view.HomeScreen;

import java.lang.reflect.Method;

import org.json.custom.JSONObject;

public final class SplashFinisher implements JsonHandler {

    private static int delayMs = 1000;

    @Override
    public final JSONObject handle(JSONObject command, JSONObject data) throws Throwable {
        // Blocks the calling thread for delayMs, 1000 ms by default, before closing the splash.
        Thread.sleep(delayMs);
        // Hiding is handed to a reflective call as a Runnable, and only when a splash view exists.
        if (HomeScreen.splashView != null) {
            HideHomeRunnable runnable = new HideHomeRunnable(this);
            try {
                Method method = ReflectionLoader.loadClass("o.\u1484")
                        .getMethod("\u02ca", Runnable.class);
                Object[] args = new Object[]{runnable};
                method.invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
        }

        if (SplashActivity.instance != null) {
            SplashActivity.instance.finish();
            // A transition of (0, 0) suppresses the exit animation when the splash activity
            // finishes.
            SplashActivity.instance.overridePendingTransition(0, 0);
        }
        return null;
    }
}
