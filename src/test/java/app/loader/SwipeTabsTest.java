package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.bankmandiri.oobmib.R;

import java.util.Enumeration;

import o.\u1484;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A tab bar's view on a large screen opens as swipe tabs, one page flow per tab; a swipe shows the
 * next tab, the menu logs out at once and exits after asking.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeTabsTest {
    private static final String SESSION = "8e95451a-1602-4d68-a7fe-f29973d53e24";

    @Test
    public void swipeShowsTheNextTabAndMenusLogOutOrExitAfterAsking() throws Throwable {
        Intent view = MainTabsTest.withTabBar(new Intent(RuntimeEnvironment.getApplication(), DefaultViewActivity.class).putExtra("VIEWID", "tabs"));
        Intent tabbed = shadowOf(Robolectric.buildActivity(DefaultViewActivity.class, view).setup().get()).getNextStartedActivity();
        TabbedActivity screen = Robolectric.buildActivity(TabbedActivity.class, tabbed).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals("Transfer", pager.getAdapter().getPageTitle(1));
        swipe(pager, 0.8f, 0.1f);
        assertEquals(1, pager.getCurrentItem());
        Page page = ((TabbedActivity.TabFragment) pager.getAdapter().instantiateItem(pager, 1)).content.getPendingSteps().peek();
        assertEquals("form", page.source);
        assertEquals("1000200030", page.rawJson.get("account"));
        swipe(pager, 0.1f, 0.8f);
        assertEquals(0, pager.getCurrentItem());

        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(1)).click();
        MainTabsTest.confirmExit(screen);
        \u1484.\u02ca(SESSION, "S-1");
        ((RoboMenuItem) menu.getItem(0)).click();
        assertNull(\u1484.\u02bb(SESSION));
    }

    @Test
    public void aTabWithoutItsPageIsReportedAndBackLeaves() throws Throwable {
        Intent view = MainTabsTest.withTabBar(new Intent(RuntimeEnvironment.getApplication(), DefaultViewActivity.class).putExtra("VIEWID", "tabs"));
        JSONObject tabBar = (JSONObject) view.getSerializableExtra("a690c3b4-0ee8-4158-aff5-9506b7533ed0");
        JSONObject transfer = tabBar.getJSONArray((String) tabBar.keys().nextElement()).getJSONObject(1);
        String page = null;
        for (Enumeration keys = transfer.keys(); keys.hasMoreElements(); ) {
            String key = (String) keys.nextElement();
            page = "form".equals(transfer.opt(key)) ? key : page;
        }
        transfer.remove(page);
        Intent tabbed = shadowOf(Robolectric.buildActivity(DefaultViewActivity.class, view).setup().get()).getNextStartedActivity();
        TabbedActivity screen = Robolectric.buildActivity(TabbedActivity.class, tabbed).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    private static void swipe(ViewPager pager, float from, float to) {
        float x = from * pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int step = 1; step <= 4; step++) {
            x += (to - from) * pager.getWidth() / 4;
            pager.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
