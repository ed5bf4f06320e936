/*
 * AlertDialog subclass that adds nothing; both constructors, with and without a theme, pass
 * straight to AlertDialog.
 */
package net.velridor.splash.util;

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
