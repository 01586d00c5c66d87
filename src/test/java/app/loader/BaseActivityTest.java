package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import o.\u155d;

/** The session statics the token screens rest on: the PIN counter and its limit, and idle expiry. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final \u155d session = \u155d.getInstance();

    @Test
    public void pinCounterAllowsTriesBelowTheLimitOnly() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        session.setPinMaxRetry(3);
        BaseActivity.storeSessionState(context, false);
        assertTrue(BaseActivity.incrementPinCounter(context));
        assertTrue(BaseActivity.incrementPinCounter(context));
        assertFalse(BaseActivity.incrementPinCounter(context));
        assertEquals(3, (int) session.getPinCounter());
        BaseActivity.storeSessionState(context, false);
        assertEquals(0, (int) session.getPinCounter());
    }

    @Test
    public void idleSessionExpiresAndIsCleared() {
        session.setPin("123456");
        session.setLastActivityTime(System.currentTimeMillis() - 1000);
        assertFalse(BaseActivity.isSessionExpired());
        assertEquals("123456", session.getPin());

        session.setLastActivityTime(System.currentTimeMillis() - session.getMaxIdleTime() - 1000);
        assertTrue(BaseActivity.isSessionExpired());
        assertNull(session.getPin());
    }
}
