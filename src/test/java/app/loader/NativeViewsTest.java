package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bankmandiri.oobmib.R;
import com.rendato.product.mobile.MobileTokenActivity;

import appserver.AppServer;
import o.\u1484;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Native pages open the token screens, the logon or an outside app; the logon takes only right credentials. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewsTest {

    private static Intent opened(FormAction action, JSONObject definition, boolean closes) throws Exception {
        Activity page = Robolectric.buildActivity(SplashActivity.class).setup().get();
        action.createView(page, definition);
        assertEquals(closes, page.isFinishing());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void nativePagesOpenTheTokenTheLogonOrAnOutsideApp() throws Exception {
        assertEquals(MobileTokenActivity.class.getName(), opened(new TokenLaunchAction(), null, true).getComponent().getClassName());
        assertEquals(LogonActivity.class.getName(), opened(new ActivityAction(), null, true).getComponent().getClassName());
        JSONObject definition = new JSONObject() {
            @Override
            public JSONObject getJSONObject(String key) {
                return new JSONObject() {
                    @Override
                    public String getString(String key) {
                        return "14000";
                    }
                };
            }

            @Override
            public boolean optBoolean(String key, boolean fallback) {
                return false;
            }
        };
        assertTrue(opened(new UriIntentAction(), definition, false).getData().toString().endsWith("14000"));
    }

    @Test
    public void logonOpensTheViewTheServerNamesOnlyForRightCredentials() throws Exception {
        AppServer server = AppServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", Context.MODE_PRIVATE).edit().putString("server", server.address()).commit();
        \u1484.\u02ca();
        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) logon.findViewById(R.id.subMainLayout)).getChildAt(0)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("demo");
        ((EditText) form.getChildAt(1)).setText("wrong");
        form.getChildAt(2).performClick();
        Intent view = null;
        for (int i = 0; i < 50 && !"Wrong user ID or password".equals(message()); i++) {
            settle();
        }
        assertEquals("Wrong user ID or password", message());
        assertFalse(logon.isFinishing());

        ((EditText) form.getChildAt(1)).setText("demo123");
        form.getChildAt(2).performClick();
        for (int i = 0; i < 50 && (view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) {
            settle();
        }
        server.stop();
        assertEquals(StandardLayoutActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("main", view.getStringExtra("VIEWID"));
        assertTrue(logon.isFinishing());
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || shadowOf(dialog).getMessage() == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }
}
