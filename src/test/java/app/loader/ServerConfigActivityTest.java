package app.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import appserver.AppServer;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server configuration screen shows the current server and saves the one the next service call uses. */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigActivityTest {

    @Test
    public void savedServerIsUsedByTheNextServiceCall() throws Throwable {
        AppServer server = AppServer.start(0);
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        context.getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", Context.MODE_PRIVATE).edit()
                .putString("server", "127.0.0.1:1").commit();
        ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca").invoke(null); // the setting changed: read it anew
        ServerConfigActivity activity = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
        EditText serverField = firstEditText(activity.getWindow().getDecorView());
        assertEquals("127.0.0.1:1", serverField.getText().toString());

        serverField.setText(server.address());
        activity.findViewById(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("preferenceSaved", ShadowToast.getTextOfLatestToast());

        Object[] result = new Object[1];
        PrefsCollector collector = new PrefsCollector(activity);
        new PluginCallRunnable(collector, "action=Ping", new JSONObject(), new ResultCallback(collector, result)).run();
        assertEquals("success", ((JSONObject) result[0]).get("report"));
        assertEquals("action=Ping", server.requests.get(0).get("name"));
        server.stop();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
