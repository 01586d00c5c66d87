package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The idle timeout of the session a view opened (JsonViewLauncher): started with the view and
 * started again on activity (JsonContextHandler). When it runs out while the session is open, the
 * session ends as a logout does (o.\u1484).
 */
public class \u0719 implements Runnable {
    private static final String SESSION = "8e95451a-1602-4d68-a7fe-f29973d53e24";
    private static \u0719 instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private int timeout = 300;

    /** The one timer; the session ends through the context given last. */
    public static \u0719 \u02ca(Context context) {
        if (instance == null) {
            instance = new \u0719();
        }
        instance.context = context;
        return instance;
    }

    /** The timeout in seconds. */
    public void \u02ca(int seconds) {
        timeout = seconds;
    }

    /** Starts the countdown. */
    public void \u02cf() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, timeout * 1000L);
    }

    /** Activity: the countdown starts again. */
    public void \u02cb() {
        \u02cf();
    }

    @Override
    public void run() {
        if (\u1484.\u02bb(SESSION) != null) {
            \u1484.\u02ca(context, true, true, true);
        }
    }
}
