package app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

/**
 * Saves the typed server value. It then makes two reflective calls; the second receives a runnable
 * that reports the save.
 */
final class PreferenceSaveListener implements View.OnClickListener {
	final ServerConfigActivity activity;
	private EditText serverText;

	PreferenceSaveListener(ServerConfigActivity activity, EditText serverText) {
		this.activity = activity;
		this.serverText = serverText;
	}

	@Override
	public final void onClick(View view) {
		try {
			String server = this.serverText.getText().toString();
			// Any reader must use the same preference file name. commit writes synchronously and
			// its result is ignored.
			SharedPreferences prefs = this.activity.getSharedPreferences("c16fd225-2b66-483a-93b6-e92a6e595496", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("server", server);
			editor.commit();

			try {
				ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca").invoke(null);
			} catch (Throwable t) {
				throw t.getCause();
			}

			PreferenceSavedRunnable savedRunnable = new PreferenceSavedRunnable(this);

			try {
				ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, savedRunnable);
			} catch (Throwable t) {
				throw t.getCause();
			}
		} catch (Throwable t) {
			// Lets checked exceptions leave onClick unwrapped.
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so the throwable escapes unchanged. The return type only lets
		// callers write throw.
		throw (T) thrown;
	}
}
