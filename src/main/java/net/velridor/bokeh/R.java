package net.velridor.bokeh;

public final class R {
}
