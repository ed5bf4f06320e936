/*
 * Drives the camera screen from start to finish under Robolectric. Each test opens the screen,
 * fires the preview surface callbacks by hand, presses the shutter and decodes the photo handed to
 * the photo editor. setUp paints a 160 x 120 picture, left half red and right half blue, saves it
 * as a JPEG and publishes its path in the camera.jpeg system property before any screen opens. The
 * tests then read orientation, cropping and mirroring from where red and blue land in the saved
 * photo.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import host.CameraDevice;
import host.Device;
import net.velridor.decoblend.camera.CameraView;

/** The sensor's picture is 160 x 120, its left half red and its right half blue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraDevice.class)
public class CameraActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		// Red covers x 0 to 80, the left half; the blue erase colour stays on the right half.
		new Canvas(picture).drawRect(0, 0, 80, 120, red);
		File jpeg = new File(folder.getRoot(), "picture.jpg");
		try (FileOutputStream out = new FileOutputStream(jpeg)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		// The property is set only after the JPEG is fully written, so the path names a complete
		// file when a test opens the camera.
		System.setProperty("camera.jpeg", jpeg.getPath());
	}

	/** Opens the camera screen, as a phone does when its preview surface comes up. */
	private CameraActivity open() {
		CameraActivity activity = Support.show(Robolectric.buildActivity(CameraActivity.class));
		surface(activity, true);
		return activity;
	}

	/**
	 * Calls surfaceCreated or surfaceDestroyed on every callback registered with the view's fake
	 * holder, standing in for the system raising or tearing down the preview surface.
	 */
	private static void surface(CameraActivity activity, boolean created) {
		CameraView view = (CameraView) activity.findViewById(R.id.cameraView);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			if (created) callback.surfaceCreated(holder);
			else callback.surfaceDestroyed(holder);
		}
	}

	private static Bitmap shoot(final CameraActivity activity) throws Exception {
		activity.findViewById(R.id.buttonShutter).performClick();
		final Intent[] editor = new Intent[1];
		// The editor intent may not be started at once after the click, so the shadow is polled
		// until one appears; the one-element array lets the lambda hand it back.
		Support.until(() -> (editor[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(PhotoEditActivity.class.getName(), editor[0].getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The editor receives the saved photo as a file path in the temp_filepath extra.
		return BitmapFactory.decodeFile(editor[0].getStringExtra("temp_filepath"));
	}

	@Test
	public void backCameraShotIsTurnedUpright() throws Exception {
		Bitmap png = shoot(open());
		// The 160 x 120 landscape frame comes back 120 x 160, with the left (red) half now on top:
		// y 20 is red and y 140 is blue.
		assertEquals(120, png.getWidth());
		assertEquals(160, png.getHeight());
		Support.assertColor(Color.RED, png.getPixel(60, 20), 40);
		Support.assertColor(Color.BLUE, png.getPixel(60, 140), 40);
	}

	@Test
	public void squareKeepsTheTopSquare() throws Exception {
		CameraActivity activity = open();
		// Pressing the aspect button before the shot crops the saved picture to 120 x 120. After
		// turning, rows 0 to 80 are red, so y 110 still falls in the blue part of the kept top
		// square.
		activity.findViewById(R.id.buttonAspect).performClick();
		Bitmap png = shoot(activity);
		assertEquals(120, png.getWidth());
		assertEquals(120, png.getHeight());
		Support.assertColor(Color.RED, png.getPixel(60, 20), 40);
		Support.assertColor(Color.BLUE, png.getPixel(60, 110), 40);
	}

	@Test
	public void frontCameraShotIsMirroredAlsoAfterTheSurfaceComesBack() throws Exception {
		CameraActivity activity = open();
		// The test treats this click as the switch to the front camera.
		activity.findViewById(R.id.imageViewMulti).performClick();
		// Tearing the surface down and raising it again checks that front-camera mirroring
		// survives a surface restart. The colours are then swapped against the back shot: blue on
		// top, red below.
		surface(activity, false);
		surface(activity, true);
		Bitmap png = shoot(activity);
		assertEquals(160, png.getHeight());
		Support.assertColor(Color.BLUE, png.getPixel(60, 20), 40);
		Support.assertColor(Color.RED, png.getPixel(60, 140), 40);
	}
}
