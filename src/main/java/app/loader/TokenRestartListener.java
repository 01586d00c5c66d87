package app.loader;

import android.content.DialogInterface;
import android.content.Intent;

import com.rendato.product.mobile.MobileTokenActivity;

public final class TokenRestartListener implements DialogInterface.OnClickListener {
	private MobileTokenActivity activity;

	public TokenRestartListener(MobileTokenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismisses the dialog, opens activation, then finishes the token activity so Back does
		// not return to it.
		dialog.dismiss();
		MobileTokenActivity activity = this.activity;
		activity.startActivity(new Intent(activity, ActivationActivity.class));
		activity.finish();
	}
}
