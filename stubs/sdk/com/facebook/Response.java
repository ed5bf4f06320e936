package com.facebook;

/** Stand-in for the Facebook SDK 3.x Graph response (see {@link Request}); the error is a message. */
public class Response {

	private final String error;

	Response(String error) {
		this.error = error;
	}

	public String getError() {
		return error;
	}
}
