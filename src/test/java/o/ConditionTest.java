package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.loader.EditTextView;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Row conditions, list filters and form validators (o.\u02b0): their rules. */
@RunWith(RobolectricTestRunner.class)
public class ConditionTest {

    static Boolean holds(String condition, JSONObject data, JSONObject fields) throws Throwable {
        return \u02b0.\u02ca(condition).\u02ca(data, fields);
    }

    @Test
    public void conditionsCompareDataAndFieldValues() throws Throwable {
        JSONObject data = new JSONObject("{\"item\":{\"amount\":\"150\",\"status\":\"open\"},\"blocked\":false}");
        assertEquals(true, holds("item.amount > 99 && item.status == 'open'", data, null));
        assertEquals(false, holds("item.amount >= 1000 || blocked", data, null));
        assertEquals(true, holds("!(item.status != 'open') && missing == null && !item.note", data, null));
        assertEquals(false, holds("item.status < 'close'", data, null));

        EditTextView amount = new EditTextView(RuntimeEnvironment.getApplication(), "amount");
        amount.setValue("20");
        assertEquals(true, holds("amount < item.amount", data, new JSONObject().put("amount", amount)));

        assertNull(\u02b0.\u02ca(null));
        assertThrows(Exception.class, () -> \u02b0.\u02ca("item.amount > (1"));
        assertThrows(Exception.class, () -> \u02b0.\u02ca("'open"));
    }
}
