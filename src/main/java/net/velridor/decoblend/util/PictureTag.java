/*
 * Holds the picture tags as PictureTagData entries, built once at construction from two parallel
 * resource arrays of drawable ids and labels. Ids start at 1, so getDataById(id) reads index id -
 * 1, while getDataByIndex uses the index as given.
 */
package net.velridor.decoblend.util;

import android.content.Context;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.PictureTagData;

public class PictureTag {
	private Context mContext;
	private ArrayList mList;
	
	public PictureTag(Context context) {
    	mContext = context;
    	mList = getListRaw();
	}
	
    private ArrayList getListRaw() {
    	int[] tagDrawableResources = ResourceUtil.getArray(mContext, R.array.picture_tags_menu_raw);
    	String[] tagStrings = mContext.getResources().getStringArray(R.array.picture_tags);
 
    	ArrayList list = new ArrayList();
    	
    	int length = tagDrawableResources.length;
        for (int i = 0; i < length; i++) {
        	// The label array must be at least as long as the drawable array, or this index runs
        	// past its end.
        	list.add(new PictureTagData(i + 1, tagDrawableResources[i], tagStrings[i]));
        }
        
        return list;
    }

	public PictureTagData getDataById(int id) {
		return (PictureTagData)mList.get(id - 1);
	}

	public PictureTagData getDataByIndex(int index) {
		return (PictureTagData)mList.get(index);
	}

	public ArrayList getList() {
		return mList;
	}
}
