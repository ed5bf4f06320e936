/*
 * Loads country names and codes from two parallel string arrays into a list of CountryData whose
 * ids start at 1. Entries can then be looked up by id, by list position or by code.
 */
package net.velridor.decoblend.util;

import android.content.Context;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.data.CountryData;

public class Country
{
	private ArrayList mList;
	private Context mContext;
	
	public Country(Context context)
	{
		mContext = context;
		mList = getListRaw();
	}
	
	private ArrayList getListRaw()
	{
		String[] names = mContext.getResources().getStringArray(R.array.country_array_ja);
		String[] codes = ResourceUtil.getStringArray(mContext, R.array.country_array_code);
		ArrayList arrayList = new ArrayList();
		int len = names.length;
		for(int i=0; i<len; i++){
			// The id is the position plus one, which getDataById undoes by subtracting one. The
			// codes array must have at least as many entries as names.
			arrayList.add(new CountryData(i + 1, names[i], codes[i]));
		}
		return arrayList;
	}

	public CountryData getDataById(int id)
	{
		return (CountryData)mList.get(id - 1);
	}

	public CountryData getDataByIndex(int index)
	{
		return (CountryData)mList.get(index);
	}
	
	public int getIndexByCode(String code) {
		int count = mList.size();
		CountryData data;
		for (int i=0; i<count; i++) {
			data = (CountryData)mList.get(i);
			// Returns the first match; -1 means no entry has this code.
			if(data.getCode().equals(code)) {
				return i;
			}
		}
		return -1;
	}
	
	public ArrayList getList()
	{
		// Returns the held list itself, so changes the caller makes show up in later lookups.
		return mList;
	}
	   
	public String[] getSimpleList()
	{
		return mContext.getResources().getStringArray(R.array.country_array_ja);
	}
}
