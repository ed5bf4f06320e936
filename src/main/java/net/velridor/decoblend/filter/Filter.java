/*
 * Applies an image filter chosen by index and reports each filter's name and unlock level, read
 * from two array resources that share that index.
 */
package net.velridor.decoblend.filter;

import android.content.Context;
import android.graphics.Bitmap;

import net.velridor.decoblend.CFilter;
import net.velridor.decoblend.R;

public class Filter {
	private Context context = null;
	private String[] names = null;
	private int[] open = null;
	public Filter(Context context) {
		this.context = context;
		this.names = this.context.getResources().getStringArray(R.array.filter_name);
		this.open = this.context.getResources().getIntArray(R.array.filter_open);
	}
	/**
	 * Indexes 1 to 11 each call one CFilter effect, and 0 or any other value returns src
	 * unchanged, though a CFilter is still built. Case 7 replaces an OutOfMemoryError with a new
	 * one that carries no message.
	 */
	public Bitmap getImage(int idx, Bitmap src, boolean full){
		Bitmap bmp = src;
		CFilter f = new CFilter(this.context, src, full);
		switch(idx){
		case 1: bmp = f.emerald(); break;
		case 2: bmp = f.morning(); break;
		case 3: bmp = f.retro(); break;
		case 4: bmp = f.tourmaline(); break;
		case 5: bmp = f.opal(); break;
		case 6: bmp = f.diorama(); break;
		case 7:
			try{
				bmp = f.vintage();
			}catch(OutOfMemoryError o){
				throw new OutOfMemoryError();
			}
			break;
		case 8: bmp = f.sepia(); break;
		case 9: bmp = f.blackwhite(); break;
		case 10: bmp = f.mono(); break;
		case 11: bmp = f.sketch(); break;
		}
		return bmp;
	}
	public String getName(int idx) {
		return names[idx];
	}
	public int getTotalCount(){
		return names.length;
	}
	/**
	 * True when the required level is at most the given one; for example, open[idx]=3 with level 2
	 * gives false.
	 */
	public boolean isOpen(int idx, int level){
		return (open[idx] <= level);
	}
}
