/*
 * Exercises the photo editor on a 120 x 160 green photo loaded in setUp. Tests choose tools from
 * the menu and draw with synthetic touch sequences on the detect view. They then check the layers
 * in touchViews, the selected frame, the loaded bitmap or the file passed on to the share screen.
 * Touch coordinates are in canvas pixels, derived from canvasW, and are scaled by 120 / canvasW
 * when read back from the saved photo.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Device;
import net.velridor.decoblend.touch.TouchView;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

	/**
	 * A mid green whose channels average to 93, so the result of a grey filter is easy to predict.
	 */
	private static final int GREEN = Color.rgb(40, 200, 40);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PhotoEditActivity mActivity;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		String photo = Support.photo(folder.getRoot(), "photo.jpg", 120, 160, GREEN).getPath();
		mActivity = Support.show(Robolectric.buildActivity(PhotoEditActivity.class, new Intent().putExtra("temp_filepath", photo)));
	}

	/**
	 * Takes x, y pairs: the first pair is a down event, the last an up, and any between are moves,
	 * each timestamped a little later. A single pair sends only a down, as the stamp placements
	 * below do.
	 */
	private void gesture(float... xy) {
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			mActivity.detectView.dispatchTouchEvent(MotionEvent.obtain(now, now + i, action, xy[i], xy[i + 1], 0));
		}
	}

	private void menu(int id) {
		mActivity.findViewById(id).performClick();
	}

	/** Opens the stamp menu and picks the first stamp of its first page. */
	private void pickFirstStamp() {
		menu(R.id.menuStamp);
		ViewPager pager = (ViewPager) mActivity.findViewById(R.id.visible_some);
		// The pager's first child holds the first page, and that page's first child is the first
		// stamp.
		ViewGroup page = (ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
		page.getChildAt(0).performClick();
	}

	@Test
	public void stampPenAndFilterAreInTheSavedPhoto() throws Exception {
		int w = mActivity.canvasW;
		pickFirstStamp();
		gesture(w / 4f, w / 4f);
		menu(R.id.menuPen);
		// A horizontal pen stroke at y 0.8 w, from x 0.6 w to 0.8 w, well away from the stamp.
		gesture(w * 0.6f, w * 0.8f, w * 0.7f, w * 0.8f, w * 0.8f, w * 0.8f);
		// The asserts expect filter item 9 to turn the photo grey.
		menu(R.id.menuFilter);
		((LinearLayout) mActivity.layoutFilterItems).getChildAt(9).performClick();
		menu(R.id.imageViewSave);
		final Intent[] share = new Intent[1];
		Support.until(() -> (share[0] = shadowOf(mActivity).getNextStartedActivity()) != null);
		assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
		assertEquals(1, share[0].getIntExtra("ie_prev_activity", 0));

		Bitmap png = BitmapFactory.decodeFile(share[0].getStringExtra("filepath"));
		assertEquals(120, png.getWidth());
		// Maps canvas coordinates to the saved photo, which is 120 pixels wide. With a canvas 480
		// wide the ratio is 0.25, and the stamp lands at (30, 30).
		float ratio = 120f / w;
		int stamp = png.getPixel((int) (w / 4f * ratio), (int) (w / 4f * ratio));
		int stroke = png.getPixel((int) (w * 0.7f * ratio), (int) (w * 0.8f * ratio));
		// (110, 150) lies outside both the stamp and the stroke, so it shows only the filtered
		// photo: grey at 93 per channel, within 12.
		int plain = png.getPixel(110, 150);
		int gray = (40 + 200 + 40) / 3;
		Support.assertColor(Color.rgb(gray, gray, gray), plain, 12);
		// The stamp and the stroke are not greyed. The stamp differs from grey by more than 30 in
		// red or blue, and the stroke keeps the pen colour.
		assertTrue(Integer.toHexString(stamp), Math.abs(Color.red(stamp) - gray) > 30 || Math.abs(Color.blue(stamp) - gray) > 30);
		Support.assertColor(mActivity.selectColor1, stroke, 40);
	}

	@Test
	public void touchingAPlacedStampOutsideTheToolsRaisesItToTheTop() throws Exception {
		int w = mActivity.canvasW;
		pickFirstStamp();
		gesture(w / 4f, w / 4f);
		// Two stamps are placed, then the text tool touches the first one.
		Object first = mActivity.touchViews.get(0);
		gesture(w * 0.75f, w * 0.75f);
		menu(R.id.menuText);
		gesture(w / 4f, w / 4f);
		// No text layer is added, and the first stamp moves from index 0 to the end of the list,
		// which is the top.
		assertEquals(2, mActivity.touchViews.size());
		assertEquals(first, mActivity.touchViews.get(1));
	}

	@Test
	public void anUpsideDownLandscapePhotoTurnsUprightIntoPortrait() throws Exception {
		// A 160 x 120 landscape picture, red on the left and blue on the right, saved as a JPEG
		// and then given an EXIF orientation of 180 degrees.
		Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(photo).drawRect(80, 0, 160, 120, blue);
		File file = folder.newFile("landscape.jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
		exif.saveAttributes();
		PhotoEditActivity activity = Support.show(Robolectric.buildActivity(PhotoEditActivity.class, new Intent().putExtra("temp_filepath", file.getPath())));
		// A confirmation dialog appears on load; accepting it and idling the looper lets the
		// posted work run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap shown = activity.rawBitmap;
		// The loaded bitmap must be portrait, blue along the top and red along the bottom.
		assertTrue(shown.getHeight() > shown.getWidth());
		Support.assertColor(Color.BLUE, shown.getPixel(shown.getWidth() / 2, 4), 40);
		Support.assertColor(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 4), 40);
	}

	@Test
	public void undoTakesBackTheLastLayerAndAFrameReplacesTheLast() throws Exception {
		int w = mActivity.canvasW;
		menu(R.id.menuPen);
		// Two separate strokes make two layers, and undo drops the last one.
		gesture(10, 10, 40, 10, 80, 10);
		gesture(10, 60, 40, 60, 80, 60);
		assertEquals(2, mActivity.touchViews.size());
		menu(R.id.menuUndo);
		assertEquals(1, mActivity.touchViews.size());
		menu(R.id.menuFrame);
		LinearLayout frames = mActivity.layoutFrameItems;
		// Picking two frames in a row leaves only one frame layer. The selected id is that of
		// frames-list entry 1, so item i maps to entry i - 1.
		frames.getChildAt(1).performClick();
		frames.getChildAt(2).performClick();
		int tagged = 0;
		for (Object view : mActivity.touchViews) {
			if ("frame".equals(((TouchView) view).getTag())) tagged++;
		}
		assertEquals(1, tagged);
		assertEquals(net.velridor.decoblend.config.Const.getFrames(mActivity)[1], mActivity.selectFrameId);
		// Item 0 removes the frame: the id goes back to 0 and only the remaining pen layer stays.
		frames.getChildAt(0).performClick();
		assertEquals(0, mActivity.selectFrameId);
		assertEquals(1, mActivity.touchViews.size());
	}
}
