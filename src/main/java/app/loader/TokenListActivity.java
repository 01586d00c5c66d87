package app.loader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.rendato.product.mobile.MobileTokenActivity;
import com.bankmandiri.oobmib.R;

public class TokenListActivity extends MenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Object tokenService;
            try {
                tokenService = ReflectionLoader.loadClass("o.\u155d")
                        .getMethod("getInstance", new Class[] {}).invoke(null, new Object[] {});
            } catch (Throwable t) {
                // invoke wraps the called method's own exception in InvocationTargetException;
                // rethrowing its cause surfaces the original.
                throw t.getCause();
            }
            Object[] tokenConfigurations;
            try {
                tokenConfigurations = (Object[]) ReflectionLoader.loadClass("o.\u155d")
                        .getMethod("getTokenConfigurations", new Class[] {}).invoke(tokenService, new Object[] {});
            } catch (Throwable t) {
                throw t.getCause();
            }

            // Create the table
            TokenListLayout tl = new TokenListLayout(this);
            tl.setId(2);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Anchors the table below the sibling whose id is 1.
            lp.addRule(RelativeLayout.BELOW, 1);

            tl.setLayoutParams(lp);

            TableRow.LayoutParams lpTextViews = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
            lpTextViews.gravity = Gravity.CENTER_VERTICAL;

            TokenItemView caretTableRow;

            // One row per token configuration
            for (int i = 0; i < tokenConfigurations.length; i++) {
                Object tokenConfiguration = tokenConfigurations[i];
                String name;
                try {
                    name = (String) ReflectionLoader.loadClass("o.\ufe97").getMethod("\u02ca", new Class[] {})
                            .invoke(tokenConfiguration, new Object[] {});
                } catch (Throwable t) {
                    throw t.getCause();
                }
                caretTableRow = TokenItemView.createCaretRow(this, null, null, name, null, true);
                tl.addView(caretTableRow);
                // The listener gets the loop index, so a tap maps back to the same position in
                // tokenConfigurations.
                caretTableRow.setOnClickListener(new TokenItemClickListener(this, i));
            }

            RelativeLayout main = new RelativeLayout(this);

            boolean useFixedPadding;
            try {
                useFixedPadding = (Boolean) ReflectionLoader.loadClass("o.\ufb32")
                        .getMethod("\u02ca", new Class[] {}).invoke(null, new Object[] {});
            } catch (Throwable t) {
                throw t.getCause();
            }
            // All four sides get the same padding: either a fixed 40 pixels or the int read from a
            // static field.
            if (useFixedPadding) {
                main.setPadding(40, 40, 40, 40);
            } else {
                main.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null),
                        ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
            }

            main.addView(tl);

            setContentLayout(main);
        } catch (Throwable t) {
            // Reflection failures and checked exceptions leave onCreate undeclared.
            throw sneakyThrow(t);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Ids 10010 and 10011 are matched in onOptionsItemSelected; keep both places in step.
        menu.add(Menu.NONE, 10010, Menu.NONE, R.string.menu_change_pin);
        menu.add(Menu.NONE, 10011, Menu.NONE, R.string.menu_deactivate);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An expired session blocks every menu choice and shows the time-out alert instead.
        if(isSessionExpired()){
            handleResult(R.string.msg_err_time_out);
            return false;
        }
        if (item.getItemId() == R.id.menuItemAbout) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == 10010) {
            Intent intent = new Intent(this, ChangePinActivity.class);
            // Request codes 1024 and 1023. Only 1023 returning RESULT_OK is acted on in
            // onActivityResult.
            startActivityForResult(intent, 1024);
            return true;
        } else if (item.getItemId() == 10011) {
            Intent intent = new Intent(this, DeactivateActivity.class);
            startActivityForResult(intent, 1023);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Switches on resultCode. 1111 and 1112 are custom result codes, handled the same whatever
        // the request code was.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (1023 == requestCode) {
                    decodeString(ENCODED_DATA[9], ENCODED_DATA[9], ENCODED_DATA[76]).intern();
                    handleResult(0);
                }
                break;
            case 1111:
                decodeString(-ENCODED_DATA[3], ENCODED_DATA[12], ENCODED_DATA[9]).intern();
                // Session data is cleared before the locked alert is shown.
                BaseActivity.clearSessionData(this);
                handleResult(R.string.msg_err_app_locked);
                break;
            case 1112:
                decodeString(25, ENCODED_DATA[19], ENCODED_DATA[46]).intern();
                handleResult(R.string.msg_err_time_out);
                break;
            default:
                // Any other result, cancel included, only alerts when the session has expired.
                if(isSessionExpired()){
                    handleResult(R.string.msg_err_time_out);
                }
                break;
        }

    }

    /**
     * A non-zero value is a string resource id to alert with. Zero opens MobileTokenActivity and
     * closes this activity.
     */
    protected final void handleResult(int resCode) {
        if (0 != resCode) {
            showAlertDialog(resCode, new MobileTokenDialogListener(this), new String[0]);
        } else {
            Intent intent = new Intent(this, MobileTokenActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private static final byte[] ENCODED_DATA = { 68, 43, -106, -44, 49, 2, -2, -1, -4, 0, 21, -9, 8, 1, -76, 75, 12, -81, 78, 5, -10, 10, -4, 1, -65, 23, 6, -6, -67, 49, 40, 1, -82, 81, -10, 2, 20, -1, 2, -11, 1, -66, 81, 1, -76, 81, 7, -10, -1, 15, -80, 67, 4, 19, -9, 15, -11, 13, 7, -86, 4, -11, 9, 5, -5, -67, 86, -3, -2, -4, 11, -76, 75, 12, -81, 70, 3, -2, 4, 19, -9, 15, -19, 21, -13, 1, -65 };

    /**
     * Builds 2*c + 22 bytes. The first is 109 - a, and each next adds the next ENCODED_DATA entry
     * minus 2, reading from index 60 - 7*b.
     */
    private static String decodeString(int a, int b, int c) {
        int i = 0;
        int idx = 59 - b * 7;
        int startXor = 109 - a;
        int len = c * 2 + 22;
        byte[] key = ENCODED_DATA;

        byte[] out = new byte[len];
        int end = len - 1;
        while (true) {
            idx++;
            out[i] = (byte) startXor;
            if (i == end)
                return new String(out, 0);
            i++;
            startXor = key[idx] + startXor - 2;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so checked exceptions pass through undeclared. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }

}
