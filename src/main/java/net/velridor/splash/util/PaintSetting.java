/*
 * Builds freshly configured Paint objects for drawing: round-capped stroke paints for pen and
 * eraser, and red paints for a guide outline and its translucent fill. Each call returns a new
 * Paint, so a caller can change one without affecting the others.
 */
package net.velridor.splash.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class PaintSetting {
	public static Paint getEraser(float width) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.TRANSPARENT);
		// CLEAR wipes the pixels under the stroke to transparent whatever color is set, so erasing
		// on a transparent layer uncovers what lies below it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		paint.setStrokeWidth(width);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		return paint;
	}

	public static Paint getGuide(float width) {
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStrokeWidth(width);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

		return paint;
	}

	public static Paint getGuideInner(float width) {
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStrokeWidth(width);
		paint.setAntiAlias(true);
		// Alpha 70 of 255 makes the fill about 27% opaque, so the area inside the guide stays
		// visible.
		paint.setAlpha(70);
		paint.setStyle(Paint.Style.FILL);

		return paint;
	}

	public static Paint getPen(float width) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(width);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		return paint;
	}
}
