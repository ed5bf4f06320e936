package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the Facebook SDK 3.x helper that ties the active {@link Session} to an activity. */
public class UiLifecycleHelper {

	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/** Makes a new session active when there is none, or when the last one was closed. */
	public void onCreate(Bundle savedInstanceState) {
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed()) Session.setActiveSession(new Session());
		if (callback != null) Session.getActiveSession().addCallback(callback);
	}

	public void onResume() {
		if (callback != null && Session.getActiveSession() != null) Session.getActiveSession().addCallback(callback);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null) session.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onDestroy() {
		if (callback != null && Session.getActiveSession() != null) Session.getActiveSession().removeCallback(callback);
	}
}
