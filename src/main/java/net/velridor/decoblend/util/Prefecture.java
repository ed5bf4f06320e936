/*
 * Holds the prefecture names from a string-array resource as PrefectureData entries, built once at
 * construction. Each id equals its list index, starting at 0, so getDataById and getDataByIndex
 * return the same entry for the same number. getSimpleList reads the names from resources again on
 * each call instead of using the stored list.
 */
package net.velridor.decoblend.util;

import android.content.Context;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.PrefectureData;

public class Prefecture {
	private Context mContext;
	private ArrayList mList;
	
	public Prefecture(Context context) {
    	mContext = context;
    	mList = getListRaw();
	}
	
    private ArrayList getListRaw() {
    	String[] prefectureStrings = mContext.getResources().getStringArray(R.array.prefectures);
 
    	ArrayList list = new ArrayList();
    	
    	int length = prefectureStrings.length;
        for (int i = 0; i < length; i++) {
        	list.add(new PrefectureData(i, prefectureStrings[i]));
        }
        
        return list;
    }

	public PrefectureData getDataById(int id) {
		return (PrefectureData)mList.get(id);
	}

	public PrefectureData getDataByIndex(int index) {
		return (PrefectureData)mList.get(index);
	}

	public ArrayList getList() {
		return mList;
	}

	public String[] getSimpleList() {
		return mContext.getResources().getStringArray(R.array.prefectures);
	}
}
