/*
 * Builds menu image-ID arrays from array resources and renders item thumbnails. Both category
 * lists are padded with a blank drawable at each end. Thumbnails are blended onto a given
 * background through BitmapUtil.compose.
 */
package net.velridor.bokeh.util;

import android.content.Context;
import android.graphics.Bitmap;

import net.velridor.bokeh.R;

public class Menu {

	/**
	 * メニュー画像ＩＤの取得
	 */
	public static int[] getCategoryIds(Context context){
		int[] id = ResourceUtil.getArray(context, R.array.screen_menu);
		// Two extra slots: 3 entries a, b, c give blank, a, b, c, blank, which is why id[i - 1] is
		// used.
		int[] ids = new int[id.length + 2];
		for(int i = 0; i < ids.length; i++){
			if(i == 0 || i == (ids.length - 1)){
				ids[i] = R.drawable.main_blank_symbol;
			}else{
				ids[i] = id[i - 1];
			}
		}
		return ids;
	}

	/**
	 * メニュー選択時の画像ＩＤの取得
	 */
	public static int[] getCategoryIdsSelected(Context context){
		int[] id = ResourceUtil.getArray(context, R.array.screen_menu_selected);
		int[] ids = new int[id.length + 2];
		for(int i = 0; i < ids.length; i++){
			if(i == 0 || i == (ids.length - 1)){
				ids[i] = R.drawable.main_blank_symbol;
			}else{
				ids[i] = id[i - 1];
			}
		}
		return ids;
	}

	/**
	 * メニューに含まれるアイテムのＩＤを取得
	 */
	public static int[][] getResourceId(Context context){
		int[] ids = ResourceUtil.getArray(context, R.array.screen);
		int[][] selectedIds = new int[ids.length][];
		for(int i=0; i < ids.length; i++){
			// Each entry of R.array.screen is itself an array resource, which is read in turn.
			int[] id = ResourceUtil.getArray(context, ids[i]);
			selectedIds[i] = new int[id.length];
			System.arraycopy(id, 0, selectedIds[i], 0, id.length);
		}
		return selectedIds;
	}

	/**
	 * メニューのアイテムの画像を取得する
	 */
	public static Bitmap getThumbnail(Context context, Bitmap bg, int id, boolean screen){
		// The item is loaded at 86x86 and drawn 7 pixels up and left at full opacity.
		Bitmap emo = Util.loadImage(context, id, 86, 86);
		Bitmap thumbnail = BitmapUtil.compose(bg, emo, -7.0f, -7.0f, screen, 1.0);
		return thumbnail;
	}

}
