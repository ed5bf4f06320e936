package net.velridor.decoblend.util;

import android.graphics.PointF;

/**
 * The infinite line through two points.
 */
public class Line {

	private final PointF a;
	private final PointF b;

	public Line(PointF a, PointF b) {
		this.a = a;
		this.b = b;
	}

	/**
	 * The point where this line and the other cross, or null when they are parallel.
	 */
	public PointF getIntersectionPoint(Line other) {
		float dx1 = b.x - a.x, dy1 = b.y - a.y;
		float dx2 = other.b.x - other.a.x, dy2 = other.b.y - other.a.y;
		float denominator = dx1 * dy2 - dy1 * dx2;
		if (denominator == 0) {
			return null;
		}
		float t = ((other.a.x - a.x) * dy2 - (other.a.y - a.y) * dx2) / denominator;
		return new PointF(a.x + t * dx1, a.y + t * dy1);
	}

	/**
	 * The signed angle in radians, from -PI to PI, that turns this line's direction onto the
	 * other's. With y pointing down, a positive angle turns clockwise on the screen.
	 */
	public double getAngle(Line other) {
		double angle = Math.atan2(other.b.y - other.a.y, other.b.x - other.a.x) - Math.atan2(b.y - a.y, b.x - a.x);
		if (angle > Math.PI) {
			angle -= 2 * Math.PI;
		} else if (angle <= -Math.PI) {
			angle += 2 * Math.PI;
		}
		return angle;
	}
}
