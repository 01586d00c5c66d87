/*
 * For each row it keeps, handle binds the row into env under a name taken from jObj. A row may be
 * dropped by an optional filter. For the rows that stay, it resolves an icon path and a caption,
 * styled text or computed text. Every call to handle rebuilds items and clickTargets from scratch.
 * Once every row is processed, the items are drawn off-screen one after another. Their bitmaps and
 * the click targets go, index for index, to a newly inflated carousel. decode builds all JSON
 * keys, and ReflectionLoader reaches most helpers by reflection.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

/**
 * Turns each row of rowsData into a SquareItem, draws every item to a bitmap, and hands the
 * bitmaps and click handlers to one CarouselView that is added to parentView.
 */
public final class CarouselRenderer implements PageHandler {

    /**
     * Side length of every SquareItem and the maximum width of its text. The static block sets it
     * by passing 110 to a reflectively loaded helper.
     */
    private static final int maxWidth;
    /**
     * Width and height requested for each item's icon bitmap. The same helper sets it from the
     * value 50.
     */
    private static final int smallSize;

    static {
        // Both sizes are fixed once, at class load, before any SquareItem can measure itself.
        try {
            int width;
            try {
                width = ((Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Float.TYPE).invoke(null, Float.valueOf(110.0f))).intValue();
            } catch (Throwable th) {
                // Reflection wraps a failure inside the invoked method, so getCause rethrows that
                // original failure instead of the wrapper.
                throw th.getCause();
            }
            maxWidth = width;
            int size;
            try {
                size = ((Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Float.TYPE).invoke(null, Float.valueOf(50.0f))).intValue();
            } catch (Throwable th) {
                throw th.getCause();
            }
            smallSize = size;
        } catch (Throwable th) {
            // A failure here escapes the static initializer, so the class cannot be initialized
            // and is not usable.
            throw sneakyThrow(th);
        }
    }

    private static final byte[] decodeTable = new byte[]{
            (byte) 83, (byte) 104, (byte) 8, (byte) -46, (byte) -7, (byte) 7,
            (byte) -8, (byte) 8, (byte) -9, (byte) -6, (byte) 43, (byte) -27,
            (byte) -4, (byte) 12, (byte) -6, (byte) 2, (byte) 11, (byte) -11,
            (byte) 8, (byte) 7, (byte) 26, (byte) -26, (byte) -20, (byte) -9,
            (byte) -3, (byte) 5, (byte) 12, (byte) -19, (byte) 0, (byte) 15,
            (byte) 1, (byte) 16, (byte) -21, (byte) -11, (byte) 8, (byte) 7,
            (byte) -15, (byte) 9, (byte) -11, (byte) 15, (byte) -13, (byte) 9,
            (byte) 8, (byte) -9, (byte) 1, (byte) -6, (byte) -5, (byte) 8,
            (byte) -9, (byte) 44, (byte) -44, (byte) 1, (byte) -6, (byte) 15,
            (byte) -9, (byte) -6};

    // Rebuilds an obfuscated string from the table.
    private static String decode(int decodeOffset, int decodePosition, int decodeLength) {
        // The buffer is 14 - decodeLength bytes long and the first byte is 116 - decodePosition.
        // Each later byte subtracts the next decodeTable entry, starting at position 46 -
        // decodeOffset.
        int currentOffset = 46 - decodeOffset;
        int currentPosition = 116 - decodePosition;
        int index = -1;
        int calculatedLength = 14 - decodeLength;
        byte[] decodeBuffer = new byte[calculatedLength];
        int loopIterations = calculatedLength - 1;
        while (true) {
            index++;
            decodeBuffer[index] = (byte) currentPosition;
            if (index == loopIterations) {
                // Interning makes equal keys share one String instance across calls.
                return new String(decodeBuffer, 0).intern();
            }
            currentPosition -= decodeTable[currentOffset];
            currentOffset++;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable can leave a method that does
        // not declare it.
        throw (T) thrown;
    }

    /**
     * Static and not final. Many decode arguments are masks of this value, so changing it changes
     * which keys handle looks up.
     */
    private static int decodeSeed = 123;


    private CarouselView carousel;

    /**
     * Package-private. It holds one JsonLinkAction per kept row when the item is clickable, in the
     * same order as items.
     */
    ArrayList clickTargets;

    /**
     * SquareItems for the rows kept in the current handle call. It is replaced on each call.
     */
    private ArrayList items;


    /**
     * A vertical cell that always measures as a maxWidth-by-maxWidth square, whatever space its
     * parent offers.
     */
    public final class SquareItem extends LinearLayout {
        public SquareItem(Context context) {
            super(context);
            owner = CarouselRenderer.this;
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Specs larger than maxWidth are clamped first, so children are measured within the
            // square.
            if (maxWidth < width) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
            }
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (maxWidth < height) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(heightMeasureSpec));
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // This overrides the size that super.onMeasure computed. The cell stays square even
            // under the UNSPECIFIED specs used during rendering.
            setMeasuredDimension(maxWidth, maxWidth);
        }

