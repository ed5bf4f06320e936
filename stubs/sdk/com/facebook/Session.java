package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK 3.x session (a sign-in service that can't be had here). A login
 * opens it through {@link LoginActivity} with request code 0xface, as the SDK does; the token it
 * then holds is made here.
 */
public class Session {

	/** Implemented by the app; told of every state change of the session it is registered with. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	static final int LOGIN_REQUEST_CODE = 0xface;

	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	public static Session getActiveSession() {
		return activeSession;
	}

	static void setActiveSession(Session session) {
		activeSession = session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	boolean isClosed() {
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** Starts the login screen; its result comes back through the activity's onActivityResult. */
	public void openForPublish(Activity activity) {
		setState(SessionState.OPENING);
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), LOGIN_REQUEST_CODE);
	}

	/** Finishes a login started by {@link #openForPublish}: true when the result was the login's. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST_CODE || state != SessionState.OPENING) return false;
		if (resultCode == Activity.RESULT_OK) {
			accessToken = UUID.randomUUID().toString();
			setState(SessionState.OPENED);
		} else {
			setState(SessionState.CLOSED_LOGIN_FAILED);
		}
		return true;
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		setState(SessionState.CLOSED);
	}

	void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) callbacks.add(callback);
	}

	void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	private void setState(SessionState newState) {
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) callback.call(this, state, null);
	}
}
