/*
 * AlertDialog subclass that only forwards its two constructors to the platform dialog, one of them
 * with a theme resource.
 */
package net.velridor.bokeh.util;

import android.app.AlertDialog;
import android.content.Context;

public class CustomAlertDialog extends AlertDialog {

	public CustomAlertDialog(Context context) {
		super(context);
	}

	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}

}
