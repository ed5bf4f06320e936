/*
 * Factories that return a new Paint on each call: a round-stroked eraser and pen of the given
 * width, plus a translucent red fill and a red outline for guides.
 */
package net.velridor.bokeh.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class PaintSetting {

	/**
	 * 消しゴム用のペイントを取得する
	 */
	public static Paint getEraser(float width) {
	    Paint p = new Paint();
	    p.setAntiAlias(true);
	    p.setDither(true);
	    p.setColor(Color.TRANSPARENT);
	    // CLEAR sets every pixel under the stroke to transparent whatever the color, so it only
	    // cuts holes in a bitmap that has alpha.
	    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	    p.setStrokeWidth(width);
	    p.setStyle(Paint.Style.STROKE);
	    p.setStrokeJoin(Paint.Join.ROUND);
	    p.setStrokeCap(Paint.Cap.ROUND);
	    return p;
	}

	/**
	 * 通常描写用のペイントを取得する
	 */
	public static Paint getPen(float width) {
	    Paint p = new Paint();
	    p.setAntiAlias(true);
	    p.setDither(true);
	    p.setColor(Color.BLUE);
	    p.setStrokeWidth(width);
	    p.setStyle(Paint.Style.STROKE);
	    p.setStrokeJoin(Paint.Join.ROUND);
	    p.setStrokeCap(Paint.Cap.ROUND);
	    return p;
	}

	/**
	 * 深度描画用のペイントを取得する
	 */
	public static Paint getGuideInner(float width) {
	    Paint p = new Paint();
	    p.setColor(Color.RED);
	    p.setStrokeWidth(width);
	    p.setAntiAlias(true);
	    // 70 of 255 is about 27% opacity. This call follows setColor because RED carries full
	    // alpha and would overwrite it.
	    p.setAlpha(70);
	    p.setStyle(Paint.Style.FILL);
	    return p;
	}

	/**
	 * 深度描画用の枠線ペイントを取得する
	 */
	public static Paint getGuide(float width) {
	    Paint p = new Paint();
	    p.setColor(Color.RED);
	    p.setStrokeWidth(width);
	    p.setAntiAlias(true);
	    p.setStyle(Paint.Style.STROKE);
	    return p;
	}

}
