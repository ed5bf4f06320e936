/*
 * Builds a list of DesignBackData from five parallel resource arrays, giving each entry an id
 * equal to its position plus one. The list is built once in the constructor and serves lookups by
 * id or by position.
 */
package net.velridor.decoblend.util;

import android.content.Context;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.DesignBackData;

public class DesignBack
{
	private ArrayList mList;
	private Context mContext;
	
	public DesignBack(Context context)
	{
		mContext = context;
		mList = getListRaw();
	}
	
	private ArrayList getListRaw()
	{
		int[] resIds = ResourceUtil.getArray(mContext, R.array.backgrounds_array);
		int[] fgColors = ResourceUtil.getColorArray(mContext, R.array.backgrounds_array_color_fg);
		int[] bgColors = ResourceUtil.getArray(mContext, R.array.backgrounds_array_color_bg);
		int[] repeatX = mContext.getResources().getIntArray(R.array.backgrounds_array_repeat_x);
		int[] frames = ResourceUtil.getColorArray(mContext, R.array.backgrounds_array_color_frame);		
		ArrayList arrayList = new ArrayList();
		int len = resIds.length;
		for(int i=0; i<len; i++){
			// Every array must have at least as many entries as backgrounds_array, or indexing
			// past its end throws ArrayIndexOutOfBoundsException.
			arrayList.add(new DesignBackData(i + 1, resIds[i], fgColors[i], bgColors[i], repeatX[i], frames[i]));
		}
		return arrayList;
	}

	public DesignBackData getDataById(int id)
	{
		// Ids start at 1, so id 1 maps to position 0 and id 0 throws.
		return (DesignBackData)mList.get(id - 1);
	}

	public DesignBackData getDataByIndex(int index)
	{
		return (DesignBackData)mList.get(index);
	}

	public ArrayList getList()
	{
		return mList;
	}   
	
}
