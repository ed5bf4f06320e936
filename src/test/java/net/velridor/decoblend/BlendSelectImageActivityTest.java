/*
 * Tests the photo picker in each of its four modes. Menus 1 and 2 hand the chosen paths to the
 * free and grid editors, menu 3 opens PhotoEditActivity on one photo, and menu 4 returns one path
 * as a result. setUp writes three photos into a DCIM folder with rising modification times and
 * names that folder in the gallery.dir property. open taps that one folder, after which the grid
 * lists the photos newest first.
 */
package net.velridor.decoblend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class BlendSelectImageActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File[] mPhotos = new File[3];

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		File dir = new File(folder.getRoot(), "DCIM");
		for (int i = 0; i < mPhotos.length; i++) {
			// Each photo gets its own red level: 0, 60 and 120.
			mPhotos[i] = Support.photo(dir, "p" + i + ".jpg", 40, 30, Color.rgb(60 * i, 100, 200));
			// Times of 1, 2 and 3 million ms fix the order, so grid position 0 is p2 and position
			// 2 is p0.
			mPhotos[i].setLastModified(1000000L * (i + 1));
		}
		System.setProperty("gallery.dir", dir.getPath());
	}

	/** Opens the picker in a mode on a shown window and taps the gallery's one folder, newest photo first. */
	private BlendSelectImageActivity open(int menu) throws Exception {
		final BlendSelectImageActivity activity = Support.show(Robolectric.buildActivity(BlendSelectImageActivity.class,
				new Intent().putExtra("menu", menu)));
		final ListView list = (ListView) activity.findViewById(R.id.list);
		// Waits until the folder list has its adapter and its single row.
		Support.until(() -> list.getAdapter() != null && list.getChildCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Lets the grid fill before the tests read its children.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps a photo of the laid-out grid. */
	private static void tap(Activity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.grid);
		grid.performItemClick(grid.getChildAt(position), position, 0);
	}

	@Test
	public void selectHandsTheChosenPathsToTheGridAndFreeEditors() throws Exception {
		for (Class<?> editor : new Class<?>[] { BlendFreeEditActivity.class, BlendEditActivity.class }) {
			BlendSelectImageActivity activity = open(editor == BlendEditActivity.class ? 2 : 1);
			assertEquals(3, ((GridView) activity.findViewById(R.id.grid)).getChildCount());
			tap(activity, 0);
			tap(activity, 2);
			activity.findViewById(R.id.ic_blend_free_ok).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(editor.getName(), intent.getComponent().getClassName());
			// The paths come in tap order: position 0 (p2), then position 2 (p0).
			assertArrayEquals(new String[] { mPhotos[2].getPath(), mPhotos[0].getPath() }, intent.getStringArrayExtra("images_path"));
		}
	}

	@Test
	public void decoOpensTheEditorOnTheTappedPhoto() throws Exception {
		BlendSelectImageActivity activity = open(3);
		tap(activity, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoEditActivity.class.getName(), intent.getComponent().getClassName());
		// Position 1 is p1, the middle photo by time; deco mode opens the editor at once, with no
		// OK.
		assertEquals(mPhotos[1].getPath(), intent.getStringExtra("temp_filepath"));
	}

	@Test
	public void pickReturnsOnePath() throws Exception {
		BlendSelectImageActivity activity = open(4);
		tap(activity, 1);
		// Pick mode ends with RESULT_OK and one path as a string rather than an array.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(mPhotos[1].getPath(), shadowOf(activity).getResultIntent().getStringExtra("images_path"));
	}

	@Test
	public void countRules() throws Exception {
		BlendSelectImageActivity activity = open(2);
		tap(activity, 0);
		// The counter shows the number chosen over the grid mode's limit of 8.
		assertEquals("1 / 8", ((TextView) activity.findViewById(R.id.blend_select_text_count)).getText().toString());
		// OK with a single photo starts nothing and shows the select hint.
		activity.findViewById(R.id.ic_blend_free_ok).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.blend_free_select_hint), ShadowToast.getTextOfLatestToast());
		// The taps at positions 0, 1, 2, 0, 1, 2, 0 after the first one make 8, so the same photo
		// can be counted more than once.
		for (int i = 0; i < 7; i++) tap(activity, i % 3);
		assertEquals("8 / 8", ((TextView) activity.findViewById(R.id.blend_select_text_count)).getText().toString());
		// A ninth pick is refused with the other hint, and the count stays at 8.
		tap(activity, 1);
		assertEquals(activity.getString(R.string.blend_decoronly_select_hint), ShadowToast.getTextOfLatestToast());
		assertEquals("8 / 8", ((TextView) activity.findViewById(R.id.blend_select_text_count)).getText().toString());
	}
}
