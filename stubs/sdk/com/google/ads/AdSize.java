package com.google.ads;

/** Stand-in for the legacy AdMob SDK's banner sizes; see {@link AdView}. */
public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
