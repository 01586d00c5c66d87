package app.loader;

import android.content.DialogInterface;

/**
 * Every dialog button is forwarded to the waiter, whatever the value of which.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {

	private PageNavigator waiter;

	DialogClickListener(PageNavigator transactionWaiter) {
		waiter = transactionWaiter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		waiter.onDialogButtonClicked();
	}
}
