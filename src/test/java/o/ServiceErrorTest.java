package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import app.loader.SplashActivity;
import appserver.AppServer;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A form service that fails, and a server that cannot be reached: both end in an alert. */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorTest {

    @Test
    public void serviceErrorAndUnreachableServerShowAnAlert() throws Throwable {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppServer server = AppServer.start(0);
        activity.getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", Context.MODE_PRIVATE).edit()
                .putString("server", server.address()).commit();
        \u1484.\u02ca();
        Object[] result = new Object[1];
        JSONObject transfer = new JSONObject("{\"from\":\"1000300012\",\"to\":\"1000200030\",\"amount\":\"60000\"}");

        \u1484.\u02ca(activity, "action=Transfer", transfer, json -> result[0] = json);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);
        assertEquals("Insufficient funds", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        server.stop();
        \u1484.\u02ca(activity, "action=Transfer", transfer, json -> result[0] = json);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("refused"));
    }
}
