/*
 * Dialog button handler that ignores which button was pressed. It dismisses the dialog, opens
 * MobileTokenActivity and finishes the host list activity.
 */
package app.loader;

import android.content.DialogInterface;
import android.content.Intent;

import com.rendato.product.mobile.MobileTokenActivity;

final class MobileTokenDialogListener implements DialogInterface.OnClickListener {
    private TokenListActivity host;

    MobileTokenDialogListener(TokenListActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.host.startActivity(new Intent(this.host, MobileTokenActivity.class));
        // The list activity finishes after starting the new screen, so Back from that screen does
        // not return to the list.
        this.host.finish();
    }
}
