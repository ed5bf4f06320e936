/*
 * Runs Filter.getImage on solid 8 x 8 bitmaps and checks the centre pixel against each expected
 * colour, allowing a per-channel tolerance of 1 or 2.
 */
package net.velridor.decoblend.filter;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.velridor.decoblend.Support;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	private static Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void filtersChangeThePixels() {
		Filter filter = new Filter(RuntimeEnvironment.getApplication());
		Bitmap red = solid(Color.rgb(240, 30, 30));
		// Filter 0 returns the very same bitmap object, so it does no pixel work.
		assertSame(red, filter.getImage(0, red, false));
		// Filter 9 turns this red into grey 100,100,100, within 1 per channel.
		Support.assertColor(Color.rgb(100, 100, 100), filter.getImage(9, red, false).getPixel(4, 4), 1);
		// sepia: the standard sepia mix, then lightened by the 0.6 gamma
		int sepia = filter.getImage(8, solid(Color.rgb(100, 100, 100)), false).getPixel(4, 4);
		// Grey 100 in, 174,162,140 out, within 2 per channel.
		Support.assertColor(Color.rgb(174, 162, 140), sepia, 2);
		// morning: contrast 1.2, then blue x 2.1 and green x 1.3
		Support.assertColor(Color.rgb(128, 166, 255), filter.getImage(2, solid(Color.rgb(128, 128, 128)), false).getPixel(4, 4), 2);
	}
}
