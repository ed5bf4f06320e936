package net.velridor.splash.filter;

import android.content.Context;
import android.graphics.Bitmap;

import net.velridor.splash.CFilter;
import net.velridor.splash.Const;

public class Filter {
	private Context mContext;
	
	public Filter(Context context) {
		mContext = context;
	}
	
	/**
	 * Maps an effect id (Const.EFFECT_ID_*, as EffectActivity returns it) to a filtered image. Any
	 * other id returns the same image instance, not a copy.
	 */
	public Bitmap getImage(int effectId, Bitmap image) {
		CFilter filter = new CFilter(mContext, image);
		//未知のエフェクトは元画像をそのまま返す
		Bitmap bitmap = image;
		switch(effectId) {
		case Const.EFFECT_ID_1:
			bitmap = filter.blackwhite();
			break;
		case Const.EFFECT_ID_2:
			bitmap = filter.sketch();
			break;
		case Const.EFFECT_ID_3:
			bitmap = filter.sepia();
			break;
		case Const.EFFECT_ID_4:
			bitmap = filter.newSepia();
			break;
		case Const.EFFECT_ID_5:
			bitmap = filter.mosaic();
			break;
		case Const.EFFECT_ID_6:
			bitmap = filter.invert();
			break;
		case Const.EFFECT_ID_7:
			bitmap = filter.blur(3);
			break;
		}
		return bitmap;
	}
}
