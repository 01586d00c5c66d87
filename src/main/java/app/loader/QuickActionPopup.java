/*
 * A popup menu of text actions built on PopupController. The constructor fixes orientation to
 * vertical and inflates the matching layout; initLayout caches its views and hands the root to
 * setContent. addItem inflates one row per ListItem, styles it, gives it a click listener with its
 * index and position, and inserts it into tracks. show measures the anchor, chooses an animation
 * from arrowPosition and the anchor's horizontal quarter, and shows the window at the anchor's
 * bottom. show clears dismissed and markDismissed sets it.
 */
package app.loader;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

import java.util.ArrayList;

public final class QuickActionPopup extends PopupController implements PopupWindow.OnDismissListener {
    /**
     * This field is static, so each new popup overwrites it with its content argument, and addItem
     * and show of every instance use the latest value.
     */
    private static AppContext appContext;
    /**
     * Byte table read by decodeText.
     */
    private static final byte[] encodedStrings = {92, 34, 106, -29, -32, 3, -31, -15, -22, -42, -11, -16, -29, -15, -32, -2, -36, -8, 42, -32, -8, -31, -6, -37, -23, -6, -32};
    private static int decodeKey = 117;
    /**
     * Raw list of every ListItem added, in insertion order.
     */
    ArrayList items;
    public OnItemSelectedListener listener;
    private View rootView;
    private ImageView arrowDown;
    private ImageView arrowUp;
    /**
     * Selects the animation in show. The constructor sets 5, which picks by horizontal position.
     */
    public int arrowPosition;
    boolean dismissed;
    private int index;
    private LayoutInflater inflater;
    /**
     * Next child slot in tracks. It counts items and separators, so it runs ahead of itemCount
     * once separators exist.
     */
    private int insertIndex;
    /**
     * Number of items added so far. Its value before each increment becomes that row's 0-based
     * pos.
     */
    private int itemCount;
    /**
     * 0 selects the horizontal layouts and separators, and any other value selects the vertical
     * ones. The constructor sets 1.
     */
    private int orientation;
    private ScrollView scroller;
    private ViewGroup sliderContent;
    private ViewGroup tracks;

    public QuickActionPopup(AppContext appCtx, AppContext content) {
        super(appCtx);

        items = new ArrayList();
        index = 0;
        appContext = content;
        orientation = 1;

        // The service name comes from decodeText(0, -1, 0), which builds 15 bytes. The cast
        // requires the returned service to be a LayoutInflater.
        inflater = (LayoutInflater) appCtx.getSystemService(decodeText(0,-1,0).intern());

        // orientation was just set to 1, so the vertical layout is the one inflated.
        if (orientation == 0) {
            initLayout(R.layout.popup_horizontal);
        } else {
            initLayout(R.layout.popup_vertical);
        }


        arrowPosition = 5;

        itemCount = 0;
    }

    /**
     * Must run before `addItem` or `show`, which use `tracks`, `arrowUp` and `rootView` cached
     * here.
     */
    private void initLayout(int layout) {
        rootView = inflater.inflate(layout, null);
        tracks = (ViewGroup) rootView.findViewById(R.id.tracks);

        arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
        arrowUp= (ImageView) rootView.findViewById(R.id.arrow_up);

        scroller = (ScrollView) rootView.findViewById(R.id.scroller);

        sliderContent = (ViewGroup) rootView.findViewById(R.id.slider_content);

        // The root fills the width and wraps its height before setContent hands it to the
        // controller.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContent(rootView);
    }

    /**
     * The label takes styleInfo's colour and typeface at its size minus 2 sp, so a 16 sp style
     * gives 14 sp. A null label hides the text, and the icon is hidden in every case.
     */
    public final void addItem(ListItem item, TextStyle styleInfo) throws Throwable {
        items.add(item);

        String title = item.label;

        View container;

        if (orientation == 0) {
            container = inflater.inflate(R.layout.action_item_horizontal, null);
        } else {
            container = inflater.inflate(R.layout.action_item_vertical, null);
        }

        ImageView icon = (ImageView) container.findViewById(R.id.iv_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_title);

        icon.setVisibility(View.GONE);

        if (title != null) {
            text.setText(title);
            text.setTextColor(styleInfo.color);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleInfo.textSize-2);
            text.setTypeface(styleInfo.typeface);
        } else {
            text.setVisibility(View.GONE);
        }

        final int pos =  itemCount;
        final int actionId = item.position;

        // The listener gets this popup, pos (the row's 0-based index among items) and the item's
        // position field as the action id.
        container.setOnClickListener(new QuickActionItemClickListener(this, pos, actionId));
        container.setFocusable(true);
        container.setClickable(true);

        // In horizontal mode a separator goes before every item except the first, so n items get
        // n-1 separators and insertIndex ends at 2n-1.
        if (orientation == 0 && itemCount != 0) {
            View separator = inflater.inflate(R.layout.horiz_separator, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            separator.setLayoutParams(params);
            int paddingLeft;
            try {
                // Both side paddings come from the same helper called with 5f, and its integer
                // result is used directly as padding.
                paddingLeft = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 5f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int paddingRight;
            try {
                paddingRight = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 5f);
            } catch (Throwable e) {
                throw e.getCause();
            }
            separator.setPadding(paddingLeft,0,paddingRight,0);

            tracks.addView(separator, insertIndex);
            insertIndex++;
        }

        try {
            // A helper is applied to the row with the shared appContext before the row is
            // inserted.
            ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, View.class).invoke(null, appContext, container);
        } catch (Throwable e) {
            throw e.getCause();
        }

