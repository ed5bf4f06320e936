package host;

import android.hardware.Camera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Host stand-in, not app code: the phone's camera (a device). Robolectric's camera hands a picture
 * callback no bytes; this one focuses at once and hands it the JPEG file named by the system
 * property camera.jpeg. {@link Device} gives the phone a back camera (turned 90 degrees) and a
 * front one (270).
 */
@Implements(Camera.class)
public class CameraDevice extends ShadowCamera {

	@RealObject
	private Camera camera;

	/** Turns the preview only: unlike Robolectric's camera, the sensor's own orientation stays. */
	@Implementation
	protected void setDisplayOrientation(int degrees) {
	}

	@Implementation
	protected void autoFocus(Camera.AutoFocusCallback callback) {
		callback.onAutoFocus(true, camera);
	}

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		byte[] picture;
		try {
			picture = Files.readAllBytes(new File(System.getProperty("camera.jpeg")).toPath());
		} catch (IOException e) {
			throw new IllegalStateException("The camera stand-in needs a JPEG file in -Dcamera.jpeg", e);
		}
		if (shutter != null) shutter.onShutter();
		if (raw != null) raw.onPictureTaken(null, camera);
		if (jpeg != null) jpeg.onPictureTaken(picture, camera);
	}

	static void install() {
		ShadowCamera.clearCameraInfo();
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);
	}
}
