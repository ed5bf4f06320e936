/*
 * Subclasses AlertDialog with two pass-through constructors, one using the default theme and one a
 * given theme.
 */
package net.velridor.decoblend;

import android.app.AlertDialog;
import android.content.Context;

/**
 * velridor Decoblend for Android CustomAlertDialog
 */
public class CustomAlertDialog extends AlertDialog {

	public CustomAlertDialog(Context context) {
		super(context);
	}

	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}
}
