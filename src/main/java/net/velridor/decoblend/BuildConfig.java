package net.velridor.decoblend;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
