/*
 * Static counterpart of DesignBack's list building: it reads the same five background arrays and
 * returns a fresh DesignBackData list on each call, with no caching.
 */
package net.velridor.decoblend.util;

import android.content.Context;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.DesignBackData;

public class DesignUtil
{
	public DesignUtil()
	{
		
	}
	public static ArrayList getBackList(Context context){
		int[] resIds = ResourceUtil.getArray(context, R.array.backgrounds_array);
		int[] fgColors = ResourceUtil.getColorArray(context, R.array.backgrounds_array_color_fg);
		int[] bgColors = ResourceUtil.getArray(context, R.array.backgrounds_array_color_bg);
		int[] repeatX = context.getResources().getIntArray(R.array.backgrounds_array_repeat_x);
		int[] frames = ResourceUtil.getColorArray(context, R.array.backgrounds_array_color_frame);		
		ArrayList arrayList = new ArrayList();		
		int len = resIds.length;
		for(int i=0; i<len; i++){
			// Ids are the position plus one, matching DesignBack.getDataById, so an entry from
			// either list can be found by the same id.
			arrayList.add(new DesignBackData(i + 1, resIds[i], fgColors[i], bgColors[i], repeatX[i], frames[i]));
		}
		return arrayList;		
	} 		
	
}
