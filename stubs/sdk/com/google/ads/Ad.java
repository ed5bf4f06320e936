package com.google.ads;

/** Stand-in for the legacy AdMob SDK's ad (an ad service can't be had here); see {@link AdView}. */
public interface Ad {
}
