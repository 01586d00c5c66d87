package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.loader.EditTextView;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

/** The rules the page flow and the service calls rest on: templates, params, named JSON. */
@RunWith(RobolectricTestRunner.class)
public class CoreTemplatesTest {

    @Test
    public void placeholdersResolveAgainstData() {
        JSONObject data = new JSONObject("{\"user\":{\"name\":\"Ana\"},\"accounts\":[{\"number\":\"100\"}],\"count\":2}");
        assertEquals("Ana has 2: 100", \u1484.\u02ca(data, "${user.name} has ${count}: ${accounts.0.number}"));
        assertEquals("2", \u1484.\u02ca(data, "${count}"));
        assertSame(data.getJSONArray("accounts"), \u1484.\u02ca(data, "${accounts}"));
        assertNull(\u1484.\u02ca(data, "${missing}"));
        assertEquals("a  b", \u1484.\u02ca(data, "a ${missing} b"));
        assertEquals("", \u1484.\u02ca(data, ""));
    }

    @Test
    public void paramsAreFilledInPlaceFieldsBeforeData() {
        JSONObject data = new JSONObject("{\"from\":\"100\",\"amount\":\"5\"}");
        EditTextView amount = new EditTextView(RuntimeEnvironment.getApplication(), "");
        amount.setValue("7");
        JSONObject fields = new JSONObject().put("amount", amount);
        JSONObject params = new JSONObject("{\"from\":\"${from}\",\"to\":\"200\",\"more\":{\"amount\":\"${amount}\"}}");
        \u1484.\u02ca(data, fields, params);
        assertEquals("{\"from\":\"100\",\"to\":\"200\",\"more\":{\"amount\":\"7\"}}", params.toString());
    }

    @Test(expected = FileNotFoundException.class)
    public void aNameWithoutAFileThrows() throws Exception {
        \u1484.\u02cb(RuntimeEnvironment.getApplication(), "noSuchDefinition");
    }
}
