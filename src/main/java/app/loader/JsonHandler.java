package app.loader;

import org.json.custom.JSONObject;

/**
 * A local service that the page flow calls by name (o.\u1484.\u02ca(String)): it gets the service
 * params and the page data and returns the response, or null.
 */
public interface JsonHandler {
    JSONObject handle(JSONObject params, JSONObject data) throws Throwable;
}
