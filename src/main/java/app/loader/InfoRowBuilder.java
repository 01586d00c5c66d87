package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.custom.JSONObject;

/**
 * Renders one JSON entry as a square cell with an icon above its text. Consecutive entries share
 * the grid at the end of the token list; otherwise a new grid is appended.
 */
public class InfoRowBuilder implements JsonViewHandler {

    private static final byte[] keyTable =
            {89, -19, -5, 70, -4, 12, -6, 2, 11, -11, 8, 7, 26, -26, -20, -9, -3, 5, 12, -19, 0, 15, 1, 16, -21, -11, 8, 7};
    /**
     * Set once when the class loads, from a reflective call with 80.0f. ClampedRow uses it as both
     * the width and the height of every cell.
     */
    private static final int maxWidth;

    static {
        try {
            int value;
            try {
                Object[] args = new Object[]{80.0f};
                // Reflective calls wrap failures in InvocationTargetException. Throwing getCause()
                // passes on the underlying exception instead.
                value = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Float.TYPE).invoke(null, args);
            } catch (Throwable throwable) {
                throw throwable.getCause();
            }

            maxWidth = value;
        } catch (Throwable thrown) {
            // Lets a checked throwable escape the static initializer. Any failure here aborts
            // class initialization, so later uses of the class fail as well.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void handle(final TokenListLayout tokenListLayout, final String key, final JSONObject jsonData, final JSONObject content, final JSONObject displayKeys) throws Throwable {
        // check whether view must be rendered
        final boolean cond = ComponentFactory.checkCondition(jsonData, displayKeys);
        // A true result means this entry is skipped and nothing is added to the layout.
        if (cond) {
            return;
        }

        // extract text(s) for rendering
        final String localizedKey = jsonData.optString(decodeText(keyTable[8], -keyTable[15], keyTable[8]).intern(), null);
        // optString with a null default, so localizedKey is null when the key is absent.
        String label = null;
        try {
            Object[] args = new Object[]{displayKeys, localizedKey};
            Object object = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, args);
            label = (String) object;
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        // Plain text wins. Text with the matched prefix is resolved through displayKeys, and other
        // text is localized. Only when there is no text is the nested JSON object used for rich
        // text. If neither is present, text stays null.
        String text = jsonData.optString(decodeText(keyTable[20], -keyTable[6], keyTable[11]).intern(), null);
        String textJson = null;
        if (text != null) {
            if (text.startsWith(decodeText(81, keyTable[5] + 1, keyTable[8]).intern())) {
                try {
                    Object[] args = new Object[]{displayKeys, text};
                    Object object = ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, args);
                    text = (String) object;
                } catch (Throwable throwable) {
                    throw throwable.getCause();
                }
            } else {
                text = LocalizedStrings.localize(text);
            }
        } else if (jsonData.has(decodeText(keyTable[21] - 1, keyTable[20], keyTable[20]).intern())) {
            textJson = jsonData.optJSONObject(decodeText(keyTable[21] - 1, keyTable[20], keyTable[20]).intern()).toString();
        }

        // Only clickable entries get a JsonLinkAction below; the others leave the cell's listener
        // null.
        final boolean isClickable = ComponentFactory.hasDisplayKeys(jsonData);

        // The same style is passed to both the rich and the plain text view.
        final TextStyle leftTextStyle = new TextStyle(Typeface.DEFAULT, 12.0f);

