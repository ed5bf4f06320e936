/*
 * Checks Line.getIntersectionPoint on crossing, far-off and parallel lines, and checks that
 * Line.getAngle gives a signed angle measured with y pointing down.
 */
package net.velridor.decoblend.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineTest {

	private static Line line(float x1, float y1, float x2, float y2) {
		return new Line(new PointF(x1, y1), new PointF(x2, y2));
	}

	@Test
	public void intersection() {
		PointF p = line(0, 0, 10, 10).getIntersectionPoint(line(0, 10, 10, 0));
		assertEquals(5f, p.x, 1e-4);
		assertEquals(5f, p.y, 1e-4);
		// The first segment stops at x 4 but the crossing is found at x 7, so the lines are
		// treated as unbounded.
		PointF q = line(0, 2, 4, 2).getIntersectionPoint(line(7, -200, 7, 200));
		assertEquals(7f, q.x, 1e-4);
		assertEquals(2f, q.y, 1e-4);
		// Two lines of slope 1 never meet, so the result is null.
		assertNull(line(0, 0, 1, 1).getIntersectionPoint(line(0, 1, 1, 2)));
	}

	@Test
	public void signedAngleWithYDown() {
		PointF pivot = new PointF(0, 0);
		Line right = new Line(pivot, new PointF(1, 0));
		// With y growing downward, turning from +x toward +y counts as +π/2, and turning toward -y
		// counts as -π/2.
		assertEquals(Math.PI / 2, right.getAngle(new Line(pivot, new PointF(0, 1))), 1e-6);
		assertEquals(-Math.PI / 2, right.getAngle(new Line(pivot, new PointF(0, -1))), 1e-6);
		// From (-1,1) to (-1,-1) is also expected to be +π/2.
		assertEquals(Math.PI / 2, new Line(pivot, new PointF(-1, 1)).getAngle(new Line(pivot, new PointF(-1, -1))), 1e-6);
	}
}
