/*
 * Stand-in for the app's org.json.custom library, which no registry serves: org.json's API, unchecked.
 */
package org.json.custom;

public class JSONException extends RuntimeException {

    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
