package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.FrameLayout;

import com.bankmandiri.oobmib.R;
import com.rendato.product.primemobile.ui.view.HomeScreen;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActionTest {

    @Test
    public void turnsThePreviewOnAndOff() throws Throwable {
        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class).setup().get();
        FrameLayout frame = activity.findViewById(R.id.camera_preview);
        CameraPreviewAction action = new CameraPreviewAction(activity);

        action.handle(new JSONObject().put("flag", "1"), null);
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof CameraPreview);
        Camera camera = CameraHolder.getInstance(activity).camera;

        action.handle(new JSONObject().put("flag", "0"), null);
        assertEquals(0, frame.getChildCount());
        assertTrue(shadowOf(camera).isReleased());
    }

    /** A camera that another app holds: opening it fails. */
    @Implements(Camera.class)
    public static class BusyCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("camera in use");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aCameraThatCannotBeOpenedLeavesThePreviewOff() throws Throwable {
        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class).setup().get();
        FrameLayout frame = activity.findViewById(R.id.camera_preview);
        CameraPreviewAction action = new CameraPreviewAction(activity);

        action.handle(new JSONObject().put("flag", "1"), null);
        assertEquals(0, frame.getChildCount());
        action.handle(new JSONObject().put("flag", "0"), null);
        assertEquals(0, frame.getChildCount());
    }
}