        tracks.addView(container, insertIndex);
        itemCount++;
        insertIndex++;
    }

    public final void show(View anchor) {
        try {
            // prepareWindow runs before popup is touched. dismissed is reset so each showing
            // starts undismissed.
            prepareWindow(appContext);
            dismissed = false;

            int[] location = new int[2];

            anchor.getLocationOnScreen(location);

            // These are the anchor's bounds in screen pixels. For example, an anchor at (100,200)
            // sized 50x40 has right 150 and bottom 240.
            Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                    + anchor.getHeight());


            rootView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int screenWidth;
            try {
                screenWidth = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ce", Context.class).invoke(null, appContext);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int screenHeight;
            try {
                screenHeight = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02cb", Context.class).invoke(null, appContext);
            } catch (Throwable e) {
                throw e.getCause();
            }
            String screenOrientation;
            try {
                screenOrientation = (String) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02cf", Context.class).invoke(null, appContext);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // With decodeKey 117, keyLow is 1, keyMid is 13 and the third argument is 1, so the
            // orientation name compared against comes from decodeText(1, 13, 1).
            int keyLow = decodeKey & 3;
            int keyMid = keyLow | 0xc;
            // xPos is screenWidth when the orientation equals that name, otherwise screenHeight,
            // and it is passed as the popup's x coordinate.
            int xPos = !screenOrientation.equals(decodeText(keyLow, keyMid, keyMid & 3).intern()) ? screenHeight : screenWidth;
            // onTop is true when there is more room above the anchor than below. For example, top
            // 900 and bottom 960 on a 1280 screen gives 900 > 320.
            boolean onTop = anchorRect.top > screenHeight - anchorRect.bottom;

            // The popup is placed at the anchor's bottom edge whichever way onTop goes; onTop only
            // changes the animation.
            int popupY = (anchorRect.bottom);

            int arrowPos = anchorRect.right - (arrowUp.getMeasuredWidth() / 2);

            // Cases 1–4 and 6–7 fix the style, and 6 and 7 ignore onTop. Case 5 chooses by
            // arrowPos. Any other value leaves the style as it was.
            switch (arrowPosition) {
                case 1:
                    popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left: R.style.Animations_PopDownMenu_Left );
                    break;
                case 2:

                    popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right: R.style.Animations_PopDownMenu_Right );
                    break;
                case 3:

                    popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center :R.style.Animations_PopDownMenu_Center);
                    break;
                case 4:

                    popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect :R.style.Animations_PopDownMenu_Reflect);
                    break;
                case 5:

                    // With screenWidth 1080 the quarter is 270, so arrowPos up to 270 gets Left,
                    // 271 to 809 gets Center, and 810 and above gets Right.
                    if (arrowPos <= screenWidth/4) {

                        popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left: R.style.Animations_PopDownMenu_Left );
                    } else if (arrowPos > screenWidth/4 && arrowPos < 3 * (screenWidth/4)) {

                        popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center :R.style.Animations_PopDownMenu_Center);
                    } else {

                        popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right: R.style.Animations_PopDownMenu_Right );
                    }

                    break;
                case 6:

                    popup.setAnimationStyle(R.style.Animations_PopUpMenu_FlatRight );
                    break;
                case 7:

                    popup.setAnimationStyle(R.style.Animations_PopUpMenu_FlatBottom );
                    break;
            }

            // NO_GRAVITY makes xPos and popupY offsets from the top-left of the window.
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, popupY);

        } catch (Throwable undeclared) {
            // Any checked exception from the reflective calls is rethrown unchanged without being
            // declared.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onDismiss() {
    }

    /** An item that is not sticky was chosen (QuickActionItemClickListener): the popup ends with an action. */
    static void markDismissed(QuickActionPopup popup) {
        popup.dismissed = true;
    }

    public static interface OnItemSelectedListener {
        public abstract void onItemSelected(int i);
    }

    /**
     * The first byte is 108 - seed*63, and each next byte adds the following table byte plus 21,
     * reading from offset+5. The length is 15 - lengthKey*5. new String(bytes, 0) turns each byte
     * into one char with high byte 0.
     */
    private static String decodeText(int seed, int offset, int lengthKey) {
        int index = offset + 4;
        int length = 15 - lengthKey * 5;
        int position = 0;
        int current = 108 - seed * 63;
        byte[] source = encodedStrings;
        byte[] result = new byte[length];
        while (true) {
            result[position++] = (byte) current;
            if (position == length) {
                return new String(result, 0);
            }
            index++;
            current = (current + source[index]) + 21;
        }
    }

    /**
     * The cast to the inferred type parameter lets a checked Throwable leave a method that
     * declares none. The method always throws, so its return type is only there for a throw
     * statement at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
