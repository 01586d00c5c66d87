package app.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The page renderers draw a page section's rows from data; a row condition hides rows. */
@RunWith(RobolectricTestRunner.class)
public class RenderersTest {

    /**
     * A definition whose keys stay unread: the n-th distinct key the renderer asks for gets the n-th
     * planned value (null: absent), so the definition holds what the renderer's reading order implies.
     */
    static class Definition extends JSONObject {
        final Object[] plan;
        final HashMap<String, Integer> seen = new HashMap<>();

        Definition(Object... plan) {
            this.plan = plan;
        }

        String see(String key) {
            if (!seen.containsKey(key)) {
                int n = seen.size();
                seen.put(key, n);
                if (n < plan.length && plan[n] != null)
                    super.put(key, plan[n]);
            }
            return key;
        }

        @Override public boolean has(String key) { return super.has(see(key)); }
        @Override public Object opt(Object key) { return super.opt(see(String.valueOf(key))); }
        @Override public Object get(String key) { return super.get(see(key)); }
        @Override public String optString(String key, String fallback) { return super.optString(see(key), fallback); }
        @Override public boolean optBoolean(String key, boolean fallback) { return super.optBoolean(see(key), fallback); }
        @Override public int optInt(String key, int fallback) { return super.optInt(see(key), fallback); }
        @Override public JSONObject optJSONObject(String key) { return super.optJSONObject(see(key)); }
        @Override public JSONArray optJSONArray(String key) { return super.optJSONArray(see(key)); }
    }

    PageFlowTest flow = new PageFlowTest();
    TokenListLayout layout;

    @Before
    public void openPage() throws Throwable {
        flow.openFormPage();
        layout = new TokenListLayout(flow.host, false);
        ((ViewGroup) flow.host.flow.pageStack.peek().view).addView(layout);
    }

    static JSONArray rows(String... labels) throws Throwable {
        JSONArray data = new JSONArray();
        for (String label : labels)
            data.put(new JSONObject().put("label", label).put("amount", label.length()));
        return data;
    }

    /** The texts the layout shows, row by row. */
    static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i)).trim();
            if (!text.isEmpty())
                shown.append(shown.length() == 0 ? "" : view instanceof TokenListLayout ? "|" : " ").append(text);
        }
        return shown.toString();
    }

    @Test
    public void aListShowsALabelAndValueRowPerItemAndItsConditionHidesRows() throws Throwable {
        Definition list = new Definition("row", "row.amount > 4", null, null, null, null, null, "${row.label}", null, null, "${row.amount}");
        new JsonViewRenderer().handle(layout, "", list, rows("Rent", "Water", "Power"), new JSONObject());
        assertEquals("Water 5|Power 5", texts(layout));
    }

    static String typeOf(Class<?> renderer) {
        for (Object type : JsonLayoutBuilder.getBuilders().keySet())
            if (renderer.isInstance(JsonLayoutBuilder.getBuilders().get(type)))
                return (String) type;
        return null;
    }

    @Test
    public void aSectionShowsARowAndTableCaptionAndValueCellsAndAConditionHidesARow() throws Throwable {
        String table = typeOf(TableRowRenderer.class);
        JSONArray items = new JSONArray()
                .put(new Definition(typeOf(JsonViewBuilder.class), null, new JSONArray().put(new Definition(null, null, null, null, "${bill.label}"))))
                .put(new Definition(table, null, "${bill.label}", null, null, "${bill.amount}"))
                .put(new Definition(table, "bill.amount < 5", "${bill.label}", null, null, "${bill.amount}"));
        TokenListLayout shown = new JsonLayoutBuilder().create(new LinearLayout(flow.host), "", new Definition(items),
                new JSONObject(), new JSONObject().put("bill", rows("Rent").get(0)));
        assertEquals("Rent|Rent 4", texts(shown));
    }

    /** The first table row under view. */
    static TableRow tableRow(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof TableRow) && i < ((ViewGroup) view).getChildCount(); i++) {
            TableRow row = tableRow(((ViewGroup) view).getChildAt(i));
            if (row != null)
                return row;
        }
        return view instanceof TableRow ? (TableRow) view : null;
    }

    @Test
    public void aTableRowOfPlainCellsSharesItsWidthEquallyWithTheCaption() throws Throwable {
        JSONArray cells = new JSONArray().put(new JSONObject()).put(new JSONObject());
        new TableRowRenderer().handle(layout, "", new Definition(null, "Rent", null, cells), new JSONObject(), new JSONObject());
        TableRow row = tableRow(layout);
        assertEquals(3, row.getChildCount());
        for (int i = 0; i < 3; i++)
            assertEquals(1f / 3, ((TableRow.LayoutParams) row.getChildAt(i).getLayoutParams()).weight, 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCarouselShowsAnItemPerShownRowAndTappingTheFrontOneRunsItsLink() throws Throwable {
        Definition carousel = new Definition("row", "row.amount > 4", null, "${row.label}", "form");
        new CarouselRenderer().handle(layout, "", carousel, rows("Rent", "Water", "Power"), new JSONObject());
        CarouselView shown = (CarouselView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(2, shown.getChildCount());

        shown.layout(0, 0, 600, 300);
        shown.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 150, 0));
        shown.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 150, 0));
        awaitPages(2);
        assertEquals(2, flow.host.flow.getPageCount());
    }

    @Test
    public void anActionListThroughLayoutBuilderShowsARowPerItemItsFilterLets() throws Throwable {
        Definition cell = new Definition(null, null, null, null, "${row.label}");
        Definition actions = new Definition(null, null, "row", "row.amount > 4", new JSONArray().put(cell));
        TokenListLayout shown = new LayoutBuilder().create(new LinearLayout(flow.host), "",
                new Definition(rows("Rent", "Water", "Power"), null, actions), new JSONObject(), new JSONObject());
        assertEquals("Water|Power", texts(shown));
    }

    @Test
    public void iconGridEntriesShareOneGridOfCellsAndTappingALinkedCellRunsItsLink() throws Throwable {
        new InfoRowBuilder().handle(layout, "", new Definition(null, null, "Rent"), new JSONObject(), new JSONObject());
        new InfoRowBuilder().handle(layout, "", new Definition(null, null, "Water", "form"), new JSONObject(), new JSONObject());
        assertEquals(1, layout.getChildCount());
        InlineGridView grid = (InlineGridView) layout.getChildAt(0);
        List<View> cells = ((InfoRowBuilder.ItemAdapter) grid.getAdapter()).items;
        assertEquals("Rent|Water", texts(cells.get(0)) + "|" + texts(cells.get(1)));

        grid.performItemClick(cells.get(1), 1, 1);
        awaitPages(2);
        assertEquals(2, flow.host.flow.getPageCount());
    }

    void awaitPages(int count) throws InterruptedException {
        for (int i = 0; i < 200 && flow.host.flow.getPageCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
