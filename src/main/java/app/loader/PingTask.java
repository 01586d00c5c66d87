/*
 * Runnable that clears the startup state's needed flag and then sends a Ping action through a
 * reflectively loaded helper, passing the host's screen as context and a _TIMEOUT_ argument of 5.
 * Exceptions from the ping are printed and swallowed; other throwables are rethrown unchecked
 * through sneakyThrow.
 */
package app.loader;

import android.content.Context;

import org.json.custom.JSONObject;

final class PingTask implements Runnable {
	private StartupTask host;
	private StartupState state;
	
	PingTask(StartupTask host, StartupState state) {
		this.host = host;
		this.state = state;
	}

	@Override
	public void run() {
		try {
			try
	        {
	            // The flag is cleared before the request, so it stays false even when the ping
	            // fails.
	            state.setNeeded(false);
	            JSONObject args = new JSONObject();
	            args.put("_TIMEOUT_", 5);
	            try {
	            	ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, String.class, JSONObject.class)
	            		.invoke(null, host.screen, "action=Ping", args);
	            } catch(Throwable e) {
	            	// Unwraps the reflective wrapper so the outer catch sees the helper's own
	            	// exception.
	            	throw e.getCause();
	            }
	        } catch(Exception e) {
	            e.printStackTrace();
	        }
		} catch(Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
