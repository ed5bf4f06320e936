package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook SDK 3.x Graph request: the "me" request answers, on the main thread,
 * with the signed-in stand-in user of {@link GraphUser#current}, or with an error when the
 * session is not open.
 */
public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				boolean open = session != null && session.isOpened();
				callback.onCompleted(open ? GraphUser.current() : null, new Response(open ? null : "session is not open"));
			}
		});
	}
}
