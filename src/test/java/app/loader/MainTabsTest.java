package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.bankmandiri.oobmib.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import o.\u1484;
import o.\ufee8;

import org.json.custom.JSONArray;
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
 * The bottom-tab screen opened with a tab bar's data runs a page flow per tab; its menu and its
 * quick-action popup log out at once and exit after asking.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static final String SESSION = "8e95451a-1602-4d68-a7fe-f29973d53e24";

    /** A name in the tab data, as MainTabActivity's own helper makes it from its table. */
    private static String key(int start, int offset, int length) throws Exception {
        Method decode = MainTabActivity.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, start, offset, length);
    }

    private static int e(int index) throws Exception {
        Field table = MainTabActivity.class.getDeclaredField("ENCODED");
        table.setAccessible(true);
        return ((byte[]) table.get(null))[index];
    }

    private static JSONObject tab(String page, String title) throws Exception {
        return new JSONObject().put(key(e(91), e(91) << 2, e(93)), page).put(key(-e(100), -e(100) << 1, e(48) - 1), title)
                .put(key(e(73), 34, 31), "").put(key(e(77), 130, e(93)), new JSONObject().put("account", "${number}"));
    }

    /** The view with a tab bar's data, as JsonViewLauncher sends it: two tabs, their params filled from the view's data. */
    static Intent withTabBar(Intent view) throws Throwable {
        \ufee8.\u02ca(RuntimeEnvironment.getApplication());
        JSONObject tabBar = new JSONObject().put(key(e(31), 120, 25), new JSONArray().put(tab("main", "Accounts")).put(tab("form", "Transfer")));
        return view.putExtra("a690c3b4-0ee8-4158-aff5-9506b7533ed0", tabBar)
                .putExtra("a4f6ef85-8e1c-45cd-aad9-15fcbeff8d9c", new JSONObject().put("number", "1000200030"));
    }

    @Test
    public void tabsRunTheirPagesAndMenusLogOutOrExitAfterAsking() throws Throwable {
        Intent view = withTabBar(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        TabHost tabs = Robolectric.buildActivity(MainTabActivity.class, view).setup().get().getTabHost();
        MainTabActivity.TabContentActivity accounts = open(tabs, "main");
        Page page = accounts.controller.getPendingSteps().peek();
        assertEquals("main", page.source);
        assertEquals("1000200030", page.rawJson.get("account"));

        \u1484.\u02ca(SESSION, "S-1");
        RoboMenu menu = new RoboMenu(accounts);
        accounts.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(0)).click();
        assertNull(\u1484.\u02bb(SESSION));
        assertTrue(accounts.isFinishing());

        MainTabActivity.TabContentActivity transfer = open(tabs, "form");
        menu = new RoboMenu(transfer);
        transfer.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(1)).click();
        confirmExit(transfer);

        transfer = open(tabs, "form");
        transfer.findViewById(R.id.logoutButton).performClick();
        ((ViewGroup) transfer.quickAction.popup.getContentView().findViewById(R.id.tracks)).getChildAt(1).performClick();
        confirmExit(transfer);
    }

    @Test
    public void aTabWithMalformedParamsShowsTheErrorAndBackLeaves() throws Throwable {
        Intent view = withTabBar(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        TabHost tabs = Robolectric.buildActivity(MainTabActivity.class, view).setup().get().getTabHost();
        Intent content = shadowOf(shadowOf(tabs).getSpecByTag("main")).getContentAsIntent();
        for (String name : content.getExtras().keySet()) {
            if (content.getSerializableExtra(name) instanceof JSONObject) {
                content.putExtra(name, "account");
            }
        }
        MainTabActivity.TabContentActivity tab = Robolectric.buildActivity(MainTabActivity.TabContentActivity.class, content).setup().get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        tab.onBackPressed();
        assertTrue(tab.isFinishing());
    }

    private static MainTabActivity.TabContentActivity open(TabHost tabs, String tag) {
        Intent content = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
        return Robolectric.buildActivity(MainTabActivity.TabContentActivity.class, content).setup().get();
    }

    /** The exit question is up and nothing closed yet; yes ends the screen. */
    static void confirmExit(Activity tab) throws InterruptedException {
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tab.getString(R.string.confirmExit), shadowOf(question).getMessage().toString());
        assertFalse(tab.isFinishing());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && !tab.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(tab.isFinishing());
    }
}
