package net.velridor.splash;

public final class R {
}