        public final void setListener(JsonLinkAction listener) {
            this.listener = listener;
        }

        private JsonLinkAction listener;
        private CarouselRenderer owner;
    }

    @Override
    public final void handle(TokenListLayout parentView, String appDirPath, JSONObject jObj, JSONArray rowsData, JSONObject env) throws Throwable {
        // The row variable name is required. The alias is optional and may be null.
        String varName = jObj.getString(decode((decodeSeed & 174), decodeTable[29], decodeTable[25]));
        String dataAlias = jObj.optString(decode((decodeSeed & 14), (decodeSeed & 21), (-decodeTable[9])), null);
        Object dataAliasObj;
        try {
            // The reflective call turns the alias into a filter object. A null result means that
            // every row is kept.
            dataAliasObj = ReflectionLoader.loadClass("o.\u02b0").getMethod("\u02ca", String.class).invoke(null, dataAlias);
        } catch (Throwable th) {
            throw th.getCause();
        }
        items = new ArrayList();
        clickTargets = new ArrayList();
        for (int i = 0; i < rowsData.length(); i++) {
            // env is changed in place: each row overwrites the previous one under varName, and the
            // last kept row stays there after the loop.
            env.put(varName, rowsData.get(i));
            if (dataAliasObj != null) {
                Boolean bool;
                try {
                    bool = (Boolean) ReflectionLoader.loadClass("o.\u02b0$if").getMethod("\u02ca", JSONObject.class).invoke(dataAliasObj, env);
                } catch (Throwable th) {
                    throw th.getCause();
                }
                // A false result from the filter skips the row before any view is built for it.
                if (!bool)
                    continue;
            }
            String tpl;
            String imageUri = jObj.optString(decode((166 & decodeSeed), decodeTable[16], decodeTable[37]), null);


            try {
                // The icon path is read from jObj on every row, but it is resolved against the
                // current env, so each row can get a different image.
                tpl = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, env, imageUri);
            } catch (Throwable th) {
                throw th.getCause();
            }
            String text = null;
            String caption;
            // A caption with the checked prefix is resolved against env, and any other caption
            // goes through LocalizedStrings. Styled text is used only when jObj has no caption at
            // all.
            if ((caption = jObj.optString(decode((decodeSeed >>> 2), decodeTable[28], (-decodeTable[9])), null)) != null)
                if (caption.startsWith(decode((decodeSeed & 166), (decodeSeed & 469), (-decodeTable[40]))))
                    try {
                        caption = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, env, caption);
                    } catch (Throwable th) {
                        throw th.getCause();
                    }
                else
                    caption = LocalizedStrings.localize(caption);
            else if (jObj.has(decode(23, decodeTable[29] - 1, decodeTable[28])))
                text = jObj.optJSONObject(decode(23, decodeTable[29] - 1, decodeTable[28])).toString();
            // The answer depends only on jObj, so either every kept row adds a click target or
            // none does. This keeps clickTargets aligned with items.
            boolean imgClick = ComponentFactory.hasDisplayKeys(jObj);
            TextStyle style = new TextStyle(Typeface.DEFAULT, 12.0f);
            TextView ctv = null;
            // Styled text is parsed again from its string form and turned into a spec. The plain
            // path may get a null caption when jObj has neither key.
            if (text != null) {
                JSONObject styledText = new JSONObject(text);
                Context context = parentView.getContext();
                Serializable styledSpec;
                try {
                    styledSpec = (Serializable) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, styledText);
                } catch (Throwable th) {
                    throw th.getCause();
                }
                ctv = TokenItemView.createStyledText(context, styledSpec, env, style);
            } else
                ctv = TokenItemView.createTextView(parentView.getContext(), caption, style);
            // When this key exists, its computed text replaces the text view built above.
            if (jObj.has(decode(decodeTable[28], decodeTable[16], (-decodeTable[24])))) {
                CharSequence masked;
                new TokenItemView(parentView.getContext());
                TextStyle dst = null;
                masked = null;
                try {
                    dst = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u037a", Context.class).invoke(null, parentView.getContext());
                } catch (Throwable th) {
                    throw th.getCause();
                }
                // Only the first element of the array is used.
                JSONObject recService = jObj.getJSONArray(decode(decodeTable[28], decodeTable[16], (-decodeTable[24])))
                        .getJSONObject(0);
                // If the entry has this key, the helper is called with the size and colours of the
                // default TextStyle taken from the context.
                if (recService.has(decode((-decodeTable[24]), (decodeTable[29] - 1), ((decodeTable[29] - 1) - 4)))) {
                    int dstSize = (int) dst.textSize,  dstColor = dst.color,  dstBgColor = dst.backgroundColor;
                    try {
                        ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class).invoke(null, recService, null, dstSize, dstColor, dstBgColor);
                    } catch (Throwable th) {
                        throw th.getCause();
                    }
                }
                Object seReader;
                try {
                    seReader = ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class).invoke(null, recService);
                } catch (Throwable th) {
                    throw th.getCause();
                }
                try {
                    // The reader evaluates against the current env, so the text reflects the row
                    // that is bound now.
                    masked = (CharSequence) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class).invoke(seReader, env);
                } catch (Throwable th) {
                    throw th.getCause();
                }
                ctv = new TextView(parentView.getContext());
                ctv.setText(masked);
                ctv.setTextColor(Color.BLACK);
                ctv.setTextSize(12.0f);
                // The text view takes its pressed and selected state from the SquareItem.
                ctv.setDuplicateParentStateEnabled(true);
            }
            SquareItem carouselItem = new SquareItem(parentView.getContext());
            // The image goes above the text.
            carouselItem.setOrientation(LinearLayout.VERTICAL);
            // Top and bottom padding come from a static field of the helper. Left and right stay
            // zero.
            carouselItem.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
            Object rgb1 = ReflectionLoader.loadClass("o.\ufb32").getField("\u02c8").get(null);
            Object rgb2 = ReflectionLoader.loadClass("o.\ufb32").getField("\u02c9").get(null);
            Drawable background;
            try {
                // The background drawable is built from two int arrays that are read from static
                // fields.
                background = (Drawable) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", int[].class, int[].class).invoke(null, rgb1, rgb2);
            } catch (Throwable th) {
                throw th.getCause();
            }
            carouselItem.setBackgroundDrawable(background);
            ImageView mini = new ImageView(parentView.getContext());
            Bitmap icon;
            try {
                // The icon is loaded relative to appDirPath and requested at smallSize by
                // smallSize.
                icon = (Bitmap) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Context.class, String.class, String.class, int.class, int.class).invoke(null, parentView.getContext(), appDirPath, tpl, smallSize, smallSize);
            } catch (Throwable th) {
                throw th.getCause();
            }
            mini.setImageBitmap(icon);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            carouselItem.addView(mini, lp);
            // The text gets its own copy, so the image keeps no top margin.
            lp = new LinearLayout.LayoutParams(lp);
            // Only the text gets this top margin, which separates it from the image above.
            lp.topMargin = ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null);
            ctv.setGravity(Gravity.CENTER);
            // Capping the text at maxWidth keeps it within the square cell.
            ctv.setMaxWidth(maxWidth);
            carouselItem.addView(ctv, lp);
            // env is overwritten by later rows, so each action receives env.clone() made while
            // this row is bound.
            if (imgClick)
                clickTargets.add(new JsonLinkAction(jObj, env
                        .clone()));
            // The cell is kept for off-screen rendering only. It is never added to parentView
            // itself.
            items.add(carouselItem);
        }
        // Render every item into a bitmap for the carousel.
        Bitmap[] bitmaps = new Bitmap[items.size()];
        // Each item is measured with UNSPECIFIED specs, laid out at its forced square size and
        // copied from its drawing cache. context must be an Activity, or the cast throws.
        for (int j = 0; j < items.size(); j++) {
            DisplayMetrics dm;
            Context context = parentView.getContext();
            SquareItem li = (SquareItem) items.get(j);
            li.setDrawingCacheEnabled(true);
            dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // UNSPECIFIED bounds still give a maxWidth square, because SquareItem.onMeasure forces
            // that size.
            li.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            li.layout(0, 0, li.getMeasuredWidth(), li.getMeasuredHeight());
            li.buildDrawingCache(true);
            // The bitmap is created from the cache while caching is still on. The cache is turned
            // off straight after.
            Bitmap b = Bitmap.createBitmap(li.getDrawingCache());
            li.setDrawingCacheEnabled(false);
            li.draw(new Canvas(b));
            ((SquareItem) items.get(j)).setDrawingCacheEnabled(false);
            bitmaps[j] = b;
        }
        // The inflated root must be a CarouselView, or this cast throws ClassCastException.
        carousel = (CarouselView) LayoutInflater.from(parentView.getContext()).inflate(R.layout.carousel, null);
        // bitmaps and clickTargets are passed in the same row order, so position i matches in
        // both.
        carousel.setData(parentView.getContext(), bitmaps, clickTargets);
        // The listener holds this renderer, so it refers to whatever items and clickTargets the
        // latest handle call left.
        carousel.setOnItemClickListener(new ClickListenerHolder.CarouselClickListener(this));
        // Each call adds another carousel to parentView. The field keeps only the newest one.
        parentView.addView(carousel);
    }
}
