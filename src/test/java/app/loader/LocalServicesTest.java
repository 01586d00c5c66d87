package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.rendato.product.mobile.MobileTokenActivity;

import appserver.AppServer;
import o.\u1484;
import o.\u1d58;
import o.\ufbe9;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The local services, called by name as the page flow calls them, answer from their input. */
@RunWith(RobolectricTestRunner.class)
public class LocalServicesTest {
    private Activity activity;

    @Before
    public void registerActivity() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        \u1484.\u02ca(activity);
    }

    private static JSONObject call(String service, JSONObject params, JSONObject data) throws Throwable {
        return \u1484.\u02ca(service).handle(params, data);
    }

    /** The one value of an answer with one key: the services nest their answers so. */
    private static Object only(Object answer) {
        JSONObject json = (JSONObject) answer;
        assertEquals(1, json.length());
        return json.get(json.keys().nextElement());
    }

    /** A name the service has only in its code's form, from the code's own helper. */
    private static Object helper(Class<?> type, String name, int... args) throws Exception {
        Method decode = type.getDeclaredMethod(name, int.class, int.class, int.class);
        decode.setAccessible(true);
        return decode.invoke(null, args[0], args[1], args[2]);
    }

    private static int table(Class<?> type, String name, int index) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return ((byte[]) field.get(null))[index];
    }

    /** Params that give the text or the list asked for, under whatever name the service asks. */
    private static JSONObject params(final String text, final JSONArray list) {
        return new JSONObject() {
            @Override
            public String getString(String key) {
                return text;
            }

            @Override
            public JSONArray getJSONArray(String key) {
                return list;
            }
        };
    }

    @Test
    public void byteServicesConvertTheirInput() throws Throwable {
        JSONArray bytes = (JSONArray) only(only(call("JsonPayloadBuilder", params("Hé", null), null)));
        JSONArray texts = new JSONArray();
        for (int i = 0; i < bytes.length(); i++) {
            texts.put(String.valueOf(bytes.get(i)));
        }
        assertEquals(3, texts.length());
        assertEquals("Hé", only(only(call("EncodedPayloadProcessor", params(null, texts), null))));
        assertEquals(0, ((JSONArray) only(only(call("ArrayPayloadBuilder", params(null, texts), null)))).length());
        JSONArray masked = new JSONArray("[\"1\", \"2\", \"" + ('O' ^ 1) + "\", \"" + ('K' ^ 2) + "\"]");
        assertEquals("OK", only(only(call("DecryptJsonAction", params("2", masked), null))));
    }

    @Test
    public void storeAndMergeServicesAnswerFromTheirInput() throws Throwable {
        \u1484.\u02ca("greeting", "hello");
        assertEquals("hello", ((JSONObject) only(call("ReflectiveJsonAction", params("greeting", null), null))).get("greeting"));
        String prefs = (String) helper(PrefsJsonHandler.class, "decodeString", table(PrefsJsonHandler.class, "ENCODED_DATA", 8), table(PrefsJsonHandler.class, "ENCODED_DATA", 8) | 0x23, table(PrefsJsonHandler.class, "ENCODED_DATA", 8));
        activity.getSharedPreferences(prefs, Activity.MODE_PRIVATE).edit().putString("card", \ufbe9.\u02ca("{\"limit\": 5}", \u1d58.\u02ca)).commit();
        assertEquals(5, ((JSONObject) ((JSONObject) only(call("PrefsJsonHandler", params("card", null), null))).get("card")).get("limit"));
        JSONObject merged = call("JsonMergeAction", new JSONObject("{\"to\": \"${account}\"}"), new JSONObject("{\"account\": \"1000200030\"}"));
        assertEquals("1000200030", merged.get("to"));
    }

    @Test
    public void deviceServicesAnswerWithWhatTheDeviceKnows() throws Throwable {
        \u1484.\u02ce = activity;
        LocationManager manager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-6.25);
        location.setLongitude(106.75);
        shadowOf(manager).simulateLocation(location);
        String place = only(call("LocationJsonAction", new JSONObject(), null)).toString();
        assertTrue(place, place.contains("\"-6.25\"") && place.contains("\"106.75\""));

        shadowOf((TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        Object inactive = only(only(call("MobileTokenPayload", new JSONObject(), null)));
        MobileTokenActivity.saveTokenData(activity, "246810", "{}".getBytes(), new org.json.JSONObject()
                .put("mobileNo", "0811").put("signature", "SIG").put("maxRetry", "3").put("serialNo", "SN1"));
        assertTrue(!inactive.equals(only(only(call("MobileTokenPayload", new JSONObject(), null)))));

        NfcCardState.getInstance().uid = "04A1B2C3";
        assertEquals("04A1B2C3", ((JSONObject) only(only(call("SessionInfoHandler", new JSONObject(), null)))).get("uid"));
    }

    @Test
    public void intentAndDialogServicesActOnTheirInput() throws Throwable {
        assertNull(call("StartActivityHandler", new JSONObject(), null));
        assertNotNull(shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(call("PluginRequestHandler", params("{\"en\": \"Call 14000\"}", null), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Call 14000"));
        assertNull(call("SplashFinisher", new JSONObject(), null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queuedRequestsGoToTheServer() throws Throwable {
        AppServer server = AppServer.start(0);
        activity.getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", Activity.MODE_PRIVATE).edit().putString("server", server.address()).commit();
        \u1484.\u02ca();
        int eight = table(PrefsCollector.class, "encodedKeys", 8);
        String queue = (String) helper(PrefsCollector.class, "decryptString", eight, eight | 35, eight);
        String id = (String) helper(PrefsCollector.class, "decryptString", table(PrefsCollector.class, "encodedKeys", 63), 64, 23);
        String request = (String) helper(PrefsCollector.class, "decryptString", 61, eight, table(PrefsCollector.class, "encodedKeys", 38));
        JSONArray items = new JSONArray().put(new JSONObject().put(id, "Report7").put(request, new JSONObject().put("amount", "10")));
        activity.getSharedPreferences(queue, Activity.MODE_PRIVATE).edit().putString("queue", items.toString()).commit();
        Object[] answer = new Object[1];
        Thread flow = new Thread(() -> {
            try {
                answer[0] = call("PrefsCollector", new JSONObject(), null);
            } catch (Throwable t) {
                answer[0] = t;
            }
        });
        flow.start();
        flow.join();
        server.stop();
        JSONObject sent = server.requests.get(0);
        assertTrue(sent.getString("name").endsWith("Report7"));
        assertEquals("10", sent.getJSONObject("params").get("amount"));
        JSONObject reported = ((JSONArray) only(only(answer[0]))).getJSONObject(0);
        assertEquals("10", reported.get("amount"));
        assertEquals(3, reported.length());
    }
}
