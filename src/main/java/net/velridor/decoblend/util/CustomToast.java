/*
 * Shows a toast for one string resource at most once per instance; later calls to show do nothing
 * because flag stays true.
 */
package net.velridor.decoblend.util;

import android.content.Context;
import android.widget.Toast;

public class CustomToast
{
	private Context mContext = null;
	private int resId = 0;
	private int duration = 0;
	private boolean flag = false;
	
	
	public CustomToast(Context context, int _id, int len)
	{
		mContext = context;
		resId = _id;
		duration = len;	
	}
	
	public void show()
	{
		if(!flag){
			Toast.makeText(mContext, resId, duration).show();
			flag = true;
		}
	}
	
}
