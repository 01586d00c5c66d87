package app.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rendato.product.mobile.MobileTokenActivity;
import com.bankmandiri.oobmib.R;

import org.json.custom.JSONObject;

/**
 * Opens the token activity with the forward transition and returns no view. The context must be an
 * Activity.
 */
public final class TokenLaunchAction implements FormAction {
    @Override
    public final View createView(Context context, JSONObject action) {
        context.startActivity(new Intent(context, MobileTokenActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.next_view_in, R.anim.next_view_out);

        // Both sides decode the same argument, so they always match and the calling activity
        // always finishes.
        if (decode(-1).intern().equals(decode(-1).intern())) {
            ((Activity) context).finish();
        }
        return null;
    }

    private static final byte[] encoded = {9, -56, -29, 7, 17, 8, 2, -14, 34, 19, 17, -35, 22, 3, 9};

    // Decodes an obfuscated string from the encoded table.
    private static String decode(int offset) {
        // Always yields 12 bytes, reading table entries offset + 5 to offset + 15. Here that means
        // offset may be from -5 to -1.
        int keyIdx = offset + 4;
        byte[] table = encoded;
        byte[] result = new byte[12];
        int x = 104;
        int j = -1;

        while (true) {
            j++;
            keyIdx++;
            result[j] = (byte) x;
            if (j == 11) {
                return new String(result, 0);
            }
            x = table[keyIdx] + x - 10;
        }
    }
}
