package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import o.\u1484;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A view launched by its id opens its screen with its params and session; activity keeps the session,
 * which ends when the idle timeout expires.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewLaunchTest {
    private static final String SESSION = "8e95451a-1602-4d68-a7fe-f29973d53e24";

    @Test
    public void viewOpensWithItsSessionUntilTheTimeoutExpires() throws Throwable {
        Activity caller = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new JsonViewLauncher(caller, "S-1").accept(new JSONObject("{\"viewId\": \"main\", \"params\": {\"timeout\": \"60\"}}"));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StandardLayoutActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("main", view.getStringExtra("VIEWID"));
        assertEquals("60", new JSONObject(view.getStringExtra("PARAMS")).get("timeout"));
        assertTrue(caller.isFinishing());
        SharedPreferences prefs = caller.getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", Context.MODE_PRIVATE);
        assertEquals("S-1", prefs.getString(SESSION, null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        \u1484.\u02ca(caller);
        \u1484.\u02ca("JsonContextHandler").handle(new JSONObject(), new JSONObject());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("S-1", \u1484.\u02bb(SESSION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(\u1484.\u02bb(SESSION));
        assertNull(prefs.getString(SESSION, null));
    }

    @Test
    public void aViewWithoutParamsOpensWithTheDefaultTimeout() throws Throwable {
        Activity caller = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new JsonViewLauncher(caller, "S-2").accept(new JSONObject("{\"viewId\": \"main\"}"));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("main", view.getStringExtra("VIEWID"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertEquals("S-2", \u1484.\u02bb(SESSION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(\u1484.\u02bb(SESSION));
    }
}
