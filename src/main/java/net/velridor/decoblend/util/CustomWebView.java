/*
 * WebView subclass that adds no behaviour: each constructor passes its arguments straight to the
 * matching WebView constructor, so it can be built from code or inflated from layout XML.
 */
package net.velridor.decoblend.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView
{

	public CustomWebView(Context context)
	{
		super(context);
	}
	
	public CustomWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public CustomWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public CustomWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing)
	{
		super(context, attrs, defStyle, privateBrowsing);
	}
	   
}
