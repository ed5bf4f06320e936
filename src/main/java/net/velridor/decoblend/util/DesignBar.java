/*
 * Builds a list of DesignBarData once from four parallel resource arrays for bars, with each id
 * equal to its position plus one. Entries are looked up by id or by position.
 */
package net.velridor.decoblend.util;

import android.content.Context;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.DesignBarData;

public class DesignBar
{
	private ArrayList mList;
	private Context mContext;
	
	public DesignBar(Context context)
	{
		mContext = context;
		mList = getListRaw();
	}
	
	private ArrayList getListRaw()
	{
		int[] resIds = ResourceUtil.getArray(mContext, R.array.bars_array);
		int[] fgColors = ResourceUtil.getColorArray(mContext, R.array.bars_array_color_fg);
		int[] bgColors = ResourceUtil.getArray(mContext, R.array.bars_array_color_bg);
		int[] repeatX = mContext.getResources().getIntArray(R.array.bars_array_repeat_x);
		ArrayList arrayList = new ArrayList();
		int len = resIds.length;
		for(int i=0; i<len; i++){
			// The fg and bg colors are read through different ResourceUtil helpers. Every array
			// must be at least as long as bars_array.
			arrayList.add(new DesignBarData(i + 1, resIds[i], fgColors[i], bgColors[i], repeatX[i]));
		}
		return arrayList;
	}

	public DesignBarData getDataById(int id)
	{
		// Id 1 maps to position 0.
		return (DesignBarData)mList.get(id - 1);
	}

	public DesignBarData getDataByIndex(int index)
	{
		return (DesignBarData)mList.get(index);
	}

	public ArrayList getList()
	{
		return mList;
	}   
	
}
