package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.bankmandiri.oobmib.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import o.\u1484;

import org.json.custom.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class ImageSaveHandlerTest {

    /** Records the keys the handler reads, in order, so that the request is filled under them unnamed. */
    static class KeyRecorder extends JSONObject {
        final List<String> keys = new ArrayList<>();

        @Override
        public String optString(String key, String defaultValue) {
            keys.add(key);
            return super.optString(key, defaultValue);
        }
    }

    private Activity activity;
    private String filenameKey;
    private String dataKey;

    @Before
    public void setUp() {
        // A media store as on the legacy-storage device the app targets (API 23): it takes a file path.
        ShadowContentResolver.registerProviderInternal("media", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        \u1484.\u02ca(activity);
        KeyRecorder empty = new KeyRecorder();
        try {
            new ImageSaveHandler(activity).handle(empty, null);
        } catch (Throwable refused) {
            // no image in the request
        }
        filenameKey = empty.keys.get(0);
        dataKey = empty.keys.get(1);
    }

    /** Saves through the local-service lookup, as a page's local service call does. */
    private File save(String name, String mime, byte[] image) throws Throwable {
        \u1484.\u02ca("ImageSaveHandler").handle(new JSONObject().put(filenameKey, name)
                .put(dataKey, "data:" + mime + ";base64," + Base64.encodeToString(image, Base64.NO_WRAP)), null);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        return new File(posted.get(posted.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void savesPngAndJpegEachWithItsNotificationAndRefusesATraversalName() throws Throwable {
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2};
        File savedPng = save("receipt", "image/png", png);
        assertEquals(folder.getCanonicalFile(), savedPng.getParentFile().getCanonicalFile());
        assertTrue(savedPng.getName().startsWith("receipt") && savedPng.getName().endsWith(".png"));
        assertArrayEquals(png, Files.readAllBytes(savedPng.toPath()));

        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 3, 4};
        File savedJpeg = save("photo", "image/jpeg", jpeg);
        assertTrue(savedJpeg.getName().startsWith("photo") && savedJpeg.getName().endsWith(".jpg"));
        assertArrayEquals(jpeg, Files.readAllBytes(savedJpeg.toPath()));
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());

        try {
            save("../escaped", "image/png", png);
            throw new AssertionError("a traversal name was saved");
        } catch (Exception refused) {
            assertEquals("Invalid file name", refused.getMessage());
        }
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }
}
