/*
 * Handles a JSON request by posting a CameraPreviewToggle built from the request data to the
 * activity's UI thread, then returns null to the caller.
 */
package app.loader;

import android.app.Activity;

import org.apache.cordova.ACordovaActivity;
import org.json.custom.JSONObject;

public final class CameraPreviewAction implements JsonHandler {

	Activity activity;

	public CameraPreviewAction(Activity activity) {
		this.activity = activity;
	}

	@Override
	public JSONObject handle(JSONObject data, JSONObject context) {
		((ACordovaActivity) activity).runOnUiThread(new CameraPreviewToggle(this, data));
		return null;
	}

}
