package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.bankmandiri.oobmib.R;

import org.json.custom.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The page flow: pages opened by name, shown, popped by back; the transaction prompts. */
@RunWith(RobolectricTestRunner.class)
public class PageFlowTest {

    /** A screen of the page flow as the app's screens are: the standard layout and its navigator. */
    public static class Host extends Activity implements ViewWrapperProvider {
        PageNavigator flow;

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(R.layout.standard_layout);
        }

        @Override
        public BaseFlowStep wrap(View view) {
            return flow;
        }
    }

    Host host;

    @Before
    public void openFormPage() throws Throwable {
        host = Robolectric.buildActivity(Host.class).setup().get();
        host.flow = new PageNavigator(PageNavigator.initContainer(host), "form", null, false);
        ((ViewGroup) host.findViewById(R.id.subMainLayout)).addView(host.flow.getAnimator());
        host.flow.start();
    }

    View shown() {
        return ((ScrollView) host.flow.getAnimator().getChildAt(0)).getChildAt(0);
    }

    void open(String page) throws Throwable {
        host.flow.pageStack.push(new Page(host, page));
        host.flow.start();
    }

    @Test
    public void backPopsPagesAndAtTheRootClosesTheScreen() throws Throwable {
        View first = shown();
        assertSame(host.flow.pageStack.peek().view, first);
        open("form");
        assertEquals(2, host.flow.getPageCount());
        assertEquals(1, host.flow.getAnimator().getChildCount());

        host.flow.reset();
        assertEquals(1, host.flow.getPageCount());
        assertSame(first, shown());
        host.flow.reset();
        assertTrue(host.isFinishing());
    }

    @Test
    public void backFromThePageThatBeganATransactionAsksFirst() throws Throwable {
        open("form");
        host.flow.pageStack.peek().visible = true;
        host.flow.reset();
        assertEquals(2, host.flow.getPageCount());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.flow.getPageCount());
    }

    @Test
    public void startingAFlowWhileAnotherHoldsATransactionAsksToAbortIt() throws Throwable {
        PageNavigator other = new PageNavigator(PageNavigator.initContainer(host), "form", null, false);
        other.start();
        other.pageStack.push(new Page(host, "form"));
        open("form");
        boolean[] answer = new boolean[1];

        PageNavigator.sWaitingOwner = other;
        new AbortTrxPrompt(host.flow, host, answer).run();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("abortAnotherTrx", shadowOf(prompt).getMessage());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[0]);
        assertEquals(1, other.getPageCount());

        PageNavigator.sWaitingOwner = other;
        new AbortTrxPrompt(host.flow, host, answer).run();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answer[0]);
        assertEquals(1, host.flow.getPageCount());

        PageNavigator.sWaitingOwner = null;
        new AbortTrxPrompt(host.flow, host, answer).run();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[0]);
    }

    <T extends FormField> T field(T field, String id, boolean mandatory) throws Throwable {
        field.setFieldId(id);
        field.setMandatory(mandatory);
        host.flow.pageStack.peek().addField(field);
        return field;
    }

    /** Waits for the submit, which binds in the background, to write the fields into the page data. */
    static void awaitSubmit(JSONObject data, String key) throws InterruptedException {
        for (int i = 0; i < 200 && !data.has(key); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void submitStopsAtEmptyMandatoryFieldsThenCopiesTheFieldsIntoThePageDataAndResetClearsThem() throws Throwable {
        JSONObject data = host.flow.pageStack.peek().extraJson = new JSONObject();
        EditTextView name = field(new EditTextView(host, "name"), "name", true);
        AgreementCheckBox terms = field(new AgreementCheckBox(host, new JSONObject(), new JSONObject()), "terms", true);
        ToggleField notify = field(new ToggleField(host), "notify", false);
        ValidatingClickListener submit = new ValidatingClickListener(host.flow, host, new JSONObject());

        submit.onClick(name);
        name.setValue("Ann");
        submit.onClick(name);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("isMandatory", ShadowToast.getTextOfLatestToast());
        assertFalse(data.has("name"));

        terms.checkBox.setChecked(true);
        notify.setValue("true");
        submit.onClick(name);
        awaitSubmit(data, "name");
        assertEquals("Ann", data.get("name"));
        assertEquals(true, data.get("terms"));
        assertEquals("true", data.get("notify"));

        new ApplyFieldClickListener(host.flow, host).onClick(name);
        assertEquals("", name.getValue());
        assertFalse(terms.checkBox.isChecked());
        assertEquals("false", notify.getValue());
    }

    @Test
    public void aRowLinkRunsThroughTheFlowAndWhileATransactionIsHeldAsksFirst() throws Throwable {
        View row = new View(host);
        ((ViewGroup) host.flow.pageStack.peek().view).addView(row);
        field(new EditTextView(host, "name"), "name", false).setValue("Ann");
        JSONObject params = new JSONObject();
        new JsonLinkAction(new JSONObject(), params).onClick(row);
        awaitSubmit(params, "name");
        assertEquals("Ann", params.get("name"));

        open("form");
        PageNavigator.sWaitingOwner = host.flow;
        new JsonLinkAction(new JSONObject(), params).onClick(row);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("abortAnotherTrx", shadowOf(prompt).getMessage());
        assertEquals(2, host.flow.getPageCount());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.flow.isReady());
        assertEquals(0, host.flow.getPageCount());
    }

    @Test
    public void aValueThatNoPickListItemHasLeavesThePickListEmpty() throws Throwable {
        SpinnerItem[] items = {new SpinnerItem("c0", "Bandung", new JSONObject())};
        ListSpinnerField[] city = new ListSpinnerField[1];
        Thread form = new Thread(() -> {
            try {
                city[0] = new ListSpinnerField(host, items);
                city[0].setValue("c9");
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
        form.start();
        form.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", city[0].valueView.getText().toString());

        city[0].setValue("c9");
        assertEquals("", city[0].valueView.getText().toString());
    }

    /** Waits for the list's filter, which runs in the background, to leave count items. */
    static void awaitItems(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSearchedPickListItemIsTheSubmittedValue() throws Throwable {
        String[] cities = {"Bandung", "Bekasi", "Bogor", "Denpasar", "Jakarta", "Malang", "Medan", "Padang", "Semarang", "Surabaya"};
        SpinnerItem[] items = new SpinnerItem[cities.length];
        for (int i = 0; i < cities.length; i++)
            items[i] = new SpinnerItem("c" + i, cities[i], new JSONObject().put("code", "c" + i));
        ListSpinnerField city = field(new ListSpinnerField(host, items), "city", true);
        ((ViewGroup) host.flow.pageStack.peek().view).addView(city);
        JSONObject data = host.flow.pageStack.peek().extraJson = new JSONObject();
        new ValidatingClickListener(host.flow, host, new JSONObject()).onClick(city);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("isMandatory", ShadowToast.getTextOfLatestToast());

        city.valueView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        city.selection.searchBox.setText("Sura");
        ListView list = (ListView) city.selection.findViewById(R.id.list_box);
        awaitItems(list, 1);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Surabaya", city.valueView.getText().toString());
        new ValidatingClickListener(host.flow, host, new JSONObject()).onClick(city);
        awaitSubmit(data, "city");
        assertEquals("c9", ((JSONObject) data.get("city")).get("code"));
    }
}
