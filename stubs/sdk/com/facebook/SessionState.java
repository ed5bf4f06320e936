package com.facebook;

/** Stand-in for the Facebook SDK 3.x session states (see {@link Session}). */
public enum SessionState {
	CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
