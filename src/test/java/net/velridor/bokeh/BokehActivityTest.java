/*
 * Runs BokehActivity under Robolectric on a generated photo that setUp writes as a PNG, then waits
 * until the light list is filled and the gesture view's alpha reaches 1. save clicks save and
 * decodes the file named by the ShareActivity intent. option walks through an option screen that
 * the activity starts for a result and hands that result back. The tests compare redness at the
 * centre and at the edge, and the contrast between neighbouring pixels in a painted row and an
 * unpainted row.
 */
package net.velridor.bokeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import net.velridor.decoblend.Support;

/** The photo is dark, with 2-pixel black and white stripes: night mode, and detail that blur removes. */
@RunWith(RobolectricTestRunner.class)
public class BokehActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private BokehActivity mActivity;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		Bitmap photo = Bitmap.createBitmap(150, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(20, 20, 40));
		Paint white = new Paint();
		white.setColor(Color.rgb(110, 110, 110));
		// Each 2-pixel grey stripe is followed by 2 dark pixels, so wherever blur has not smoothed
		// it the brightness step between neighbours is 330 - 80 = 250.
		for (int x = 0; x < 150; x += 4) new Canvas(photo).drawRect(x, 0, x + 2, 200, white);
		File file = new File(folder.getRoot(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The path goes in the ie_filepath extra, and the activity gets a shown, focused window as
		// it would on a phone.
		mActivity = Robolectric.buildActivity(BokehActivity.class, new Intent().putExtra("ie_filepath", file.getPath())).setup().visible().windowFocusChanged(true).get();
		final LinearLayout items = (LinearLayout) mActivity.findViewById(R.id.linearLayoutItem);
		// Polls until the light items exist and the view's alpha level is 1.0, so every test
		// starts from a fully loaded screen.
		Support.until(() -> items.getChildCount() > 0 && ((net.velridor.bokeh.view.BokehView) mActivity.findViewById(R.id.gestureView)).getAlphaLevel() == 1.0);
	}

	/** Saves; returns the saved image. */
	private Bitmap save() throws Exception {
		mActivity.findViewById(R.id.imageViewSave).performClick();
		final Intent[] share = new Intent[1];
		Support.until(() -> (share[0] = next(mActivity)) != null);
		// 5 is the ie_prev_activity value this screen puts on the share intent.
		assertEquals(5, share[0].getIntExtra("ie_prev_activity", 0));
		return BitmapFactory.decodeFile(share[0].getStringExtra("filepath"));
	}

	/**
	 * Drains the started-activity queue and drops anything that is not ShareActivity. It returns
	 * null when none has been started yet, which keeps the until loop in save polling.
	 */
	private static Intent next(Activity activity) {
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			if (intent.getComponent().getClassName().endsWith("ShareActivity")) return intent;
		}
		return null;
	}

	/**
	 * Red minus blue: the dark background gives 20 - 40 = -20 and the grey stripes give 0, so a
	 * large positive value means a red light was laid on.
	 */
	private static int redness(int pixel) {
		return Color.red(pixel) - Color.blue(pixel);
	}

	private static int brightness(int pixel) {
		return Color.red(pixel) + Color.green(pixel) + Color.blue(pixel);
	}

	/** Runs an option screen on the intent BokehActivity starts, and hands its result back. */
	private void option(int button, Runnable onScreen) throws Exception {
		mActivity.findViewById(R.id.imageViewOption).performClick();
		mActivity.findViewById(button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(mActivity).getNextStartedActivityForResult();
		// The result request also sits in the plain started queue; taking it here keeps it out of
		// what later calls read.
		shadowOf(mActivity).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, request.intent).setup().visible().windowFocusChanged(true);
		// Waits until the screen's latest dialog is no longer showing before the lambda acts on
		// it.
		Support.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Set before onScreen runs, because the lambdas reach the screen only through this field.
		current = controller.get();
		onScreen.run();
		current.findViewById(R.id.imageViewDone).performClick();
		// The done button asks for confirmation; the positive button accepts it so the screen
		// finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Support.until(() -> current.isFinishing());
		assertTrue(current.isFinishing());
		// Delivers the screen's result code and intent to BokehActivity, as the framework would
		// once the screen closes.
		shadowOf(mActivity).receiveResult(request.intent, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
	}

	/**
	 * The option screen that option is running; it is null until option is first called.
	 */
	private Activity current;

	@Test
	public void theChosenLightIsLaidOverThePhoto() throws Exception {
		LinearLayout items = (LinearLayout) mActivity.findViewById(R.id.linearLayoutItem);
		// Picks the second light. The centre must turn clearly red while row 2 stays near its own
		// -20 or 0.
		items.getChildAt(1).performClick();
		Bitmap png = save();
		assertTrue(redness(png.getPixel(png.getWidth() / 2, png.getHeight() / 2)) > 100);
		assertTrue(Math.abs(redness(png.getPixel(png.getWidth() / 2, 2))) < 30);
	}

	@Test
	public void lowerOpacityGivesAWeakerLight() throws Exception {
		Bitmap full = save();
		// The first save uses the activity's starting opacity; this one sets progress 6 on the
		// opacity screen's seek bar.
		option(R.id.imageViewOLAlpha, () -> ((SeekBar) current.findViewById(R.id.seekBar)).setProgress(6));
		Bitmap weak = save();
		int x = full.getWidth() / 2, y = full.getHeight() / 2;
		assertTrue(redness(weak.getPixel(x, y)) > 20);
		// The weaker light must still show, with redness above 20, yet be at least 60 below the
		// full one at the same pixel.
		assertTrue(redness(weak.getPixel(x, y)) + 60 < redness(full.getPixel(x, y)));
	}

	@Test
	public void blurLeavesThePaintedAreaSharp() throws Exception {
		option(R.id.imageViewOLBlur, () -> {
			current.findViewById(R.id.imageViewLevel3).performClick();
			View view = current.findViewById(R.id.gestureView);
			long now = SystemClock.uptimeMillis();
			// Strokes a line across the whole width at 90% of the height, with event times rising
			// by x so the moves stay in order.
			float y = view.getHeight() * 0.9f;
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, y, 0));
			for (int x = 10; x < view.getWidth(); x += 10) {
				view.dispatchTouchEvent(MotionEvent.obtain(now, now + x, MotionEvent.ACTION_MOVE, x, y, 0));
			}
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 999, MotionEvent.ACTION_UP, view.getWidth() - 2, y, 0));
		});
		Bitmap png = save();
		// The row 9/10 down lies on the painted stroke and the row 1/10 down does not; unblurred
		// stripes give steps near 250.
		int sharp = contrast(png, png.getHeight() * 9 / 10), blurred = contrast(png, png.getHeight() / 10);
		assertTrue(sharp + " " + blurred, sharp > 3 * blurred);
	}

	/** The largest brightness step between neighbouring pixels along the row's first quarter. */
	private static int contrast(Bitmap png, int y) {
		// Scans x from 1 up to width/4 - 1, so a bitmap narrower than 8 pixels returns 0.
		int max = 0;
		for (int x = 1; x < png.getWidth() / 4; x++) {
			max = Math.max(max, Math.abs(brightness(png.getPixel(x, y)) - brightness(png.getPixel(x - 1, y))));
		}
		return max;
	}
}
