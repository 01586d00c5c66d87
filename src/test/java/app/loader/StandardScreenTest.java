package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The standard screen runs the page flow of the view it was opened with, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class StandardScreenTest {

    @Test
    public void screenRunsItsPageWithItsDataAndBackClosesIt() throws Exception {
        Intent view = new Intent(RuntimeEnvironment.getApplication(), StandardLayoutActivity.class)
                .putExtra("VIEWID", "main").putExtra("PARAMS", "{\"account\": \"1000200030\"}");
        StandardLayoutActivity screen = Robolectric.buildActivity(StandardLayoutActivity.class, view).setup().get();
        for (int i = 0; i < 50 && (screen.navigator == null || screen.navigator.getPendingSteps().peek().view == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Page page = screen.navigator.getPendingSteps().peek();
        assertEquals("main", page.source);
        assertEquals("1000200030", page.rawJson.get("account"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
