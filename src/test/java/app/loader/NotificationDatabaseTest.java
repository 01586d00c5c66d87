package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rendato.product.primemobile.common.utils.NotificationMessage;

import org.json.custom.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationDatabaseTest {

    private static NotificationMessage message(String id, String params) {
        NotificationMessage message = new NotificationMessage();
        message.setId(id);
        message.setSender("bank");
        message.setSubject("subject " + id);
        message.setViewId("page" + id);
        message.setParams(params);
        message.setReceivedDate("01/01/2024");
        message.setRead(0);
        return message;
    }

    @Test
    public void storesListsOpensAndRefusesMessages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationDatabase database = NotificationDatabase.getInstance(activity);

        assertTrue(database.insertMessage(message("1", "{\"a\":1}")) != -1);
        NotificationMessage second = message("2", "{}");
        assertTrue(database.insertMessage(second) != -1);
        // A message without params is refused: the insert gives -1.
        assertEquals(-1, database.insertMessage(message("3", null)));

        JSONArray listed = database.loadMessages();
        assertEquals(2, listed.length());
        assertEquals("subject 2", listed.getJSONObject(1).getString("subject"));

        second.setRead(1);
        assertEquals(1, database.updateMessage(second));
        assertEquals(1, database.loadMessages().getJSONObject(1).getInt("read"));
        assertEquals(0, database.loadMessages().getJSONObject(0).getInt("read"));
    }
}
