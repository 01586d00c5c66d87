package app.loader;

import android.content.DialogInterface;

/**
 * Every dialog button is forwarded to the navigator, whatever the value of which.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {

	private PageNavigator navigator;

	DialogClickListener(PageNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		navigator.onDialogButtonClicked();
	}
}
