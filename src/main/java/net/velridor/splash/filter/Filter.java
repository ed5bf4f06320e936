package net.velridor.splash.filter;

import android.content.Context;
import android.graphics.Bitmap;

import net.velridor.splash.CFilter;
import net.velridor.splash.R;

public class Filter {
	private Context mContext;
	
	public Filter(Context context) {
		mContext = context;
	}
	
	/**
	 * Maps an effect button id to a filtered image. Any other id returns the same image instance,
	 * not a copy.
	 */
	public Bitmap getImage(int effectId, Bitmap image) {
		CFilter filter = new CFilter(mContext, image);
		//未知のエフェクトは元画像をそのまま返す
		Bitmap bitmap = image;
		switch(effectId) {
		case R.id.button_effect1_1:
			bitmap = filter.blackwhite();
			break;
		case R.id.button_effect1_2:
			bitmap = filter.sketch();
			break;
		case R.id.button_effect1_3:
			bitmap = filter.sepia();
			break;
		case R.id.button_effect1_4:
			bitmap = filter.newSepia();
			break;
		case R.id.button_effect2_1:
			bitmap = filter.mosaic();
			break;
		case R.id.button_effect2_2:
			bitmap = filter.invert();
			break;
		case R.id.button_effect2_3:
			bitmap = filter.blur(3);
			break;
		}
		return bitmap;
	}
}
