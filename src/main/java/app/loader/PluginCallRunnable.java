/*
 * Runs one reflective plugin call off the caller's thread and reports the outcome to a
 * ResultCallback as JSON. The static call receives the collector's Activity, the target name and
 * the params. On success, the response gets report set to success and an empty cause before it is
 * handed to a non-null callback. Any Exception becomes a new JSON object with report set to error
 * and the exception's message, or its toString when the message is null. Throwables that are not
 * Exceptions are rethrown unchecked.
 */
package app.loader;

import android.content.Context;

import org.json.custom.JSONObject;

final class PluginCallRunnable implements Runnable {

    /**
     * Only its activity field is read; it is passed as the Context argument of the plugin call.
     */
    private PrefsCollector activityHolder;
    private JSONObject params;
    private ResultCallback callback;
    private String target;

    PluginCallRunnable(PrefsCollector activityHolder, String target, JSONObject params, ResultCallback callback) {
        this.activityHolder = activityHolder;
        this.target = target;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            try {
                JSONObject response;
                try {
                    response = (JSONObject) ReflectionLoader.loadClass("o.\u1484")
                            .getMethod("\u02ca", Context.class, String.class, JSONObject.class)
                            .invoke(null, activityHolder.activity, target, params);
                } catch (Throwable e) {
                    // Rethrowing the cause surfaces the plugin's own exception, so its message,
                    // not the reflection wrapper's, ends up in the error report.
                    throw e.getCause();
                }
                // With no callback, a successful response is discarded; the call still runs for
                // its side effects.
                if (callback != null) {
                    // These keys are added to the plugin's own response object, so matching keys
                    // from the plugin are overwritten.
                    response.put("report", "success");
                    response.put("cause", "");
                    callback.accept(response);
                }
            } catch (Exception e) {
                try {
                    // Exceptions without a message fall back to toString, which still gives the
                    // class name; for example, a bare NullPointerException reports its class name.
                    if (e.getMessage() == null) {
                        String msg = e.toString();
                        JSONObject errorResponse = new JSONObject();
                        errorResponse.put("report", "error");
                        errorResponse.put("cause", msg);
                        callback.accept(errorResponse);
                    } else {
                        String msg = e.getMessage();
                        JSONObject errorResponse = new JSONObject();
                        errorResponse.put("report", "error");
                        errorResponse.put("cause", msg);
                        callback.accept(errorResponse);
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable t) {
            // Errors and other non-Exception throwables skip the error report and propagate
            // unchecked to the thread running this task.
            throw rethrow(t);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
