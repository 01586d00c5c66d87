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

import o.\u1484;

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
        JSONArray masked = new JSONArray("[\"1\", \"2\", \"" + ('O' ^ 1) + "\", \"" + ('K' ^ 2) + "\"]");
        assertEquals("OK", only(only(call("DecryptJsonAction", params("2", masked), null))));
    }

    @Test
    public void storeAndMergeServicesAnswerFromTheirInput() throws Throwable {
        \u1484.\u02ca("greeting", "hello");
        assertEquals("hello", ((JSONObject) only(call("ReflectiveJsonAction", params("greeting", null), null))).get("greeting"));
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

        ConfigHolder.getInstance().uid = "04A1B2C3";
        assertEquals("04A1B2C3", ((JSONObject) only(only(call("SessionInfoHandler", new JSONObject(), null)))).get("uid"));
    }

    @Test
    public void intentAndDialogServicesActOnTheirInput() throws Throwable {
        assertNull(call("StartActivityHandler", new JSONObject(), null));
        assertNotNull(shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(call("PluginRequestHandler", params("{\"en\": \"Call 14000\"}", null), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Call 14000"));
    }
}