        TextView rightView;
        if (textJson != null) {
            final JSONObject wrappedTextJson = new JSONObject(textJson);
            final Context context = tokenListLayout.getContext();
            Serializable wrappedText = null;
            try {
                Object[] args = new Object[]{wrappedTextJson};
                Object object = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, args);
                wrappedText = (Serializable) object;
            } catch (Throwable throwable) {
                throw throwable.getCause();
            }
            rightView = TokenItemView.createStyledText(context, wrappedText, displayKeys, leftTextStyle);
        } else {
            rightView = TokenItemView.createTextView(tokenListLayout.getContext(), text, leftTextStyle);
        }

        InlineGridView gridView = null;

        boolean needToCreateGrid = false;

        if (tokenListLayout.getChildCount() != 0) {
            // Every child of the layout must implement ViewStateInfo, or this cast throws.
            final ViewStateInfo viewInfo = ((ViewStateInfo) tokenListLayout.getChildAt(tokenListLayout.getChildCount() - 1));
            // A grid is reused only when the last child is an InlineGridView.
            // A separator goes before a new grid only if the previous last row is not one.
            if (viewInfo.isSeparator() || !(viewInfo instanceof InlineGridView)) {
                // the last view is no usable grid view, so a new one is created and appended below

                if (!viewInfo.isSeparator()) {
                    if (tokenListLayout.getChildCount() > 0) {
                        tokenListLayout.addView(TokenItemView.createSeparatorRow(tokenListLayout.getContext()));
                    }
                }

                needToCreateGrid = true;
            } else {
                gridView = (InlineGridView) viewInfo;
            }
        } else {
            needToCreateGrid = true;
        }

        if (needToCreateGrid) {
            // create a new grid view and append it to the layout
            gridView = (InlineGridView) LayoutInflater.from(tokenListLayout.getContext()).inflate(R.layout.icon_view, null);

            final List<View> items = new ArrayList<>();
            final ItemAdapter adapter = new ItemAdapter(tokenListLayout.getContext(), items);
            gridView.setAdapter(adapter);
            // Clicks go through ItemClickListener, which reads the listener stored on each
            // ClampedRow.
            gridView.setOnItemClickListener(new ItemClickListener(this));
        }

        if (gridView.getParent() == null) {
            tokenListLayout.addView(gridView);
        }

        gridView.setPadding(0, 0, 0, 0);

        final ItemAdapter adapter = (ItemAdapter) gridView.getAdapter();

        // The cell joins the grid by being appended to the adapter's own list, which getView reads
        // from.
        final List<View> items = adapter.items;
        final ClampedRow thisItem = new ClampedRow(tokenListLayout.getContext());
        thisItem.setOrientation(LinearLayout.VERTICAL);

        // The same field gives the top and bottom padding, so the vertical padding is symmetric.
        final int paddingTop = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null);
        final int paddingBottom = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null);

        thisItem.setPadding(0, paddingTop, 0, paddingBottom);

        final Object gradStart = ReflectionLoader.loadClass("o.\ufb32").getField("\u02c8").get(null);
        final Object gradEnd = ReflectionLoader.loadClass("o.\ufb32").getField("\u02c9").get(null);

        Drawable value = null;
        try {
            Object[] args = new Object[]{gradStart, gradEnd};
            Object object = ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", int[].class, int[].class).invoke(null, args);
            value = (Drawable) object;
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        thisItem.setBackgroundDrawable(value);

        final ImageView imageView = new ImageView(tokenListLayout.getContext());
        final Context context = tokenListLayout.getContext();
        // The same field gives both dimensions, so the icon bitmap is square.
        final int iconWidth = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cf").getInt(null);
        final int iconHeight = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cf").getInt(null);

        Bitmap value1 = null;
        try {
            // The icon is built from the entry key and the resolved label at the requested size.
            Object[] args = new Object[]{context, key, label, iconWidth, iconHeight};
            Object object = ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Context.class, String.class, String.class, Integer.TYPE, Integer.TYPE).invoke(null, args);
            value1 = (Bitmap) object;
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        imageView.setImageBitmap(value1);

        final LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.gravity = Gravity.CENTER;

        final LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER;

        // In a vertical LinearLayout the order of adding decides the stacking: icon first, text
        // below it.
        thisItem.addView(imageView, iconLayoutParams);

        rightView.setGravity(Gravity.CENTER);

        thisItem.addView(rightView);
        if (isClickable) {
            thisItem.setListener(new JsonLinkAction(jsonData, displayKeys));
        }

        items.add(thisItem);
    }

    /**
     * Builds a string of 14 - b characters. The first byte is 116 - a, and each later byte
     * subtracts keyTable[pos], starting at index 15 - c. b must be below 14. String(byte[], 0)
     * keeps every char in 0..255, and every index read must lie inside the 28-byte table.
     */
    private static String decodeText(int a, int b, int c) {
        int pos = 14 - c;
        int count = 0;
        int len = 14 - b;
        byte[] table = keyTable;
        int d = 116 - a; // initial
        byte[] text = new byte[len];

        while (true) {
            text[count++] = (byte) d;
            if (count == len) {
                return new String(text, 0);
            }
            pos++;
            d -= table[pos];
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring RuntimeException as the return type lets callers write "throw rethrow(x)", so
        // the compiler treats the path as ending.
        throw (T) thrown;
    }

    /**
     * Serves ready-made views from items; nothing is inflated here. getItem is always null and
     * every id is 0. When the grid offers a view for reuse, that view is returned unchanged.
     */
    final class ItemAdapter extends BaseAdapter {
        private Context context;
        private InfoRowBuilder owner;
        List<View> items;

        public ItemAdapter(Context context, List<View> items) {
            super();
            this.owner = InfoRowBuilder.this;
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0L;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View newView = null;
            if (convertView != null) {
                newView = convertView;
            } else {
                newView = (View) items.get(position);
            }

            return newView;
        }
    }

    /**
     * A vertical cell whose measured size is fixed at maxWidth by maxWidth, whatever its content
     * or the space offered.
     */
    public final class ClampedRow extends LinearLayout {
        JsonLinkAction listener;
        private InfoRowBuilder owner;

        public ClampedRow(Context context) {
            super(context);
            owner = InfoRowBuilder.this;
        }

        /**
         * A null listener marks a cell that is not clickable; ItemClickListener checks for it.
         */
        public final void setListener(JsonLinkAction listener) {
            this.listener = listener;
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Specs are capped to maxWidth so children are measured within the square before the
            // final size is forced.
            if (InfoRowBuilder.maxWidth < View.MeasureSpec.getSize(widthMeasureSpec)) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(InfoRowBuilder.maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
            }
            if (InfoRowBuilder.maxWidth < View.MeasureSpec.getSize(heightMeasureSpec)) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(InfoRowBuilder.maxWidth, View.MeasureSpec.getMode(heightMeasureSpec));
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Overrides whatever super.onMeasure computed. For example, with maxWidth 200 and 300
            // pixels offered, the cell is 200 by 200.
            setMeasuredDimension(InfoRowBuilder.maxWidth, InfoRowBuilder.maxWidth);
        }
    }
}
