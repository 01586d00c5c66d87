/*
 * Starts or stops a camera preview on the UI thread from the request's "flag" value. The open
 * camera, its preview view and an in-use flag are kept in the shared CameraHolder, so a later
 * toggle finds what an earlier one opened.
 */
package app.loader;

import android.widget.FrameLayout;

import com.bankmandiri.oobmib.R;

import org.apache.cordova.ACordovaActivity;
import org.json.custom.JSONException;
import org.json.custom.JSONObject;

final class CameraPreviewToggle implements Runnable {

	private CameraPreviewAction owner; 
	private JSONObject params;
	
	CameraPreviewToggle(CameraPreviewAction owner, JSONObject params) {
		this.owner = owner;
		this.params = params;
	}

	@Override
	public void run() {
		// If reading "flag" fails, flag stays null and the run takes the stop branch.
		String flag = null;
		try {
			flag = params.getString("flag");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		CameraHolder camHolder = CameraHolder.getInstance(owner.activity);
		// "1" starts the preview, anything else stops it
		if ("1".equals(flag)) {
			// A repeated start while cameraInUse is set does nothing, so only one preview view is
			// added.
			if (!camHolder.cameraInUse) {
				camHolder.cameraInUse = true;
				ACordovaActivity activity = (ACordovaActivity) camHolder.activity; 
				camHolder.camera = CameraHolder.openCamera();
				// A camera that could not be opened (null) leaves the preview off.
				if (camHolder.camera == null) {
					camHolder.cameraInUse = false;
					return;
				}
				camHolder.preview = new CameraPreview(camHolder.activity, camHolder.camera);
				FrameLayout preview = (FrameLayout) activity.findViewById(R.id.camera_preview);
				preview.addView(camHolder.preview);
			}
		} else if (camHolder.cameraInUse) {
			// cameraInUse is cleared before the view is removed and the camera released, so the
			// next "1" opens a fresh camera.
			camHolder.cameraInUse = false;
			ACordovaActivity activity = (ACordovaActivity) camHolder.activity; 
			FrameLayout preview = (FrameLayout) activity.findViewById(R.id.camera_preview);
			preview.removeView(camHolder.preview);
			camHolder.camera.release();
		}
	}
}
