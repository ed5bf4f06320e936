/*
 * Runs the splash editor on an orange photo and checks the colours of the saved image. setUp opens
 * the screen on a 150 x 200 JPEG, waits through reflection until the Gesture canvas holds its
 * bitmaps, then lays the canvas out at 300 x 400. stroke() swipes across its middle, and
 * chooseEffect() answers the effect picker with an id. save() clicks preview, waits for the share
 * screen to start and decodes the file handed to it. Pixels are sampled left of the stroke and at
 * the centre, inside it.
 */
package net.velridor.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import host.Device;
import net.velridor.bokeh.BokehActivity;
import net.velridor.decoblend.Support;
import net.velridor.splash.view.Gesture;

/** The photo is orange; the black-and-white effect makes it grey, and strokes bring the orange back. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private static final int ORANGE = Color.rgb(230, 120, 30);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SplashActivity mActivity;
	private Gesture mGesture;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// JPEG compression shifts the colours slightly, which is why the colour checks allow a
		// tolerance.
		String photo = Support.photo(folder.getRoot(), "photo.jpg", 150, 200, ORANGE).getPath();
		mActivity = Support.show(Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("ie_filepath", photo)));
		mGesture = (Gesture) mActivity.findViewById(R.id.gestureView);
		// The load is done once the canvas has been handed the bitmaps.
		final Field bitmaps = Gesture.class.getDeclaredField("mBitmaps");
		bitmaps.setAccessible(true);
		Support.until(() -> bitmaps.get(mGesture) != null);
		// Without this layout the canvas size would be 0 and every stroke point would collapse to
		// x 0.
		mGesture.layout(0, 0, 300, 400);
	}

	/** A horizontal stroke across the middle of the canvas, from x 30% to 70%. */
	private void stroke() {
		long now = SystemClock.uptimeMillis();
		float y = mGesture.getHeight() / 2f, w = mGesture.getWidth();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			// i runs 0 to 3, giving x at 30%, 43.3%, 56.7% and 70% of the width (90, 130, 170 and
			// 210 at width 300) along y 200, one millisecond apart.
			mGesture.dispatchTouchEvent(MotionEvent.obtain(now, now + i, actions[i], w * (0.3f + 0.4f * i / 3), y, 0));
		}
	}

	private void chooseEffect(int id) {
		mActivity.findViewById(R.id.imageViewChange).performClick();
		ShadowActivity.IntentForResult request = shadowOf(mActivity).getNextStartedActivityForResult();
		// The for-result launch is also recorded as a started activity; draining it here means
		// save() sees the share intent first.
		shadowOf(mActivity).getNextStartedActivity();
		assertEquals(EffectActivity.class.getName(), request.intent.getComponent().getClassName());
		// Delivers RESULT_OK with the chosen effect id, as if the picker had returned it.
		shadowOf(mActivity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("ie_effect_id", id));
	}

	/** Saves and returns the saved image's middle row, from the left edge to the centre. */
	private int[] save() throws Exception {
		mActivity.findViewById(R.id.imageViewPreview).performClick();
		final Intent[] share = new Intent[1];
		Support.until(() -> (share[0] = shadowOf(mActivity).getNextStartedActivity()) != null);
		assertEquals("net.velridor.decoblend.ShareActivity", share[0].getComponent().getClassName());
		assertEquals(4, share[0].getIntExtra("ie_prev_activity", 0));
		Bitmap png = BitmapFactory.decodeFile(share[0].getStringExtra("filepath"));
		// x at width/10 lies left of the stroke, which spans 30% to 70%; x at width/2 lies inside
		// it.
		return new int[] { png.getPixel(png.getWidth() / 10, png.getHeight() / 2), png.getPixel(png.getWidth() / 2, png.getHeight() / 2) };
	}

	@Test
	public void bokehShowsItsOwnHelpOnItsFirstRunAfterSplashShowedThis() throws Exception {
		// On a first run the splash help overlay is shown.
		assertEquals(View.VISIBLE, mActivity.viewOverlayHelp.getVisibility());
		String photo = Support.photo(folder.getRoot(), "bokeh.jpg", 150, 200, ORANGE).getPath();
		BokehActivity bokeh = Support.show(Robolectric.buildActivity(BokehActivity.class, new Intent().putExtra("ie_filepath", photo)));
		Field help = BokehActivity.class.getDeclaredField("viewOverlayHelp");
		help.setAccessible(true);
		// The help overlay is private in BokehActivity, so reflection reads it; the test expects
		// it to be shown too.
		assertEquals(View.VISIBLE, ((View) help.get(bokeh)).getVisibility());
	}

	@Test
	public void aStrokeBringsTheColourBack() throws Exception {
		stroke();
		chooseEffect(Const.EFFECT_ID_1);
		int[] pixels = save();
		// Integer luma with weights 0.299, 0.587 and 0.114: (68770 + 70440 + 3420) / 1000 = 142.
		int gray = (230 * 299 + 120 * 587 + 30 * 114) / 1000;
		Support.assertColor(Color.rgb(gray, gray, gray), pixels[0], 6);
		// The stroked centre keeps the orange, within 12 per channel.
		Support.assertColor(ORANGE, pixels[1], 12);
	}

	@Test
	public void undoAndEraserTakeTheStrokeAway() throws Exception {
		stroke();
		mActivity.findViewById(R.id.imageViewUndo).performClick();
		int[] undone = save();
		// Orange has red minus blue of 200; a gap under 10 means the undone stroke left no colour.
		assertTrue(Color.red(undone[1]) - Color.blue(undone[1]) < 10);
		stroke();
		// The eraser is switched on, so the next stroke along the same path removes the colour
		// again.
		mActivity.findViewById(R.id.imageViewEraser).performClick();
		stroke();
		int[] erased = save();
		assertTrue(Color.red(erased[1]) - Color.blue(erased[1]) < 10);
	}

	@Test
	public void theChosenEffectReachesTheFilter() throws Exception {
		chooseEffect(Const.EFFECT_ID_6);
		// Effect 6 is expected to invert the left sample: 255 minus each orange channel gives 25,
		// 135, 225.
		Support.assertColor(Color.rgb(255 - 230, 255 - 120, 255 - 30), save()[0], 12);
	}
}
