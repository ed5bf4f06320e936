/*
 * Merges the English and Japanese font name arrays into one list with the device locale's fonts
 * first, and builds a parallel list that tags each position "ja" or "en". getList must run before
 * getLocaleList, because the tagging loop takes its length from the array that only getList
 * assigns.
 */
package net.velridor.decoblend.util;

import android.content.Context;

import java.util.Locale;

import net.velridor.decoblend.R;

public class FontUtil
{
	private Context context;
	private String[] fontsJa;
	private String[] fontsEn;
	private String locale;
	private String[] fontsMerge;
	private int fontsMergeLength;
	private String[] fontsLocale;

	public FontUtil(Context mainActivity)
	{
		context = mainActivity;		
		// Only an exact match with Japanese in Japan selects "ja"; any other locale, including
		// other Japanese variants, falls back to "en".
		if(Locale.JAPAN.equals(Locale.getDefault())){
			locale = "ja";
		}else{
			locale = "en";
		}
					
		fontsEn = context.getResources().getStringArray(R.array.fonts_en);
		fontsJa = context.getResources().getStringArray(R.array.fonts_ja);
		fontsMergeLength = fontsEn.length + fontsJa.length;
		

	}
	
	
	public String[] getList()
	{
		fontsMerge = new String[fontsMergeLength];
		
		if(locale == "ja"){
			System.arraycopy(fontsJa, 0, fontsMerge, 0, fontsJa.length);
			System.arraycopy(fontsEn, 0, fontsMerge, fontsJa.length, fontsEn.length);
		}else{
			System.arraycopy(fontsEn, 0, fontsMerge, 0, fontsEn.length);
			System.arraycopy(fontsJa, 0, fontsMerge, fontsEn.length, fontsJa.length);	
		}		
		return fontsMerge;
	}
	
	public String[] getLocaleList()
	{
		fontsLocale = new String[fontsMergeLength];
		
		// With 3 Japanese and 5 English fonts under "ja", positions 0 to 2 are tagged "ja" and
		// positions 3 to 7 are tagged "en".
		for(int i=0; i<fontsMerge.length; i++){
			if(locale == "ja"){
				if(i < fontsJa.length){
					fontsLocale[i] = "ja";
				}else{
					fontsLocale[i] = "en";
				}	
			}else{
				if(i < fontsEn.length){
					fontsLocale[i] = "en";
				}else{
					fontsLocale[i] = "ja";
				}	
				
			}	
				
		}
			
		
			
			
		return fontsLocale;		
				
	}
}
