/*
 * Reads typed-array resources into arrays of resource IDs. It also reads an array whose entries
 * are themselves array resources into a jagged two-dimensional array.
 */
package net.velridor.bokeh.util;

import android.content.Context;
import android.content.res.TypedArray;

public class ResourceUtil {

	public static int[] getArray(Context context, int id){
		TypedArray drawables = context.getResources().obtainTypedArray(id);
		int count = drawables.length();
		int[] ids = new int[count];
		for (int i = 0; i < count; i++) {
		   // An entry that is not a resource reference yields 0.
		   ids[i] = drawables.getResourceId(i, 0);
		}
		return ids;
	}

	public static int[][] getTwoDimensionalArray(Context context, int id){
		TypedArray array = context.getResources().obtainTypedArray(id);
		int count = array.length();
		int[][] selectedIds = new int[count][];
		for (int i = 0; i < count; i++) {
			// Each row keeps the length of its own array, so rows may differ in length.
			int[] secondaryIds = getArray(context, array.getResourceId(i, 0));
			selectedIds[i] = new int[secondaryIds.length];
			System.arraycopy(secondaryIds , 0, selectedIds[i], 0, secondaryIds.length);
		}
		return selectedIds;
	}
}
