/*
 * Checks CFilter's screen and colour-dodge blends against values worked out by hand on solid 4×4
 * bitmaps, and checks that CUtils.judgeBrightness tells a light photo from a dark one.
 */
package net.velridor.bokeh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.velridor.decoblend.Support;

@RunWith(RobolectricTestRunner.class)
public class BlendsTest {

	/**
	 * Every pixel has the same colour, so any pixel read back shows the blend of exactly one pair
	 * of colours.
	 */
	private static Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void screenAndDodgeAtTheGivenOpacity() {
		// Worked through for red: screen gives 255 - 155*127/255 ≈ 178, and dodge gives
		// 100*255/127 ≈ 201, which half opacity brings halfway back to 150. Dodge blue divides by
		// zero and reaches 255, so half opacity gives 228.
		int base = Color.rgb(100, 50, 200);
		Bitmap light = solid(Color.rgb(128, 0, 255));
		// screen: 255 - (255 - a)(255 - b) / 255
		Support.assertColor(Color.rgb(178, 50, 255), new CFilter(solid(base)).screen(light, 1.0).getPixel(1, 1), 1);
		// dodge: a * 255 / (255 - b), at half opacity halfway from the photo
		Support.assertColor(Color.rgb(150, 50, 228), new CFilter(solid(base)).colorDodge(light, 0.5).getPixel(1, 1), 1);
		// black lays nothing over the photo
		Support.assertColor(base, new CFilter(solid(base)).colorDodge(solid(Color.BLACK), 1.0).getPixel(1, 1), 1);
	}

	@Test
	public void brightPhotosAreDayPhotos() {
		assertTrue(CUtils.judgeBrightness(solid(Color.rgb(200, 200, 190))));
		assertFalse(CUtils.judgeBrightness(solid(Color.rgb(90, 100, 120))));
	}
}
