package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import appserver.AppServer;
import com.rendato.product.primemobile.html.plugin.NativeClass;
import o.\u1484;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A complete form goes to its service on the app server and the answer leads on to the next page,
 * also on a page without a data source (no page data to copy the fields into).
 */
@RunWith(RobolectricTestRunner.class)
public class FormServiceTest {

    @Test
    public void aCompleteTransferFormGoesToTheServerAndOpensTheNextPage() throws Throwable {
        AppServer server = AppServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", Context.MODE_PRIVATE)
                .edit().putString("server", server.address()).commit();
        \u1484.\u02ca();
        PageFlowTest flow = new PageFlowTest();
        flow.openFormPage();
        assertNull(flow.host.flow.pageStack.peek().extraJson);
        EditTextView from = flow.field(new EditTextView(flow.host, "from"), "from", true);
        from.setValue("1000200030");
        flow.field(new EditTextView(flow.host, "to"), "to", true).setValue("1000200049");
        flow.field(new EditTextView(flow.host, "amount"), "amount", true).setValue("50000");
        // The submit button: its next page, no validators, and its service with the fields as params.
        JSONObject service = new RenderersTest.Definition(new JSONObject().put("from", "${from}").put("to", "${to}")
                .put("amount", "${amount}"), null, "action=Transfer");
        new ValidatingClickListener(flow.host.flow, flow.host, new RenderersTest.Definition("form", null, service)).onClick(from);
        for (int i = 0; i < 500 && flow.host.flow.getPageCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();

        assertEquals(1, server.requests.size());
        assertEquals("50000", server.requests.get(0).getJSONObject("params").get("amount"));
        assertEquals("T1", NativeClass.pendingData.get("reference"));
        assertEquals(2, flow.host.flow.getPageCount());
    }
}
