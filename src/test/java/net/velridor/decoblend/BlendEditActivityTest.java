/*
 * Drives the grid editor (menu 2) and the free editor (menu 1) on two solid 80×60 JPEGs, one red
 * and one blue. Each test first waits until views holds both photos. The tests then tap the
 * laid-out canvas through touch and check the focus menu, focusImageId and imagesPath. Other tests
 * save through saved and check colours in the PNG named by the ShareActivity intent.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class BlendEditActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Paths of the red and blue JPEGs, written fresh into a temporary folder for each test.
	 */
	private String mRed;
	private String mBlue;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		mRed = Support.photo(folder.getRoot(), "red.jpg", 80, 60, Color.RED).getPath();
		mBlue = Support.photo(folder.getRoot(), "blue.jpg", 80, 60, Color.BLUE).getPath();
	}

	/**
	 * Clicks save, polls until a screen starts, and requires that first screen to be
	 * ShareActivity.
	 */
	private static Intent saved(final BlendEditActivity activity) throws Exception {
		activity.findViewById(R.id.save_photo).performClick();
		final Intent[] share = new Intent[1];
		Support.until(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
		return share[0];
	}

	@Test
	public void gridCollageSavesThePhotosInTheirCells() throws Exception {
		final BlendEditActivity activity = Support.show(Robolectric.buildActivity(BlendEditActivity.class,
				new Intent().putExtra("menu", 2).putExtra("images_path", new String[] { mRed, mBlue })));
		// Both photos are loaded once views holds two entries.
		Support.until(() -> activity.views.size() == 2);
		Intent share = saved(activity);
		// 2 marks the grid editor as the screen the share intent came from; the free editor sends
		// 3.
		assertEquals(2, share.getIntExtra("ie_prev_activity", 0));
		Bitmap png = BitmapFactory.decodeFile(share.getStringExtra("filepath"));
		int y = png.getHeight() / 2;
		// The two cells sit side by side, so points a quarter and three quarters across fall in
		// different cells; 40 per channel leaves room for JPEG error.
		Support.assertColor(Color.RED, png.getPixel(png.getWidth() / 4, y), 40);
		Support.assertColor(Color.BLUE, png.getPixel(png.getWidth() * 3 / 4, y), 40);
	}

	@Test
	public void exchangeSwapsTwoCellsAndClosesTheFocusMenu() throws Exception {
		final BlendEditActivity activity = Support.show(Robolectric.buildActivity(BlendEditActivity.class,
				new Intent().putExtra("menu", 2).putExtra("images_path", new String[] { mRed, mBlue })));
		Support.until(() -> activity.views.size() == 2);
		View canvas = activity.findViewById(R.id.canvas);
		// With the canvas size, w/4 lands in the first cell and 3w/4 in the second.
		int w = activity.sizeCanvas.w, h = activity.sizeCanvas.h;
		touch(canvas, w / 4, h / 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll_focusmenu_genre).getVisibility());
		// Exchange waits for the next tapped cell. Tapping the blue cell swaps the paths, clears
		// the focus to -1 and hides the menu.
		activity.findViewById(R.id.image_exchange).performClick();
		touch(canvas, w * 3 / 4, h / 2);
		assertEquals(mBlue, activity.imagesPath[0]);
		assertEquals(mRed, activity.imagesPath[1]);
		assertEquals(View.GONE, activity.findViewById(R.id.scroll_focusmenu_genre).getVisibility());
		assertEquals(-1, activity.focusImageId);
		// A tap after the swap only selects the cell, so imagesPath keeps blue first.
		touch(canvas, w / 4, h / 2);
		assertEquals(mBlue, activity.imagesPath[0]);
	}

	@Test
	public void aBackgroundColourClosesTheFocusMenuWithTheFocus() throws Exception {
		final BlendEditActivity activity = Support.show(Robolectric.buildActivity(BlendEditActivity.class,
				new Intent().putExtra("menu", 2).putExtra("images_path", new String[] { mRed, mBlue })));
		Support.until(() -> activity.views.size() == 2);
		touch(activity.findViewById(R.id.canvas), activity.sizeCanvas.w / 4, activity.sizeCanvas.h / 2);
		activity.findViewById(R.id.menu_item_background).performClick();
		((ViewGroup) ((ViewGroup) activity.findViewById(R.id.itemMenu)).getChildAt(0)).getChildAt(4).performClick();
		assertEquals(-1, activity.focusImageId);
		assertEquals(View.GONE, activity.findViewById(R.id.scroll_focusmenu_genre).getVisibility());
	}

	/** A tap on the laid-out canvas, which hands it to the child under the point first, as a phone does. */
	private static void touch(View view, float x, float y) {
		// Runs everything posted to the main thread first, so pending layout work is done before
		// the touch is dispatched.
		shadowOf(Looper.getMainLooper()).idle();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void freeCollageSavesThePhotosOverTheBackground() throws Exception {
		final BlendFreeEditActivity activity = Support.show(Robolectric.buildActivity(BlendFreeEditActivity.class,
				new Intent().putExtra("menu", 1).putExtra("images_path", new String[] { mRed, mBlue })));
		Support.until(() -> activity.views.size() == 2);
		// Picks the colour image of the sixth bgimage item (index 5), then the fifth background
		// colour, before the canvas is drawn.
		activity.findViewById(R.id.menu_item_bgimage).performClick();
		ViewGroup items = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.itemMenu)).getChildAt(0);
		items.getChildAt(5).findViewById(R.id.items_image_color).performClick();
		activity.findViewById(R.id.menu_item_background).performClick();
		items = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.itemMenu)).getChildAt(0);
		items.getChildAt(4).performClick();
		// Flushes the main thread so the new background is in place before the canvas is drawn
		// into a bitmap.
		shadowOf(Looper.getMainLooper()).idle();
		View canvas = activity.findViewById(R.id.canvas);
		Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.draw(new Canvas(shown));
		// Pixel (2, 2) is background, not covered by either photo.
		assertEquals(0xFFFB8C00, shown.getPixel(2, 2));
		Intent share = saved(activity);
		assertEquals(3, share.getIntExtra("ie_prev_activity", 0));
		Bitmap png = BitmapFactory.decodeFile(share.getStringExtra("filepath"));
		// Samples every 4th pixel in each direction into near-red, near-blue or anything else; for
		// example, (250, 20, 30) counts as red. All three buckets must be non-empty.
		int[] counts = new int[3];
		for (int x = 0; x < png.getWidth(); x += 4) {
			for (int y = 0; y < png.getHeight(); y += 4) {
				int p = png.getPixel(x, y);
				counts[Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60 ? 0
						: Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60 ? 1 : 2]++;
			}
		}
		// Allows 8 per channel between the saved corner and the colour drawn on screen.
		Support.assertColor(0xFFFB8C00, png.getPixel(2, 2), 8);
		assertNotEquals(0, counts[0]);
		assertNotEquals(0, counts[1]);
		assertNotEquals(0, counts[2]);
	}
}
