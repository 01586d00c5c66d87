/*
 * Base for the app's activities: applies a locale stored in shared preferences before creation and
 * after configuration changes, and offers static helpers that work on a session object obtained
 * through ReflectionLoader and its getInstance method. storeSessionState, incrementPinCounter and
 * clearSessionData keep that object's PIN counter in step with an encoded entry in one preferences
 * file. isSessionExpired compares idle time with the session limit and refreshes the activity time
 * while still inside it. Preference names and keys are rebuilt at run time by decodeString from
 * decodeTable and flags, and failures inside reflective calls are unwrapped to their cause and
 * rethrown unchecked through sneakyThrow.
 */
package app.loader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.bankmandiri.oobmib.R;

import java.util.Locale;

public abstract class BaseActivity extends CodeLayoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that resources inflated during creation already use the
        // stored locale.
        switchLocale(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass has handled the new configuration, so the stored locale is put
        // back over whatever locale the system change brought in.
        switchLocale(this);
    }

    /**
     * Reads a locale string from preferences, defaulting to the current default locale so that a
     * missing entry changes nothing. When the two differ it sets the JVM default locale and
     * updates the base context's resources with a configuration carrying the new locale.
     */
    private static void switchLocale(BaseActivity activity) {

        SharedPreferences pref = activity.getSharedPreferences(decodeString(decodeTable[78], decodeTable[78] | 0x23, decodeTable[5]), Activity.MODE_PRIVATE);

        String systemLocale = Locale.getDefault().toString();
        String prefLocale = pref.getString(decodeString(decodeTable[1], flags & 0x3a3, decodeTable[233]), systemLocale);
        if (!systemLocale.equals(prefLocale)) {

            // The copy constructor lets the locale be edited without touching the live
            // configuration object until updateConfiguration applies it.
            Configuration config = new Configuration(activity.getResources().getConfiguration());
            final Locale locale;
            Locale.setDefault(locale = new Locale(prefLocale));
            config.locale = locale;
            activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Resets the session's PIN counter to zero, then edits the preferences file. After a login the
     * encoded counter entry and one more key are removed; otherwise the counter entry is set to an
     * encoded starting value. Reflective calls wrap exceptions thrown by the target, so each catch
     * rethrows getCause() to surface the original error.
     */
    public static void storeSessionState(Context context, boolean hasLoggedIn) throws Throwable {
        int pinCounter = 0;
        Object session;
        try {
            session = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw e.getCause();
        }
        try {
            ReflectionLoader.loadClass("o.\u155d").getMethod("setPinCounter", Integer.TYPE).invoke(session, new Object[] { Integer.valueOf(pinCounter) });
        } catch (Throwable e) {
            throw e.getCause();
        }

        // Built with the same arguments as the file name in incrementPinCounter, so both methods
        // update one store.
        SharedPreferences preferences = context.getSharedPreferences(decodeString(decodeTable[78], decodeTable[78] | 0x7a, decodeTable[70]), Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        if (hasLoggedIn) {
            // This key is built with the same arguments as the key written in the else branch and
            // in incrementPinCounter, so logging in drops the stored counter.
            editor.remove(decodeString(decodeTable[78], decodeTable[78] | 0xc5, decodeTable[10]));
            editor.remove(decodeString(decodeTable[78], decodeTable[78] | 0x137, decodeTable[10]));
        } else {
            String initialValue = decodeString(35, 87, decodeTable[78]);
            // The encoder is a static method taking the value and the object read from this static
            // field; both are found by name through ReflectionLoader on each call.
            Object encodeKey = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
            String value;
            try {
                value = (String) ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02ca", String.class, String.class).invoke(null, initialValue, encodeKey);
            } catch (Throwable e) {
                throw e.getCause();
            }
            editor.putString(decodeString(decodeTable[78], decodeTable[78] | 0xc5, decodeTable[10]), value);
        }

        // commit writes synchronously, so the change is stored before this method returns.
        editor.commit();
    }

    /**
     * Works in a fixed order: the five names are handled first, and only then does
     * storeSessionState(context, true) zero the PIN counter and remove the stored counter entries.
     * A failure in any step stops every later step. The outer catch rethrows it unchecked, which
     * is why no throws clause is needed.
     */
    public static void clearSessionData(Context context) {
        try {
            // Each name is passed to a Context method that is looked up by its encoded name
            String key = decodeString(decodeTable[78], decodeTable[78] | 0x114, decodeTable[8]);
            try {
                Context.class.getMethod(decodeString(decodeTable[285], decodeTable[78], decodeTable[92]), String.class).invoke(context, new Object[] { key });
            } catch (Throwable e) {
                throw e.getCause();
            }

            String key2 = decodeString(decodeTable[78], decodeTable[78] | 0x9d, decodeTable[8]);
            try {
                Context.class.getMethod(decodeString(decodeTable[285], decodeTable[78], decodeTable[92]), String.class).invoke(context, new Object[] { key2 });
            } catch (Throwable e) {
                throw e.getCause();
            }

            String key3 = decodeString(decodeTable[78], decodeTable[78] | 0xf1, decodeTable[27]);
            try {
                Context.class.getMethod(decodeString(decodeTable[285], decodeTable[78], decodeTable[92]), String.class).invoke(context, new Object[] { key3 });
            } catch (Throwable e) {
                throw e.getCause();
            }

            String key4 = decodeString(decodeTable[78], decodeTable[78] | 0x16b, decodeTable[12]);
            try {
                Context.class.getMethod(decodeString(decodeTable[285], decodeTable[78], decodeTable[92]), String.class).invoke(context, new Object[] { key4 });
            } catch (Throwable e) {
                throw e.getCause();
            }

            String key5 = decodeString(decodeTable[78], decodeTable[48], decodeTable[8]);
            try {
                Context.class.getMethod(decodeString(decodeTable[285], decodeTable[78], decodeTable[92]), String.class).invoke(context, new Object[] { key5 });
            } catch (Throwable e) {
                throw e.getCause();
            }
            storeSessionState(context, true);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Raises the session PIN counter by one, stores it on the session object and, encoded, in
     * preferences, then reports whether more tries remain. Example: with getPinMaxRetry returning
     * 3 and a counter of 1, the counter becomes 2 and true is returned; from 2 it becomes 3 and
     * false is returned. The entry is committed before the limit check, so the last failed try is
     * persisted too.
     */
    public static boolean incrementPinCounter(Context context) throws Throwable {

        Object session;
        try {
            session = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw e.getCause();
        }
        int counter;
        try {
            counter = ((Integer) ReflectionLoader.loadClass("o.\u155d").getMethod("getPinCounter", new Class[0]).invoke(session, new Object[0])).intValue();
        } catch (Throwable e) {
            throw e.getCause();
        }

        // Incremented before being written, so the session object and the preferences entry both
        // receive the new count.
        counter++;

        Object updateSession;
        try {
            // getInstance is called again rather than reusing the earlier object, so the setter
            // applies to whatever instance it returns at this point.
            updateSession = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw e.getCause();
        }

        try {
            ReflectionLoader.loadClass("o.\u155d").getMethod("setPinCounter", Integer.TYPE).invoke(updateSession, new Object[] { Integer.valueOf(counter) });
        } catch (Throwable e) {
            throw e.getCause();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(decodeString(decodeTable[78], decodeTable[78] | 0x7a, decodeTable[70]), Activity.MODE_PRIVATE).edit();

        Object encodeKey = ReflectionLoader.loadClass("o.\u1d58").getField("\u02ca").get(null);
        String value;
        try {
            // The counter is turned into its decimal string before encoding, for example 2 becomes
            // "2".
            value = (String) ReflectionLoader.loadClass("o.\ufbe9").getMethod("\u02ca", String.class, String.class).invoke(null, String.valueOf(counter), encodeKey);
        } catch (Throwable e) {
            throw e.getCause();
        }
        editor.putString(decodeString(decodeTable[78], decodeTable[78] | 0xc5, decodeTable[10]), value);
        editor.commit();

        // Decoded strings whose results are not used
        decodeString(decodeTable[44], 328, flags & 0x20);
        decodeString(decodeTable[44], decodeTable[44] | 0x45, flags & 0x20);

        Object checkSession;
        try {
            checkSession = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw e.getCause();
        }
        try {
            ((Integer) ReflectionLoader.loadClass("o.\u155d").getMethod("getPinMaxRetry", new Class[0]).invoke(checkSession, new Object[0])).intValue();
        } catch (Throwable e) {
            throw e.getCause();
        }

        Object limitSession;
        try {
            limitSession = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw e.getCause();
        }
        int maxPinTries;
        try {
            maxPinTries = ((Integer) ReflectionLoader.loadClass("o.\u155d").getMethod("getPinMaxRetry", new Class[0]).invoke(limitSession, new Object[0])).intValue();
        } catch (Throwable e) {
            throw e.getCause();
        }
        // Strict less-than: reaching the maximum exactly already means no tries remain.
        return counter < maxPinTries;
    }

    /**
     * Measures idle time as now minus the session's last activity time and compares it with
     * getMaxIdleTime. Past the limit it invokes the session's method of that one-character name
     * and returns true; otherwise it stamps a fresh last activity time and returns false, so each
     * passing check extends the session. Example: last activity 10,000, now 70,000, limit 60,000
     * gives idle 60,000, which is not greater, so false is returned and the stamp moves to 70,000.
     */
    public static boolean isSessionExpired() {
        try {
            long currTime = System.currentTimeMillis();

            Object session;
            try {
                session = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            long lastActivityTime;
            try {
                lastActivityTime = ((Long) ReflectionLoader.loadClass("o.\u155d").getMethod("getLastActivityTime", new Class[0]).invoke(session, new Object[0])).longValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            // currTime comes from currentTimeMillis, so the difference is in milliseconds and is
            // compared directly with the limit.
            long idleTime = currTime - lastActivityTime;

            Object idleSession;
            try {
                idleSession = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int maxIdleTime;
            try {
                maxIdleTime = ((Integer) ReflectionLoader.loadClass("o.\u155d").getMethod("getMaxIdleTime", new Class[0]).invoke(idleSession, new Object[0])).intValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The int limit widens to long for the comparison, and an idle time equal to the limit
            // still counts as active.
            if (idleTime > maxIdleTime) {
                // Decoded string whose result is not used
                decodeString(decodeTable[285], flags & 0x3cf, flags & 0x25);

                Object expiredSession;
                try {
                    expiredSession = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                try {
                    ReflectionLoader.loadClass("o.\u155d").getMethod("\u02cb", new Class[0]).invoke(expiredSession, new Object[0]);
                    return true;
                } catch (Throwable e) {
                    throw e.getCause();
                }
            }

            Object activeSession;
            try {
                activeSession = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                // A second currentTimeMillis call, so the stamp can be slightly later than
                // currTime.
                ReflectionLoader.loadClass("o.\u155d").getMethod("setLastActivityTime", Long.TYPE).invoke(activeSession, new Object[] { Long.valueOf(System.currentTimeMillis()) });
                return false;
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Shows the alert as {@link #showAlertDialog} does. */
    public final void showAlert(int message, DialogInterface.OnClickListener listener, String... args) {
        showAlertDialog(message, listener, args);
    }

    /**
     * Looks up the message resource and passes it with args to a static reflective call whose
     * CharSequence result becomes the dialog text. It then shows a dialog with a single OK button.
     */
    public final void showAlertDialog(int message, DialogInterface.OnClickListener listener, String... args) {
        try {
            String msgString = getString(message);
            CharSequence formattedMessage;
            try {
                // args goes into the Object array as one element, so invoke passes it as the
                // String[] parameter instead of spreading its items.
                formattedMessage = (CharSequence) ReflectionLoader.loadClass("o.\u207f").getMethod("\u02ca", String.class, String[].class).invoke(null, new Object[] { msgString, args });
            } catch (Throwable e) {
                throw e.getCause();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(formattedMessage);

            // With no listener a DefaultClickListener is attached; its onClick is empty, so the
            // button only closes the dialog.
            if (listener != null) {
                builder.setPositiveButton(R.string.btn_ok, listener);
            } else {
                builder.setPositiveButton(R.string.btn_ok, new DefaultClickListener(this));
            }

            builder.show();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any Throwable without a throws clause. The cast to T is unchecked and erased, so
     * checked exceptions pass through methods such as isSessionExpired and showAlertDialog that
     * declare none. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Per-character deltas read by decodeString. Each call starts at 367 minus its tableOffset and
     * reads one byte for every character after the first, so strings whose ranges overlap share
     * bytes, and editing any byte changes every string that reads it.
     */
    private static final byte[] decodeTable = new byte[] {
        4,
        30,
        -56,
        -104,
        -2,
        51,
        -41,
        -2,
        53,
        -43,
        5,
        -9,
        9,
        7,
        4,
        1,
        -6,
        10,
        50,
        -40,
        -3,
        -2,
        14,
        3,
        -1,
        1,
        -2,
        6,
        3,
        7,
        5,
        -3,
        4,
        2,
        57,
        -2,
        -44,
        55,
        -45,
        -4,
        8,
        -43,
        85,
        -10,
        18,
        1,
        10,
        -86,
        70,
        15,
        9,
        -4,
        9,
        -81,
        29,
        -23,
        5,
        47,
        -47,
        7,
        4,
        2,
        1,
        -3,
        7,
        55,
        -48,
        53,
        -52,
        10,
        49,
        -40,
        47,
        -51,
        55,
        -45,
        3,
        2,
        0,
        8,
        9,
        -2,
        3,
        50,
        -43,
        49,
        -39,
        3,
        47,
        -43,
        6,
        -46,
        52,
        -45,
        -1,
        8,
        3,
        1,
        -4,
        15,
        -4,
        53,
        -40,
        -9,
        10,
        53,
        -42,
        45,
        -51,
        15,
        43,
        5,
        -45,
        -3,
        57,
        -42,
        3,
        48,
        -46,
        4,
        53,
        0,
        6,
        -47,
        4,
        2,
        51,
        0,
        -47,
        2,
        52,
        -44,
        3,
        -2,
        14,
        1,
        5,
        0,
        -5,
        10,
        50,
        5,
        -48,
        -2,
        55,
        -40,
        50,
        -44,
        -6,
        13,
        -2,
        7,
        2,
        1,
        6,
        0,
        4,
        0,
        7,
        7,
        46,
        24,
        7,
        -5,
        -66,
        50,
        41,
        2,
        -81,
        4,
        7,
        2,
        47,
        -47,
        1,
        6,
        0,
        0,
        6,
        53,
        5,
        -44,
        -5,
        10,
        8,
        46,
        3,
        -52,
        14,
        44,
        -46,
        6,
        -3,
        9,
        54,
        -1,
        -46,
        2,
        55,
        -45,
        51,
        -49,
        10,
        4,
        45,
        6,
        -9,
        1,
        14,
        -4,
        -49,
        3,
        52,
        -40,
        5,
        46,
        -42,
        -7,
        6,
        10,
        45,
        -40,
        -6,
        10,
        4,
        48,
        5,
        -52,
        14,
        45,
        -39,
        49,
        -54,
        60,
        1,
        -40,
        -6,
        6,
        2,
        10,
        47,
        -49,
        10,
        -3,
        50,
        6,
        -45,
        -1,
        11,
        -5,
        8,
        48,
        -50,
        8,
        5,
        8,
        0,
        -6,
        10,
        49,
        3,
        -39,
        -8,
        55,
        4,
        2,
        -43,
        -3,
        12,
        2,
        1,
        50,
        -43,
        -1,
        57,
        -51,
        56,
        -48,
        8,
        3,
        -4,
        8,
        -43,
        48,
        23,
        26,
        -85,
        53,
        22,
        18,
        1,
        10,
        -86,
        3,
        3,
        29,
        -23,
        -41,
        3,
        2,
        48,
        -1,
        -41,
        48,
        -50,
        57,
        4,
        -42,
        48,
        -52,
        10,
        6,
        46,
        -39,
        -8,
        56,
        -42,
        1,
        9,
        -9,
        9,
        53,
        4,
        -2,
        -37,
        48,
        -47,
        5,
        50,
        0,
        5,
        -49,
        -47,
        8,
        51,
        1,
        -47,
        3,
        6,
        -5,
        8,
        51,
        -41,
        3,
        -6,
        10,
        7,
        -2,
        49,
        -49,
        15,
        -3,
        50,
        -41,
        -6,
        59,
        -41,
        -4,
        50,
        -40,
        50,
        -45,
        7,
        -1,
        2,
        8,
        0,
        4,
        10,
        -4,
        18,
        -12,
        -28,
        38,
        6,
        -4
    };
    /**
     * Masked with constants to form some decodeString arguments, so changing it changes those
     * strings.
     */
    private static int flags = 254;

    // Rebuilds a string from a start character and the deltas stored in decodeTable
    private static String decodeString(int lengthOffset, int tableOffset, int firstChar) {
        // length is 36 minus lengthOffset and the first character is firstChar plus 48. Each
        // further character is the previous one plus the next table byte minus 3. For lengthOffset
        // 33 the loop writes 3 characters and reads 2 bytes.
        int index = 367 - tableOffset;
        int pos = 0;
        int current = firstChar + 48;
        int length = 36 - lengthOffset;
        byte[] table = decodeTable;
        byte[] out = new byte[length];
        int last = length - 1;
        while (true) {
            // The cast keeps only the low 8 bits of current.
            out[pos] = (byte) current;
            if (pos == last) {
                // The String(byte[], int) constructor with hibyte 0 maps each byte to the char of
                // that value from 0 to 255, and intern returns the pooled instance for equal text.
                return new String(out, 0).intern();
            }
            pos++;
            byte delta = table[index];
            index++;
            current = delta + current - 3;
        }
    }
}
