/*
 * Reads typed-array resources into plain Java arrays: flat arrays of resource ids, colours or
 * strings, and two-level arrays whose entries are references to further arrays. Each method
 * obtains the TypedArray for resourceId and walks it by index. The two-level readers pass each
 * entry's id to getArray or getColorArray to build one row.
 */
package net.velridor.decoblend.util;

import android.content.Context;
import android.content.res.TypedArray;

public class ResourceUtil {
    public static int[] getArray(Context context, int resourceId) {
        TypedArray tArray = context.getResources().obtainTypedArray(resourceId);
        int length = tArray.length();
        int[] rArray = new int[length];
        for (int i = 0; i < length; i++) {
        	// An entry that is not a resource reference becomes 0.
        	rArray[i] = tArray.getResourceId(i, 0);
        }
        
        return rArray;
    }

    public static int[] getColorArray(Context context, int resourceId) {
        TypedArray tArray = context.getResources().obtainTypedArray(resourceId);
        int length = tArray.length();
        int[] rArray = new int[length];
        for (int i = 0; i < length; i++) {
        	// An entry with no colour value becomes 0, which as a colour is fully transparent
        	// black.
        	rArray[i] = tArray.getColor(i, 0);
        }
        
        return rArray;
    }

    public static int[][] getColorTwoDimensionalArray(Context context, int resourceId) {
        TypedArray tArray = context.getResources().obtainTypedArray(resourceId);
        int length = tArray.length();
        int[][] rArray = new int[length][];
        for (int i = 0; i < length; i++) {
        	// Rows can differ in length, since each one follows its own referenced array.
        	int[] tArray2 = getColorArray(context, tArray.getResourceId(i, 0));
        	rArray[i] = new int[tArray2.length];
            System.arraycopy( tArray2, 0, rArray[i], 0, tArray2.length);
        }
        
        return rArray;
    }

    public static String[] getStringArray(Context context, int resourceId) {
        TypedArray tArray = context.getResources().obtainTypedArray(resourceId);
        int length = tArray.length();
        String[] sArray = new String[length];
        for (int i = 0; i < length; i++) {
        	// Each entry is resolved as a string through the context's resources, so the text
        	// follows the current configuration.
        	sArray[i] = context.getString(tArray.getResourceId(i, 0));
        }
        
        return sArray;
    }

    public static int[][] getTwoDimensionalArray(Context context, int resourceId) {
        TypedArray tArray = context.getResources().obtainTypedArray(resourceId);
        int length = tArray.length();
        int[][] rArray = new int[length][];
        for (int i = 0; i < length; i++) {
        	int[] tArray2 = getArray(context, tArray.getResourceId(i, 0));
        	rArray[i] = new int[tArray2.length];
            System.arraycopy( tArray2, 0, rArray[i], 0, tArray2.length);
        }
        
        return rArray;
    }
}
