package app.loader;

import android.content.Context;

/**
 * Shows the localized "preferenceSaved" message, using the listener's activity as context.
 */
final class PreferenceSavedRunnable implements Runnable {
	private PreferenceSaveListener listener;

	PreferenceSavedRunnable(PreferenceSaveListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			ServerConfigActivity activity = this.listener.activity;
			String message = LocalizedStrings.localize("preferenceSaved");

			try {
				ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", Context.class, String.class).invoke(null, activity, message);
			} catch (Throwable t) {
				throw t.getCause();
			}
		} catch (Throwable t) {
			// Lets checked exceptions leave run() unwrapped.
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
