package app.loader;

import java.util.Enumeration;

import org.json.custom.JSONObject;

/**
 * Hands every entry of the incoming object, together with the configured
 * object and the template, to the merge routine. Returns a new empty object
 * when overwriteIncomingContext is set, otherwise the configured object.
 * 
 */
public final class JsonMergeAction implements JsonHandler {

	private JSONObject configObj;

	private boolean overwriteIncomingContext;

	public JsonMergeAction(JSONObject configObj, boolean overwriteIncomingContext) {
		this.configObj = configObj;
		this.overwriteIncomingContext = overwriteIncomingContext;
	}

	@Override
	public JSONObject handle(JSONObject context, JSONObject template) throws Throwable {
		// A null context throws here. An empty context skips straight to the return.
		Enumeration keys = context.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			Object value = context.get(key);
			try {
				// Called once per context entry, with the same configObj and template each time.
				ReflectionLoader.loadClass("o.\u1484")
						.getMethod("\u02ca", JSONObject.class, String.class, Object.class, JSONObject.class)
						.invoke(null, configObj, key, value, template);
			} catch (Throwable e) {
				// Unwraps the reflective wrapper so the merge call's own exception reaches the
				// caller.
				throw e.getCause();
			}
		}
		// The returned object is the held configObj instance itself, unless overwriting was
		// requested.
		if (overwriteIncomingContext)
			return new JSONObject();
		else
			return configObj;
	}
}
