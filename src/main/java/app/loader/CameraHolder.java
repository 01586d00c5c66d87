/*
 * One process-wide holder shares the camera, preview and activity fields. Each getInstance call
 * replaces the stored activity, and openCamera wraps Camera.open.
 */
package app.loader;

import android.app.Activity;
import android.hardware.Camera;

public final class CameraHolder
{
	public CameraPreview preview;
	public Camera camera;
	public Activity activity;
	public boolean cameraInUse = false;

	private static CameraHolder INSTANCE = new CameraHolder();

	public static CameraHolder getInstance(Activity activity) {
		INSTANCE.activity = activity;
		return INSTANCE;
	}

	public static Camera openCamera() {
		Camera camera = null;
		try {
			camera = android.hardware.Camera.open();
		}
		catch (Exception e){
			// Camera unavailable; null is returned.
		}
		return camera;
	}

}
