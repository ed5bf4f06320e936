package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

import java.util.List;

/**
 * Stand-in for the Facebook SDK 3.x login button: a click opens the active session for publishing,
 * and the login's result comes back to the activity with request code 0xface.
 */
public class LoginButton extends Button implements View.OnClickListener {

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getText().length() == 0) setText("Log in with Facebook");
		setOnClickListener(this);
	}

	public void setPublishPermissions(List<String> permissions) {
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		Session.getActiveSession().openForPublish((Activity) context);
	}
}
