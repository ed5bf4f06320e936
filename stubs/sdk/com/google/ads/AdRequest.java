package com.google.ads;

/** Stand-in for the legacy AdMob SDK's request; see {@link AdView}. */
public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}

	public AdRequest addTestDevice(String device) {
		return this;
	}
}
